/*
 * Holds one order-detail response as a tree of plain beans: the outer bean owns an Order, a Task
 * and a User plus a separate order id string, and Task in turn owns a list of question and answer
 * pairs. Every value, including amounts, times, coordinates and flags, is kept as a String, so any
 * arithmetic or comparison has to parse it first and must cope with null for a field that was
 * never set. Nothing here validates or converts data; getters return exactly what the setters
 * stored.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Each getter returns null until its setter has been called, because none of the fields is
 * initialised. Serializable on this class also matters for the nested objects, since each nested
 * instance carries a hidden reference back to this bean.
 */
public class OrderDetailBean extends BaseParserBean implements Serializable {

	/**
	 * Java serialization compares this number when reading a stream, so keeping it fixed at 1 lets
	 * field edits pass without a class-version mismatch; incompatible field-type changes can still
	 * fail.
	 */
	private static final long serialVersionUID = 1L;

	private Order order;
	private Task task;
	private User user;
	/**
	 * This id is stored independently of order.id; no code here keeps the two in step, so a caller
	 * must not assume they match.
	 */
	private String orderid;

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Task getTask() {
		return task;
	}

	public void setTask(Task task) {
		this.task = task;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Returns the same constant the serialization runtime reads; being static, it needs no
	 * instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}



	/**
	 * Order is a non-static inner class, so it can only be created through an existing bean, for
	 * example bean.new Order(). Each instance keeps a reference to that bean, and serializing an
	 * Order also writes out the whole enclosing bean.
	 */
	public class Order implements Serializable {

		/**
		 * Order fixes its own version number, separate from the outer class, so it stays stable
		 * across field changes within Order.
		 */
		private static final long serialVersionUID = 1L;

		private String id;
		private String sn;
		private String accountid;
		/**
		 * Money values such as this one are Strings, so a caller must parse them before adding or
		 * comparing; an empty or non-numeric value will fail at parse time.
		 */
		private String je;
		private String status;
		private String tranmemo;
		private String createtime;
		private String questionid;
		/**
		 * Kept as raw text; this class does not restrict it to any set of payment kinds.
		 */
		private String payment_type;
		private String coupon_score;
		private String coupon_je;
		// 支付码支付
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
		/**
		 * The getters and setters for these two fields sit at the end of the class rather than
		 * beside the others.
		 */
		private String backurl;
		private String wxbackurl;
		private String applyid;
		private String refund_je;
		private String parent_orderid;
		/**
		 * The three price-list fields hold the text as received; any structure inside them is not
		 * parsed here.
		 */
		private String price_list;
		private String confirm_price_list;
		private String confirm_price_list_budget;
		private String subsidy_je;//信用额度
		private String watch_order_id;
		private String payment_type_memo;
		private String coupon_type;
		/***家政券优惠总金额*****/
		private String homevoucher_count;
		
		private String door_coupon_je;//门禁折价券金额
		private String home_voucher_je;//家政折价券金额
		
		public String getHomevoucher_count() {
			return homevoucher_count;
		}
		public void setHomevoucher_count(String homevoucher_count) {
			this.homevoucher_count = homevoucher_count;
		}
		public String getDoor_coupon_je() {
			return door_coupon_je;
		}
		public void setDoor_coupon_je(String door_coupon_je) {
			this.door_coupon_je = door_coupon_je;
		}
		public String getHome_voucher_je() {
			return home_voucher_je;
		}
		public void setHome_voucher_je(String home_voucher_je) {
			this.home_voucher_je = home_voucher_je;
		}
		/**
		 * The accessors below only read or replace one field each, with no checks, so a setter can
		 * overwrite a value with null or an empty string.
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
		

		public String getApplyid() {
			return applyid;
		}

		public void setApplyid(String applyid) {
			this.applyid = applyid;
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
		
		

		
		
		public String getWatch_order_id() {
			return watch_order_id;
		}

		public void setWatch_order_id(String watch_order_id) {
			this.watch_order_id = watch_order_id;
		}

		public String getPayment_type_memo() {
			return payment_type_memo;
		}

		public void setPayment_type_memo(String payment_type_memo) {
			this.payment_type_memo = payment_type_memo;
		}

		public String getCoupon_type() {
			return coupon_type;
		}

		public void setCoupon_type(String coupon_type) {
			this.coupon_type = coupon_type;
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
	}

	/**
	 * User declares no serialVersionUID, so the JVM derives one from the class shape. Adding,
	 * removing or retyping a field changes that value and makes previously serialized data
	 * unreadable.
	 */
	public class User implements Serializable {
		/**
		 * The balance is text; parse it before comparing it with an amount from Order.
		 */
		private String balance;

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

	}

	/**
	 * Task is also a non-static inner class without a declared version number, so it depends on an
	 * enclosing bean for creation. Its serialized form changes whenever its fields change.
	 */
	public class Task implements Serializable {

		private String id;
		private String paytype;
		private String pspid;
		private String specialid;
		private String sspid;
		private String budget;
		private String priceok;
		private String status;
		private String published_uid;
		private String taskerid;
		private String answer_count;
		private String best_answer;
		private String mode;
		private String createtype;
		private String sgoods_sid;
		private String urgent;
		private String complete;
		private String add_time;
		private String update_time;
		private String title;
		private String detail;
		/**
		 * Latitude and longitude are strings; convert them to numbers before any distance or map
		 * work, and expect null when absent.
		 */
		private String lat;
		private String lng;
		private String address;
		private String problem_answers;
		private String answers_description;
		private String sgoods_title;
		private String pub_imei;
		private String pub_nickname;
		private String phone;
		private String task_title;
		/**
		 * The array is stored and returned by reference, so changing an element through a getter
		 * result changes this Task as well.
		 */
		private String[] attach_link;

		/**
		 * The element type is the private nested class below, so code outside Task cannot name it.
		 * Such code can only hold the list as a list of unknown element type.
		 */
		private List<Answers> answers_desc_array;

		/**
		 * Answers is nested inside the inner class Task, so each entry points to its Task, which
		 * points to the outer bean. Its two fields are package-private, so code in the same
		 * package can reach them without the accessors.
		 */
		private class Answers implements Serializable {
			/**
			 * Both fields start as null until set.
			 */
			String problem;
			String answer;

			/**
			 * Returns the stored problem text unchanged; it may be null.
			 */
			public String getProblem() {
				return problem;
			}

			public void setProblem(String problem) {
				this.problem = problem;
			}

			/**
			 * Returns the stored answer text unchanged; it may be null.
			 */
			public String getAnswer() {
				return answer;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}
		}

		/**
		 * Task's plain accessors below read or replace a single field each, with no conversion or
		 * validation.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPaytype() {
			return paytype;
		}

		public void setPaytype(String paytype) {
			this.paytype = paytype;
		}
		
		

		public String getPspid() {
			return pspid;
		}

		public void setPspid(String pspid) {
			this.pspid = pspid;
		}

		public String getSpecialid() {
			return specialid;
		}

		public void setSpecialid(String specialid) {
			this.specialid = specialid;
		}

		public String getSspid() {
			return sspid;
		}

		public void setSspid(String sspid) {
			this.sspid = sspid;
		}

		public String getBudget() {
			return budget;
		}

		public void setBudget(String budget) {
			this.budget = budget;
		}

		public String getPriceok() {
			return priceok;
		}

		public void setPriceok(String priceok) {
			this.priceok = priceok;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPublished_uid() {
			return published_uid;
		}

		public void setPublished_uid(String published_uid) {
			this.published_uid = published_uid;
		}

		public String getTaskerid() {
			return taskerid;
		}

		public void setTaskerid(String taskerid) {
			this.taskerid = taskerid;
		}

		public String getAnswer_count() {
			return answer_count;
		}

		public void setAnswer_count(String answer_count) {
			this.answer_count = answer_count;
		}

		public String getBest_answer() {
			return best_answer;
		}

		public void setBest_answer(String best_answer) {
			this.best_answer = best_answer;
		}

		public String getMode() {
			return mode;
		}

		public void setMode(String mode) {
			this.mode = mode;
		}

		public String getCreatetype() {
			return createtype;
		}

		public void setCreatetype(String createtype) {
			this.createtype = createtype;
		}

		public String getSgoods_sid() {
			return sgoods_sid;
		}

		public void setSgoods_sid(String sgoods_sid) {
			this.sgoods_sid = sgoods_sid;
		}

		public String getUrgent() {
			return urgent;
		}

		public void setUrgent(String urgent) {
			this.urgent = urgent;
		}

		public String getComplete() {
			return complete;
		}

		public void setComplete(String complete) {
			this.complete = complete;
		}

		/**
		 * Times are kept as strings; their format comes from whatever set them and is not enforced
		 * here.
		 */
		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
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

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getProblem_answers() {
			return problem_answers;
		}

		public void setProblem_answers(String problem_answers) {
			this.problem_answers = problem_answers;
		}

		public String getAnswers_description() {
			return answers_description;
		}

		public void setAnswers_description(String answers_description) {
			this.answers_description = answers_description;
		}

		/**
		 * No copy is made, so callers share the bean's array and may see null if nothing was set.
		 */
		public String[] getAttach_link() {
			return attach_link;
		}

		/**
		 * The given array is kept as is, so later changes the caller makes to it also show up in
		 * this Task.
		 */
		public void setAttach_link(String[] attach_link) {
			this.attach_link = attach_link;
		}

		public String getSgoods_title() {
			return sgoods_title;
		}

		public void setSgoods_title(String sgoods_title) {
			this.sgoods_title = sgoods_title;
		}

		public String getPub_imei() {
			return pub_imei;
		}

		public void setPub_imei(String pub_imei) {
			this.pub_imei = pub_imei;
		}

		public String getPub_nickname() {
			return pub_nickname;
		}

		public void setPub_nickname(String pub_nickname) {
			this.pub_nickname = pub_nickname;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getTask_title() {
			return task_title;
		}

		public void setTask_title(String task_title) {
			this.task_title = task_title;
		}

		/**
		 * Returns the list that was stored, not a copy; adding or removing entries through it
		 * changes the Task.
		 */
		public List<Answers> getAnswers_desc_array() {
			return answers_desc_array;
		}

		/**
		 * Stores the given list as is, which may be null or empty; nothing here checks that its
		 * size agrees with answer_count.
		 */
		public void setAnswers_desc_array(List<Answers> answers_desc_array) {
			this.answers_desc_array = answers_desc_array;
		}
	}
}
