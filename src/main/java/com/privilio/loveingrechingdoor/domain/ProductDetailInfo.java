/*
 * Carries one product record. ProductDetailInfo extends BaseParserBean and wraps a single
 * ProductInfoResult in result. That object holds descriptive and price fields as Strings plus one
 * List of Strings named attach_link, and it does no parsing or validation. Callers must convert
 * price, postage and count values before doing arithmetic.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class ProductDetailInfo extends BaseParserBean implements Serializable {

	/**
	 * Null until setResult is called. getResult hands back this same reference, not a copy.
	 */
	private ProductInfoResult result;


	public ProductInfoResult getResult() {
		return result;
	}

	public void setResult(ProductInfoResult result) {
		this.result = result;
	}

	/**
	 * Non-static and Serializable, so serializing it also writes the enclosing ProductDetailInfo
	 * it refers to.
	 */
	public class ProductInfoResult implements Serializable{
		private String accountid;

		public String getAccountid() {
			return accountid;
		}

		public void setAccountid(String accountid) {
			this.accountid = accountid;
		}

		/**
		 * Null until it is set. first_attach is a separate field that no code here fills from this
		 * list's first element.
		 */
		private List<String> attach_link;

		public List<String> getAttach_link() {
			return attach_link;
		}

		public void setAttach_link(List<String> attach_link) {
			this.attach_link = attach_link;
		}

		public String getCityid() {
			return cityid;
		}

		public void setCityid(String cityid) {
			this.cityid = cityid;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getDavgoods_id() {
			return davgoods_id;
		}

		public void setDavgoods_id(String davgoods_id) {
			this.davgoods_id = davgoods_id;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getFirst_attach() {
			return first_attach;
		}

		public void setFirst_attach(String first_attach) {
			this.first_attach = first_attach;
		}

		public String getFocus_count() {
			return focus_count;
		}

		public void setFocus_count(String focus_count) {
			this.focus_count = focus_count;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIs_show() {
			return is_show;
		}

		public void setIs_show(String is_show) {
			this.is_show = is_show;
		}

		public String getKeywords() {
			return keywords;
		}

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		/**
		 * need_postage is a String, not a boolean, and postage is also text, so any decision about
		 * charging postage depends on how callers compare these strings.
		 */
		public String getNeed_postage() {
			return need_postage;
		}

		public void setNeed_postage(String need_postage) {
			this.need_postage = need_postage;
		}

		public String getOriginal_price() {
			return original_price;
		}

		public void setOriginal_price(String original_price) {
			this.original_price = original_price;
		}

		public String getPostage() {
			return postage;
		}

		public void setPostage(String postage) {
			this.postage = postage;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getSell_num() {
			return sell_num;
		}

		public void setSell_num(String sell_num) {
			this.sell_num = sell_num;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getVcurrency() {
			return vcurrency;
		}

		public void setVcurrency(String vcurrency) {
			this.vcurrency = vcurrency;
		}

		private String cityid;
		private String content;
		private String davgoods_id;
		private String description;
		private String first_attach;
		private String focus_count;
		private String id;
		private String is_show;
		private String keywords;
		private String need_postage;
		/**
		 * original_price and price are independent texts, and no rule here keeps price at or below
		 * original_price.
		 */
		private String original_price;
		private String postage;
		private String price;
		private String sell_num;
		private String status;
		private String title;
		private String vcurrency;

	}


}
