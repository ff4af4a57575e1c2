/*
 * Holds a parsed result made of one UserBean and a list of ListBean entries, on top of whatever
 * BaseParserBean supplies. Both nested types are static field holders with paired getters and
 * setters and no logic, so they can be created without an enclosing instance. A parser or caller
 * fills them through the setters and readers get them back through the getters. Nothing is
 * initialised, so user and list stay null until set, and no method links the two.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class MySmartDepositBean extends BaseParserBean implements Serializable
{
	/**
	 * Stores the exact List passed to setList, and getList returns that same reference, so changes
	 * a caller makes to it are seen through this bean.
	 */
	private List<ListBean> list;

	private UserBean user;

	public UserBean getUser()
	{
		return user;
	}

	public void setUser(UserBean user)
	{
		this.user = user;
	}

	public List<ListBean> getList()
	{
		return list;
	}

	public void setList(List<ListBean> list)
	{
		this.list = list;
	}
	
	/**
	 * Every field is a String, so any arithmetic on these values needs parsing by the caller, and
	 * each getter returns null until its setter has run.
	 */
	public static class UserBean {
		private String jifen;
		private String vcurrency;
		private String take_vcurrency;
		private String smart_vcurrency_lock;
		private String smart_vcurrency;
		private String smart_all_vcurrency;

		public String getJifen() {
			return jifen;
		}

		public void setJifen(String jifen) {
			this.jifen = jifen;
		}

		public String getVcurrency() {
			return vcurrency;
		}

		public void setVcurrency(String vcurrency) {
			this.vcurrency = vcurrency;
		}

		public String getTake_vcurrency() {
			return take_vcurrency;
		}

		public void setTake_vcurrency(String take_vcurrency) {
			this.take_vcurrency = take_vcurrency;
		}

		public String getSmart_vcurrency_lock() {
			return smart_vcurrency_lock;
		}

		public void setSmart_vcurrency_lock(String smart_vcurrency_lock) {
			this.smart_vcurrency_lock = smart_vcurrency_lock;
		}

		public String getSmart_vcurrency() {
			return smart_vcurrency;
		}

		public void setSmart_vcurrency(String smart_vcurrency) {
			this.smart_vcurrency = smart_vcurrency;
		}

		public String getSmart_all_vcurrency() {
			return smart_all_vcurrency;
		}

		public void setSmart_all_vcurrency(String smart_all_vcurrency) {
			this.smart_all_vcurrency = smart_all_vcurrency;
		}
	}

	/**
	 * Mixes String and numeric fields. remain_deposit, is_activate and type are primitives, so
	 * when never set they read as 0.0, 0 and 0 rather than null, and a caller cannot tell an
	 * absent value from a real zero.
	 */
	public static class ListBean {
		private String deposit;
		private String sign_vcurrency;
		private String user_skin_detector_id;
		private String title;
		private String show_pic;
		private double remain_deposit;
		private int is_activate;
		private int type;

		public String getDeposit() {
			return deposit;
		}

		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}

		public String getSign_vcurrency() {
			return sign_vcurrency;
		}

		public void setSign_vcurrency(String sign_vcurrency) {
			this.sign_vcurrency = sign_vcurrency;
		}

		public String getUser_skin_detector_id() {
			return user_skin_detector_id;
		}

		public void setUser_skin_detector_id(String user_skin_detector_id) {
			this.user_skin_detector_id = user_skin_detector_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getShow_pic() {
			return show_pic;
		}

		public void setShow_pic(String show_pic) {
			this.show_pic = show_pic;
		}

		public double getRemain_deposit() {
			return remain_deposit;
		}

		public void setRemain_deposit(double remain_deposit) {
			this.remain_deposit = remain_deposit;
		}

		public int getIs_activate() {
			return is_activate;
		}

		public void setIs_activate(int is_activate) {
			this.is_activate = is_activate;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
