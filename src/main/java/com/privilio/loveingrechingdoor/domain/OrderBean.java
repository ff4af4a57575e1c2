/*
 * Holds one order's data as plain string fields with getters and setters, plus a nested OrderPay
 * object reached through getOrder and setOrder. No method parses, checks or converts anything:
 * each setter stores its argument as given, null included, and each getter returns the stored
 * reference. The outer bean and OrderPay declare many fields with the same names, yet each keeps
 * its own copy, so writing an outer field never changes the matching OrderPay field or the
 * reverse. Both types implement Serializable, so any field type added here must also be
 * serializable for the bean to be written out with its nested order.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class OrderBean implements Serializable{
	
	/**
	 * This field through coupon_je, and trading_code below, repeat names that OrderPay also
	 * declares, but they are separate storage on the outer bean.
	 */
	private String questionid;
	private String payment_type;
	private String coupon_score;
	private String id;
	private String sn;
	private String accountid;
	private String je;
	private String status;
	private String tranmemo;
	private String createtime;
	private String coupon_je;
	/**
	 * Public with no getter or setter in the outer class, so callers read and write it directly;
	 * setTrading_code on OrderPay reaches only the nested copy, never this one.
	 */
	public String trading_code;
	private String orderje;
	private String ordersn;
	private String orderid;
	/**
	 * Stays null until setOrder is called, because getOrder does not create an instance; callers
	 * must check for null before reading nested values.
	 */
	private OrderPay order;
	private String backurl;
	private String wxbackurl;
	private String code;
	private String message;
	private String user_id;
	private String dav_id;

	public OrderPay getOrder() {
		return order;
	}

	public void setOrder(OrderPay order) {
		this.order = order;
	}

	/**
	 * As a non-static inner class, each OrderPay is bound to an enclosing OrderBean, so it is
	 * created as bean.new OrderPay(), and serializing it also writes that enclosing bean through
	 * the hidden outer reference.
	 */
	public class OrderPay implements Serializable{
		/**
		 * Inside OrderPay these names shadow the outer fields, so unqualified id, sn, je and the
		 * rest in its methods refer to OrderPay's own values.
		 */
		private String questionid;
		private String payment_type;
		private String coupon_score;
		private String id;
		private String sn;
		private String accountid;
		private String je;
		private String status;
		private String tranmemo;
		private String createtime;
		private String coupon_je;
		/**支付码条码****/
		private String trading_code;
		// 反现太阳币
		private String vcurrency;
		// 反现太阳币的钱
		private String vcurrency_je;
		//支付门禁费用
		private String door_fee;
		private String phone;
		private String type;
		private String openid;
		private String tokens_number;
		private String union_je;
		private String use_balance;
		private String refund_je;
		private String parent_orderid;
		private String price_list;
		private String confirm_price_list;
		private String confirm_price_list_budget;
		private String subsidy_je;
		private String smart_order_id;//只能积分订单ID
		/**
		 * Counts such as this one and vipcardserve_num are held as text; any arithmetic requires
		 * the caller to parse them and handle null or non-numeric input.
		 */
		private String door_coupon_je;//门禁券张数
		private String home_voucher_numbe;//家政券张数
		private String vipcardserve_id;//会员卡ID
		private String vipcardserve_num;//会员卡张数
		private String smart_recommend_goods_order_id;
		private String vipserver_value;


		/***积分订单的申请ID***/
		private String applyid;
		//续费卡的ID
		private String card_server_order_id;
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

		/**
		 * Returns OrderPay's own trading_code, not the public field on the enclosing bean, which
		 * is set independently.
		 */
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

		public String getUnion_je() {
			return union_je;
		}

		public void setUnion_je(String union_je) {
			this.union_je = union_je;
		}

		public String getUse_balance() {
			return use_balance;
		}

		public void setUse_balance(String use_balance) {
			this.use_balance = use_balance;
		}

		public String getRefund_je() {
			return refund_je;
		}

		public void setRefund_je(String refund_je) {
			this.refund_je = refund_je;
		}

		public String getParent_orderid() {
			return parent_orderid;
		}

		public void setParent_orderid(String parent_orderid) {
			this.parent_orderid = parent_orderid;
		}

		public String getPrice_list() {
			return price_list;
		}

		public void setPrice_list(String price_list) {
			this.price_list = price_list;
		}

		public String getConfirm_price_list() {
			return confirm_price_list;
		}

		public void setConfirm_price_list(String confirm_price_list) {
			this.confirm_price_list = confirm_price_list;
		}

		public String getConfirm_price_list_budget() {
			return confirm_price_list_budget;
		}

		public void setConfirm_price_list_budget(String confirm_price_list_budget) {
			this.confirm_price_list_budget = confirm_price_list_budget;
		}

		public String getSubsidy_je() {
			return subsidy_je;
		}

		public void setSubsidy_je(String subsidy_je) {
			this.subsidy_je = subsidy_je;
		}

		public String getSmart_order_id() {
			return smart_order_id;
		}

		public void setSmart_order_id(String smart_order_id) {
			this.smart_order_id = smart_order_id;
		}

		public String getDoor_coupon_je() {
			return door_coupon_je;
		}

		public void setDoor_coupon_je(String door_coupon_je) {
			this.door_coupon_je = door_coupon_je;
		}

		public String getHome_voucher_numbe() {
			return home_voucher_numbe;
		}

		public void setHome_voucher_numbe(String home_voucher_numbe) {
			this.home_voucher_numbe = home_voucher_numbe;
		}

		public String getVipcardserve_id() {
			return vipcardserve_id;
		}

		public void setVipcardserve_id(String vipcardserve_id) {
			this.vipcardserve_id = vipcardserve_id;
		}

		public String getVipserver_value() {
			return vipserver_value;
		}

		public void setVipserver_value(String vipserver_value) {
			this.vipserver_value = vipserver_value;
		}

		public String getSmart_recommend_goods_order_id() {
			return smart_recommend_goods_order_id;
		}

		public void setSmart_recommend_goods_order_id(String smart_recommend_goods_order_id) {
			this.smart_recommend_goods_order_id = smart_recommend_goods_order_id;
		}

		public String getVipcardserve_num() {
			return vipcardserve_num;
		}

		public void setVipcardserve_num(String vipcardserve_num) {
			this.vipcardserve_num = vipcardserve_num;
		}

		public String getCard_server_order_id() {
			return card_server_order_id;
		}

		public void setCard_server_order_id(String card_server_order_id) {
			this.card_server_order_id = card_server_order_id;
		}

		public String getApplyid() {
			return applyid;
		}

		public void setApplyid(String applyid) {
			this.applyid = applyid;
		}
	}
	/**
	 * orderid, ordersn and orderje live beside id, sn and je on the same bean; nothing here copies
	 * one into the other or keeps them in step.
	 */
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
	 * Both callback addresses are kept verbatim, with no format check, so an empty string or null
	 * passes through unchanged to whoever reads them.
	 */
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
	 * Reads the outer bean's id only. For example, after bean.setId("1") on a bean whose nested
	 * order was freshly created, bean.getOrder().getId() still returns null, since the nested copy
	 * was never set.
	 */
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

	/**
	 * dav_id and user_id exist only on the outer bean; OrderPay has no field with either name.
	 */
	public String getDav_id() {
		return dav_id;
	}

	public void setDav_id(String dav_id) {
		this.dav_id = dav_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * code and message exist only on the outer bean, not in OrderPay, so they must be read from
	 * the bean itself rather than from getOrder().
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
