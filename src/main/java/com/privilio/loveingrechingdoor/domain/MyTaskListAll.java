/*
 * Holds a paged result, a list of taskListDtail records plus one pages block with counts, on top
 * of BaseParserBean. Both nested classes are inner (non-static) classes, so each instance is bound
 * to an enclosing MyTaskListAll and must be created through one, for example outer.new pages().
 * Record values are reached only through getters and setters, and nothing is computed, checked or
 * defaulted. Every reference field therefore stays null until its setter runs.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTaskListAll extends BaseParserBean implements Serializable{
	
	/**
	 * setList stores the given ArrayList reference itself and getList returns it, so callers share
	 * the one list with this bean.
	 */
	private ArrayList<taskListDtail> list;

	/**
	 * The field has the same name as its type. Inside this class, pages in a type position means
	 * the nested class and in an expression means this field, so getPages and setPages compile and
	 * refer to the field.
	 */
	private pages pages;
	
	public ArrayList<taskListDtail> getList() {
		return list;
	}

	public void setList(ArrayList<taskListDtail> list) {
		this.list = list;
	}

	public pages getPages() {
		return pages;
	}

	public void setPages(pages pages) {
		this.pages = pages;
	}

	/**
	 * Each record keeps counts, prices, times and coordinates as Strings, so numeric or date use
	 * means parsing in the caller. Being non-static, it also holds a hidden reference to the outer
	 * MyTaskListAll, which Java serialization writes out along with the record.
	 */
	public class taskListDtail implements Serializable{
		
		/**
		 * One declaration covers many String fields. The remaining fields are spread between the
		 * accessor methods below, which Java allows because a field's position in the class body
		 * does not limit access from its methods.
		 */
		private String in_service,allstar,receive_appoint,special,
		statusmemo,specialid,title,
		update_time,nickname,accountid,id,
		davnickname,service_time,rank_subsidy,parentid,
		
		sgoodstitle,sgoods_first_link,
		detail,comment_count,focus_count,
		add_time,david,
		lng,refund_status,
		sgoods_sid,lat;
		
		private String answer_budget;
		private String answer_count;
		private String answer_doorfee;
		
		private String buy_number;
		
		private String  orderje;
		
		private String original_price;
		private String ip;
		private String userphone;
		
		private String priceok;
		
		public String getUserphone() {
			return userphone;
		}

		public void setUserphone(String userphone) {
			this.userphone = userphone;
		}

		public String getIn_service() {
			return in_service;
		}

		public void setIn_service(String in_service) {
			this.in_service = in_service;
		}

		public String getRefund_status() {
			return refund_status;
		}

		public void setRefund_status(String refund_status) {
			this.refund_status = refund_status;
		}

		public String getAccountid() {
			return accountid;
		}

		public void setAccountid(String accountid) {
			this.accountid = accountid;
		}

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getAllstar() {
			return allstar;
		}

		public void setAllstar(String allstar) {
			this.allstar = allstar;
		}

		public String getAnswer_budget() {
			return answer_budget;
		}

		public void setAnswer_budget(String answer_budget) {
			this.answer_budget = answer_budget;
		}

		public String getAnswer_count() {
			return answer_count;
		}

		public void setAnswer_count(String answer_count) {
			this.answer_count = answer_count;
		}

		public String getAnswer_doorfee() {
			return answer_doorfee;
		}

		public void setAnswer_doorfee(String answer_doorfee) {
			this.answer_doorfee = answer_doorfee;
		}

		public String getAnswer_rank() {
			return answer_rank;
		}

		public void setAnswer_rank(String answer_rank) {
			this.answer_rank = answer_rank;
		}

		/**
		 * Returns the stored ArrayList itself rather than a copy, so adding or removing through
		 * the returned list changes this record.
		 */
		public ArrayList<String> getAttach_link() {
			return attach_link;
		}

		public void setAttach_link(ArrayList<String> attach_link) {
			this.attach_link = attach_link;
		}

		private String answer_rank;
		
		private String avatar;
		private String budget;
		public String getBuy_number() {
			return buy_number;
		}

		public void setBuy_number(String buy_number) {
			this.buy_number = buy_number;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getBudget() {
			return budget;
		}

		public void setBudget(String budget) {
			this.budget = budget;
		}

		public String getComment_count() {
			return comment_count;
		}

		public void setComment_count(String comment_count) {
			this.comment_count = comment_count;
		}

		public String getDavid() {
			return david;
		}

		public void setDavid(String david) {
			this.david = david;
		}

		public String getDavnickname() {
			return davnickname;
		}

		public void setDavnickname(String davnickname) {
			this.davnickname = davnickname;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public String getFocus_count() {
			return focus_count;
		}

		public void setFocus_count(String focus_count) {
			this.focus_count = focus_count;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIp() {
			return ip;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLng() {
			return lng;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getOrderje() {
			return orderje;
		}

		public void setOrderje(String orderje) {
			this.orderje = orderje;
		}

		public String getOriginal_price() {
			return original_price;
		}

		public void setOriginal_price(String original_price) {
			this.original_price = original_price;
		}

		public String getParentid() {
			return parentid;
		}

		public void setParentid(String parentid) {
			this.parentid = parentid;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPriceok() {
			return priceok;
		}

		public void setPriceok(String priceok) {
			this.priceok = priceok;
		}

		/**
		 * gender, attach_link, sgoods_link and price are declared here but already used by
		 * accessors above, such as getGender, getAttach_link and getPrice.
		 */
		private String gender;
		/**
		 * These two lists are the only fields of the record that are not plain Strings; each is
		 * null until its setter stores a list.
		 */
		private ArrayList<String> attach_link;
		private ArrayList<String> sgoods_link;
		
		private String price;

		public String getRank_subsidy() {
			return rank_subsidy;
		}

		public void setRank_subsidy(String rank_subsidy) {
			this.rank_subsidy = rank_subsidy;
		}

		public String getReceive_appoint() {
			return receive_appoint;
		}

		public void setReceive_appoint(String receive_appoint) {
			this.receive_appoint = receive_appoint;
		}

		public String getService_time() {
			return service_time;
		}

		public void setService_time(String service_time) {
			this.service_time = service_time;
		}

		/**
		 * sgoods_first_link is its own String field and is never read from sgoods_link. The two
		 * are set independently, so nothing here keeps them consistent.
		 */
		public String getSgoods_first_link() {
			return sgoods_first_link;
		}

		public void setSgoods_first_link(String sgoods_first_link) {
			this.sgoods_first_link = sgoods_first_link;
		}

		public ArrayList<String> getSgoods_link() {
			return sgoods_link;
		}

		public void setSgoods_link(ArrayList<String> sgoods_link) {
			this.sgoods_link = sgoods_link;
		}

		public String getSgoods_sid() {
			return sgoods_sid;
		}

		public void setSgoods_sid(String sgoods_sid) {
			this.sgoods_sid = sgoods_sid;
		}

		public String getSgoodstitle() {
			return sgoodstitle;
		}

		public void setSgoodstitle(String sgoodstitle) {
			this.sgoodstitle = sgoodstitle;
		}

		public String getSpecial() {
			return special;
		}

		public void setSpecial(String special) {
			this.special = special;
		}

		public String getSpecialid() {
			return specialid;
		}

		public void setSpecialid(String specialid) {
			this.specialid = specialid;
		}

		/**
		 * status is declared together with status_alias near the end of the class. Both are
		 * Strings changed only by their own setters, and no method derives one from the other.
		 */
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatus_alias() {
			return status_alias;
		}

		public void setStatus_alias(String status_alias) {
			this.status_alias = status_alias;
		}

		public String getStatusmemo() {
			return statusmemo;
		}

		public void setStatusmemo(String statusmemo) {
			this.statusmemo = statusmemo;
		}

		public String getTaskerid() {
			return taskerid;
		}

		public void setTaskerid(String taskerid) {
			this.taskerid = taskerid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		private String taskerid;
		public String getView_count() {
			return view_count;
		}

		public void setView_count(String view_count) {
			this.view_count = view_count;
		}

		private String status_alias,status;
		private String view_count;
	}
	
	/**
	 * Holds three paging ints. As primitives they read 0 until set, so a caller sees 0 for a
	 * missing total, page number or page size rather than null. Like the record class, it is an
	 * inner class that needs an enclosing MyTaskListAll instance.
	 */
	public class pages implements Serializable{
		
		private int nums;
		
		private int pageNum;
		
		private int pageSize;

		public int getNums() {
			return nums;
		}

		public void setNums(int nums) {
			this.nums = nums;
		}

		public int getPageNum() {
			return pageNum;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}
}
