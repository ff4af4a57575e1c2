/*
 * Carries one page of product summaries. ProductInfoBean extends BaseParserBean and wraps
 * productResult, which pairs a list of productDetail entries with a page object holding paging
 * values. nums and pageSize are Integer objects, so either can be null, and unboxing a null one to
 * int throws NullPointerException.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean extends BaseParserBean implements Serializable{

	private productResult result;

	public productResult getResult() {
		return result;
	}

	public void setResult(productResult result) {
		this.result = result;
	}

	/**
	 * Non-static, so each instance belongs to a ProductInfoBean, and the page and productDetail
	 * objects in turn each belong to a productResult.
	 */
	public class productResult implements Serializable{

		private List<productDetail> list;

		public List<productDetail> getList() {
			return list;
		}

		public void setList(List<productDetail> list) {
			this.list = list;
		}

		public page getPages() {
			return pages;
		}

		public void setPages(page pages) {
			this.pages = pages;
		}

		private page pages;

		public class page implements Serializable{
			/**
			 * Integer rather than int, so an unset value reads as null, not 0.
			 */
			private Integer nums;
			/**
			 * Unlike its Integer siblings this is a String, so "2" must go through
			 * Integer.parseInt before it is used in any page arithmetic.
			 */
			private String pageNum;
			private Integer pageSize;

			public Integer getNums() {
				return nums;
			}

			public void setNums(Integer nums) {
				this.nums = nums;
			}

			public String getPageNum() {
				return pageNum;
			}

			public void setPageNum(String pageNum) {
				this.pageNum = pageNum;
			}

			public Integer getPageSize() {
				return pageSize;
			}

			public void setPageSize(Integer pageSize) {
				this.pageSize = pageSize;
			}
		}

		/**
		 * A summary row with dgid, price, sell_num and title as Strings. It also has the same
		 * attach_link and first_attach pair seen in ProductDetailInfo, and again nothing ties
		 * first_attach to the list.
		 */
		public class productDetail implements Serializable {
			private String dgid;
			private String price;
			private String sell_num;
			private String title;

			public String getDgid() {
				return dgid;
			}

			public void setDgid(String dgid) {
				this.dgid = dgid;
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

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public List<String> getAttach_link() {
				return attach_link;
			}

			public void setAttach_link(List<String> attach_link) {
				this.attach_link = attach_link;
			}

			public String getFirst_attach() {
				return first_attach;
			}

			public void setFirst_attach(String first_attach) {
				this.first_attach = first_attach;
			}

			private List<String> attach_link;
			private String first_attach;
		}
	}
}
