/*
 * Reply to creating an order for buying tokens: top-level orderid, ordersn and orderje, a nested
 * order record, and two callback strings, backurl and wxbackurl. The nested class is named order
 * and a field has the same name, so inside this class order means the type in declarations and the
 * field in expressions. Every id and value is a string, so amounts must be parsed before any
 * arithmetic, and each field stays null until set.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * 购买代币的订单
 *
 */
public class TokensOrderBean extends BaseParserBean implements Serializable {
	private String orderid;
	private String ordersn;
	private String orderje;
	/**
	 * The type and the field share the name order; Java tells them apart by where the name
	 * appears.
	 */
	private order order;
	/**
	 * 支付宝的回调接口
	 */
	private String backurl;
	/**
	 * A second callback string, stored apart from backurl.
	 */
	private String wxbackurl;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public String getOrderje() {
		return orderje;
	}

	public void setOrderje(String orderje) {
		this.orderje = orderje;
	}

	/**
	 * Returns the nested record; null when the reply carried none.
	 */
	public order getOrder() {
		return order;
	}

	public void setOrder(order order) {
		this.order = order;
	}

	public String getBackurl() {
		return backurl;
	}

	public void setBackurl(String backurl) {
		this.backurl = backurl;
	}

	public String getWxbackurl() {
		return wxbackurl;
	}

	public void setWxbackurl(String wxbackurl) {
		this.wxbackurl = wxbackurl;
	}


	/**
	 * Inner class tied to a TokensOrderBean; it holds the order's id, sn, status and the je,
	 * coupon_je, coupon_score, vcurrency, vcurrency_je, door_fee and tokens_number values. All of
	 * them are text, so sums need parsing first.
	 */
	public class order implements Serializable {
		private String id;
		private String sn;
		private String accountid;
		private String je;
		private String status;
		private String tranmemo;
		private String createtime;
		private String questionid;
		private String payment_type;
		private String coupon_je;
		private String coupon_score;
		private String trading_code;
		private String vcurrency;
		private String vcurrency_je;
		private String door_fee;
		private String phone;
		private String type;
		private String openid;
		private String tokens_number;
		

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getSn() {
			return sn;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public String getAccountid() {
			return accountid;
		}

		public void setAccountid(String accountid) {
			this.accountid = accountid;
		}

		public String getJe() {
			return je;
		}

		public void setJe(String je) {
			this.je = je;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getTranmemo() {
			return tranmemo;
		}

		public void setTranmemo(String tranmemo) {
			this.tranmemo = tranmemo;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getQuestionid() {
			return questionid;
		}

		public void setQuestionid(String questionid) {
			this.questionid = questionid;
		}

		public String getPayment_type() {
			return payment_type;
		}

		public void setPayment_type(String payment_type) {
			this.payment_type = payment_type;
		}

		public String getCoupon_score() {
			return coupon_score;
		}

		public void setCoupon_score(String coupon_score) {
			this.coupon_score = coupon_score;
		}

		public String getCoupon_je() {
			return coupon_je;
		}

		public void setCoupon_je(String coupon_je) {
			this.coupon_je = coupon_je;
		}

		public String getTrading_code() {
			return trading_code;
		}

		public void setTrading_code(String trading_code) {
			this.trading_code = trading_code;
		}

		public String getVcurrency() {
			return vcurrency;
		}

		public void setVcurrency(String vcurrency) {
			this.vcurrency = vcurrency;
		}

		public String getVcurrency_je() {
			return vcurrency_je;
		}

		public void setVcurrency_je(String vcurrency_je) {
			this.vcurrency_je = vcurrency_je;
		}

		public String getDoor_fee() {
			return door_fee;
		}

		public void setDoor_fee(String door_fee) {
			this.door_fee = door_fee;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getOpenid() {
			return openid;
		}

		public void setOpenid(String openid) {
			this.openid = openid;
		}

		public String getTokens_number() {
			return tokens_number;
		}

		public void setTokens_number(String tokens_number) {
			this.tokens_number = tokens_number;
		}
	}
}
