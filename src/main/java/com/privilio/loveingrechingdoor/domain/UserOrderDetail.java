/*
 * Holds one order-detail response as plain data: a root object with five nested parts (order,
 * task, user, attach_link, sgoods), each read from the JSON object of the same key. Gson fills the
 * fields by reflection, matching each JSON key to the field of the same name, and ignores the
 * getters and setters. The setters exist only for callers that build or edit an instance by hand.
 * Every class implements Serializable, so a whole filled instance can be passed through Java
 * serialization as one graph. No method here checks, converts or validates a value.
 */
package com.privilio.loveingrechingdoor.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the parsed response, whose shape mirrors the JSON it is read from. Gson finds no
 * declared constructor and uses the default no-argument one, then sets each field whose key is
 * present. A key that is missing leaves its field null. Because no serialVersionUID is declared,
 * the serialization runtime computes one from the class shape, so adding, removing or retyping a
 * field changes it and makes earlier serialized bytes unreadable.
 */
public class UserOrderDetail extends BaseParserBean implements Serializable {

    /**
     * Filled from the JSON object under "order". A JSON array or string at that key makes Gson
     * throw a JsonSyntaxException instead of leaving the field null.
     */
    private OrderBean order;
    /**
     * Filled from the JSON object under "task". It is independent of the order part: nothing here
     * links the two or checks that they agree.
     */
    private TaskBean task;
    /**
     * Filled from the JSON object under "user". Its only mapped member is balance.
     */
    private UserBean user;
    /**
     * At this level "attach_link" must be a JSON object. Inside TaskBean and SgoodsBean the same
     * key is read as an array of strings, so one JSON shape cannot serve both places. Sending an
     * array here makes Gson throw.
     */
    private AttachLinkBean attach_link;
    /**
     * Filled from the JSON object under "sgoods". It is typed as SgoodsBean, a class separate from
     * TaskBean even though both carry fields named pspid, sspid and phone.
     */
    private SgoodsBean sgoods;

    /**
     * Returns the stored reference with no copy, so a caller that changes the returned bean
     * changes this detail too. The result is null when the response had no "order" key.
     */
    public OrderBean getOrder() {
        return order;
    }

    /**
     * Replaces the reference outright. Passing null is accepted, and later reads then return null.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The accessor keeps the snake_case field name, so code searching for the JSON key finds both
     * the field and its accessor under the same spelling.
     */
    public AttachLinkBean getAttach_link() {
        return attach_link;
    }

    public void setAttach_link(AttachLinkBean attach_link) {
        this.attach_link = attach_link;
    }

    public SgoodsBean getSgoods() {
        return sgoods;
    }

    public void setSgoods(SgoodsBean sgoods) {
        this.sgoods = sgoods;
    }

    /**
     * One order record as sent by the server. Nearly every value is kept as a String, so amounts
     * and counts reach callers as unparsed text. Each caller must parse them and handle null for a
     * key the response left out.
     */
    public static class OrderBean implements Serializable{

        /**
         * Identifiers are kept as Strings. A JSON number such as 1024 is accepted and stored as
         * the text "1024", because Gson's String adapter reads numeric tokens as their literal
         * text.
         */
        private String id;
        /**
         * Gson reads the JSON key "sn" into this field and writes it back out under "sn". The Java
         * name snX is never used as a JSON key, so renaming the field is harmless as long as the
         * annotation stays.
         */
        @SerializedName("sn")
        private String snX;
        private String accountid;
        /**
         * Kept as the literal JSON text, so 12.50 arrives as "12.50" and not "12.5". Callers
         * comparing or summing values must parse them first, for example with BigDecimal so
         * trailing zeros and decimals survive.
         */
        private String je;
        /**
         * The status code is held as text. Comparing it with equals against a String constant
         * works only because the value stays a String, whereas a JSON 1 becomes "1".
         */
        private String status;
        private String tranmemo;
        private String createtime;
        @SerializedName("questionid")
        private String questionidX;
        private String payment_type;
        private String coupon_score;
        private String coupon_je;
        private String trading_code;
        private String vcurrency;
        private String vcurrency_je;
        private String door_fee;
        private String phone;
        private String type;
        private String openid;
        private String tokens_number;
        private String union_je;
        private String use_balance;
        private String refund_je;
        private String parent_orderid;
        /**
         * The price lists are each held as one String. A JSON array or object at these keys makes
         * Gson throw instead of storing text, so the server must send them as strings.
         */
        private String price_list;
        private String confirm_price_list;
        private String confirm_price_list_budget;
        private String subsidy_je;
        private String smart_order_id;
        private String door_coupon_je;
        private String home_voucher_number;
        /**
         * This is the only primitive in OrderBean. A missing key or an explicit JSON null leaves
         * it at 0, because Gson does not write null into a primitive. A quoted "15" is accepted as
         * 15, while "15.5" or non-numeric text makes parsing fail with a JsonSyntaxException.
         */
        private int home_voucher_je;
        private String vipcardserve_id;
        private String vipserver_value;
        private String smart_recommend_goods_order_id;
        private String vipcardserve_num;
        private String card_server_order_id;
        private String applyid;
        private String asm_goods_order_id;
        private String dav_goods_order_id;
        private String buy_num;
        private String service_time;
        private String payment_type_memo;
        private String coupon_type;
        /**
         * Both back URLs are stored exactly as received. Nothing here checks their form.
         */
        private String backurl;
        private String wxbackurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter keeps the Java field name snX, not the JSON key "sn", so search for the
         * annotation when tracing where the value comes from.
         */
        public String getSnX() {
            return snX;
        }

        public void setSnX(String snX) {
            this.snX = snX;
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

        /**
         * This returns the value read from JSON key "questionid".
         */
        public String getQuestionidX() {
            return questionidX;
        }

        public void setQuestionidX(String questionidX) {
            this.questionidX = questionidX;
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

        public String getHome_voucher_number() {
            return home_voucher_number;
        }

        public void setHome_voucher_number(String home_voucher_number) {
            this.home_voucher_number = home_voucher_number;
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

        public String getAsm_goods_order_id() {
            return asm_goods_order_id;
        }

        public void setAsm_goods_order_id(String asm_goods_order_id) {
            this.asm_goods_order_id = asm_goods_order_id;
        }

        public String getDav_goods_order_id() {
            return dav_goods_order_id;
        }

        public void setDav_goods_order_id(String dav_goods_order_id) {
            this.dav_goods_order_id = dav_goods_order_id;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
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

        /**
         * Returns 0 both when the server sent 0 and when it omitted the key. The bean cannot tell
         * those two cases apart.
         */
        public int getHome_voucher_je() {
            return home_voucher_je;
        }

        /**
         * Takes an int, so a caller holding the text form must parse it first. This setter does no
         * range check.
         */
        public void setHome_voucher_je(int home_voucher_je) {
            this.home_voucher_je = home_voucher_je;
        }
    }

    /**
     * The task record tied to the order. Its values are again mostly unparsed Strings, plus a
     * nested address object, a free-form list and an optional list of attachment strings. Fields
     * absent from the JSON stay null.
     */
    public static class TaskBean implements Serializable {

        private String id;
        private String paytype;
        private String pspid;
        private String specialid;
        private String sspid;
        private String budget;
        /**
         * The JSON key here is "priceok" in lower case, while SgoodsBean reads "priceOk". Under
         * Gson's default naming the match is case-sensitive, so each class only picks up its own
         * spelling.
         */
        private String priceok;
        private String status;
        private String published_uid;
        private String taskerid;
        private String answer_count;
        private String best_answer;
        private String mode;
        private String createtype;
        private String sgoods_sid;
        /**
         * The urgent and complete flags are kept as text. Testing them means comparing strings,
         * not booleans, and a JSON true arrives as "true".
         */
        private String urgent;
        private String complete;
        /**
         * The times are stored as whatever text or number the server sent. Nothing here parses
         * them into dates, so their format is whatever the response uses.
         */
        private String add_time;
        private String update_time;
        private String goods_buy_num;
        private String title;
        private String detail;
        /**
         * The coordinates stay as strings. Any map or distance use must parse them and handle null
         * when the key is missing.
         */
        private String lat;
        private String lng;
        private String address;
        private String problem_answers;
        private String answers_description;
        private String sgoods_title;
        /**
         * Typed as Object, so Gson builds whatever the JSON holds: a String for text, a Double for
         * any number (so 7 becomes 7.0), a Boolean, a map for an object, a list for an array, or
         * null. Callers must check the runtime type before casting.
         */
        private Object pub_imei;
        private String pub_nickname;
        private String phone;
        private String task_title;
        /**
         * Read from the nested object under "arr_address". If the server sends an array or a
         * string there instead of an object, parsing of the whole response fails.
         */
        private ArrAddressBean arr_address;
        /**
         * The element type is unknown, so Gson fills each element by runtime JSON type in the same
         * way as pub_imei: numbers become Double, objects become maps. The list can hold mixed
         * types.
         */
        private List<?> answers_desc_array;
        /**
         * Read from a JSON array of strings under "attach_link". Numeric elements are kept as
         * their text. A missing key leaves the field null, not an empty list, so callers must
         * check for null before iterating.
         */
        private List<String> attach_link;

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

        public String getGoods_buy_num() {
            return goods_buy_num;
        }

        public void setGoods_buy_num(String goods_buy_num) {
            this.goods_buy_num = goods_buy_num;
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

        public String getSgoods_title() {
            return sgoods_title;
        }

        public void setSgoods_title(String sgoods_title) {
            this.sgoods_title = sgoods_title;
        }

        /**
         * Returns the raw runtime object Gson built, so a cast to String throws ClassCastException
         * when the server sent a number.
         */
        public Object getPub_imei() {
            return pub_imei;
        }

        public void setPub_imei(Object pub_imei) {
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
         * Returns the nested address object, or null if the response had none. Reading its name,
         * phone or address needs a null check first.
         */
        public ArrAddressBean getArr_address() {
            return arr_address;
        }

        public void setArr_address(ArrAddressBean arr_address) {
            this.arr_address = arr_address;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this task's data.
         */
        public List<String> getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }

        /**
         * The wildcard type stops callers from adding elements without a cast. Reading still gives
         * Objects that must be type-checked.
         */
        public List<?> getAnswers_desc_array() {
            return answers_desc_array;
        }

        public void setAnswers_desc_array(List<?> answers_desc_array) {
            this.answers_desc_array = answers_desc_array;
        }

        /**
         * A contact address nested inside the task. It is read from the "arr_address" JSON object,
         * and each of its three string fields is null when its key is absent.
         */
        public static class ArrAddressBean implements Serializable {

            /**
             * This name comes only from the arr_address object. It is separate from
             * AttachLinkBean.name, even though both sit under the same response.
             */
            private String name;
            private String phone;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

    /**
     * The user part carries one mapped value. Any other keys in the "user" JSON object are ignored
     * by Gson, because only keys with a matching field are read.
     */
    public static class UserBean implements Serializable {

        /**
         * The balance is kept as the literal JSON text, so 3.00 stays "3.00". A caller that needs
         * arithmetic must parse it and handle null.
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
     * Read from the top-level "attach_link" object. It carries a question text, contact details
     * and its own list of link strings, all null when missing.
     */
    public static class AttachLinkBean implements Serializable {

        /**
         * The question detail is stored as plain text. Nothing here trims or escapes it.
         */
        private String question_detail;
        private String address;
        private String name;
        private String phone;
        /**
         * This nested "attach_link" is an array of strings inside the object of the same name. A
         * missing key gives null, while an empty JSON array gives an empty list.
         */
        private List<String> attach_link;

        public String getQuestion_detail() {
            return question_detail;
        }

        public void setQuestion_detail(String question_detail) {
            this.question_detail = question_detail;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the list instance held by this bean, so edits made by the caller show up in
         * later reads.
         */
        public List<String> getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }
    }
    
    /**
     * A goods record attached to the order. Its values are mostly Strings, and three of them are
     * int. A few names are typed Object because their JSON type is not fixed. Price, count and id
     * values all need parsing by callers before numeric use.
     */
    public static class SgoodsBean implements Serializable {

        /**
         * The sid is held as text. TaskBean.sgoods_sid is also a String, so comparing the two with
         * equals works without conversion.
         */
        private String sid;
        private String accountid;
        private String cityid;
        private String spid;
        private String pspid;
        private String consume_time;
        /**
         * The prices are kept exactly as the JSON text. With "99.00" and "120.00", a string
         * comparison would order them wrongly, so parse them before comparing.
         */
        private String price;
        private String door_fee;
        private String status;
        /**
         * The counts are kept as text, so a caller checking stock must parse remain_num and treat
         * null as unknown, not as zero.
         */
        private String sell_num;
        private String focus_count;
        private String union_price;
        private String remain_num;
        private String original_price;
        private String comment_count;
        /**
         * The door-fee flag and amount are both Strings. Any decision about charging a fee must
         * parse or compare them as text.
         */
        private String need_door_fee;
        private String title;
        private String content;
        private String description;
        private String rich_description;
        private String keywords;
        private String pspname;
        private String psp_sub_domain;
        private String spname;
        private String sp_sub_domain;
        private String sspname;
        private String ssp_sub_domain;
        private String unit;
        private String reputation;
        /**
         * The five numbered special ids are independent fields, and each is null when its key is
         * missing. Nothing here enforces that a later slot is set only when the earlier ones are.
         */
        private String specialid1;
        private String specialid2;
        private String specialid3;
        private String specialid4;
        private String specialid5;
        private String cityname;
        /**
         * Only the first special name is a String. Slots 2 to 5 are Object, so Gson may store a
         * String, a Double, a map, a list or null there, depending on what the server sends.
         */
        private String specialname1;
        private Object specialname2;
        private Object specialname3;
        private Object specialname4;
        private Object specialname5;
        private String phone;
        private String shopordoor;
        private String first_attach;
        /**
         * The JSON key "priceOk" is matched with an upper-case O, unlike TaskBean's "priceok", so
         * a response using the other spelling leaves this field null.
         */
        private String priceOk;
        private String sspid;
        /**
         * The shop and door flags are both text. shopordoor sits beside them, and nothing here
         * checks that the three agree.
         */
        private String toshop;
        private String todoor;
        private String type;
        private String nickname;
        /**
         * An int field: it is 0 when the key is absent or null. A quoted number such as "1" parses
         * as 1, while text that is not a whole number fails the whole parse.
         */
        private int isfocus;
        /**
         * The level is read the same way as isfocus. A missing level and a real level of 0 cannot
         * be told apart.
         */
        private int level;
        /**
         * The goods' own "attach_link" array. Like the task list, it is null when absent, and
         * number elements become their text.
         */
        private List<String> attach_link;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getPspid() {
            return pspid;
        }

        public void setPspid(String pspid) {
            this.pspid = pspid;
        }

        public String getConsume_time() {
            return consume_time;
        }

        public void setConsume_time(String consume_time) {
            this.consume_time = consume_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public String getFocus_count() {
            return focus_count;
        }

        public void setFocus_count(String focus_count) {
            this.focus_count = focus_count;
        }

        /**
         * Returns the value read from "priceOk". TaskBean.getPriceok is a different accessor for a
         * differently spelled key.
         */
        public String getPriceOk() {
            return priceOk;
        }

        public void setPriceOk(String priceOk) {
            this.priceOk = priceOk;
        }

        public String getSspid() {
            return sspid;
        }

        public void setSspid(String sspid) {
            this.sspid = sspid;
        }

        public String getToshop() {
            return toshop;
        }

        public void setToshop(String toshop) {
            this.toshop = toshop;
        }

        public String getTodoor() {
            return todoor;
        }

        public void setTodoor(String todoor) {
            this.todoor = todoor;
        }

        public String getDoor_fee() {
            return door_fee;
        }

        public void setDoor_fee(String door_fee) {
            this.door_fee = door_fee;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnion_price() {
            return union_price;
        }

        public void setUnion_price(String union_price) {
            this.union_price = union_price;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getNeed_door_fee() {
            return need_door_fee;
        }

        public void setNeed_door_fee(String need_door_fee) {
            this.need_door_fee = need_door_fee;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRich_description() {
            return rich_description;
        }

        public void setRich_description(String rich_description) {
            this.rich_description = rich_description;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getPspname() {
            return pspname;
        }

        public void setPspname(String pspname) {
            this.pspname = pspname;
        }

        public String getPsp_sub_domain() {
            return psp_sub_domain;
        }

        public void setPsp_sub_domain(String psp_sub_domain) {
            this.psp_sub_domain = psp_sub_domain;
        }

        public String getSpname() {
            return spname;
        }

        public void setSpname(String spname) {
            this.spname = spname;
        }

        public String getSp_sub_domain() {
            return sp_sub_domain;
        }

        public void setSp_sub_domain(String sp_sub_domain) {
            this.sp_sub_domain = sp_sub_domain;
        }

        public String getSspname() {
            return sspname;
        }

        public void setSspname(String sspname) {
            this.sspname = sspname;
        }

        public String getSsp_sub_domain() {
            return ssp_sub_domain;
        }

        public void setSsp_sub_domain(String ssp_sub_domain) {
            this.ssp_sub_domain = ssp_sub_domain;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
        }

        public String getSpecialid1() {
            return specialid1;
        }

        public void setSpecialid1(String specialid1) {
            this.specialid1 = specialid1;
        }

        public String getSpecialid2() {
            return specialid2;
        }

        public void setSpecialid2(String specialid2) {
            this.specialid2 = specialid2;
        }

        public String getSpecialid3() {
            return specialid3;
        }

        public void setSpecialid3(String specialid3) {
            this.specialid3 = specialid3;
        }

        public String getSpecialid4() {
            return specialid4;
        }

        public void setSpecialid4(String specialid4) {
            this.specialid4 = specialid4;
        }

        public String getSpecialid5() {
            return specialid5;
        }

        public void setSpecialid5(String specialid5) {
            this.specialid5 = specialid5;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        /**
         * specialname1 is the one name slot returned as a String. The remaining slots need
         * instanceof checks before use.
         */
        public String getSpecialname1() {
            return specialname1;
        }

        public void setSpecialname1(String specialname1) {
            this.specialname1 = specialname1;
        }

        /**
         * Returns whatever Gson built for this slot. Calling toString on a Double gives text such
         * as "3.0", not "3".
         */
        public Object getSpecialname2() {
            return specialname2;
        }

        public void setSpecialname2(Object specialname2) {
            this.specialname2 = specialname2;
        }

        public Object getSpecialname3() {
            return specialname3;
        }

        public void setSpecialname3(Object specialname3) {
            this.specialname3 = specialname3;
        }

        public Object getSpecialname4() {
            return specialname4;
        }

        public void setSpecialname4(Object specialname4) {
            this.specialname4 = specialname4;
        }

        public Object getSpecialname5() {
            return specialname5;
        }

        public void setSpecialname5(Object specialname5) {
            this.specialname5 = specialname5;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * The int getter returns 0 when the value was never sent, so a caller reading it as a flag
         * sees "not set" and 0 as the same.
         */
        public int getIsfocus() {
            return isfocus;
        }

        public void setIsfocus(int isfocus) {
            this.isfocus = isfocus;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getShopordoor() {
            return shopordoor;
        }

        public void setShopordoor(String shopordoor) {
            this.shopordoor = shopordoor;
        }

        /**
         * The first attachment is a single String, separate from the attach_link list. Nothing
         * here keeps it equal to the list's first element.
         */
        public String getFirst_attach() {
            return first_attach;
        }

        public void setFirst_attach(String first_attach) {
            this.first_attach = first_attach;
        }

        /**
         * Returns the live list held by the goods bean. Callers that need to modify it without
         * affecting this detail should copy it first.
         */
        public List<String> getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(List<String> attach_link) {
            this.attach_link = attach_link;
        }
    }
}
