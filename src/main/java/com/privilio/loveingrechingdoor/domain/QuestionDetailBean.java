/*
 * Holds the details of one task as plain data. QuestionDetailBean wraps a single TaskBean, and
 * TaskBean carries the task's publisher, location, pricing, order and answer fields as flat
 * properties, plus a typed list of DoorFeeDataBean entries with max, min and value strings. No
 * method here computes, validates or converts anything: each getter returns its field as stored
 * and each setter overwrites it, so both objects stay mutable after they are filled. Nested beans
 * and lists are passed by reference, so whatever fills these objects and whatever reads them share
 * the same instances.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/***
 *@功能 任务的基本信息 （任务详情）
 */
public class QuestionDetailBean extends BaseParserBean {

    /**
     * The only state this outer class adds on top of BaseParserBean. It stays null until setTask
     * runs, so a reader who calls getTask().getId() on a fresh instance gets a
     * NullPointerException, not an empty task.
     */
    private TaskBean task;

    /**
     * Returns the stored TaskBean itself, not a copy. A change made through the returned object,
     * such as setStatus, is seen by every other holder of this QuestionDetailBean.
     */
    public TaskBean getTask() {
        return task;
    }

    /**
     * Replaces the reference as given, with no null check and no copy. Passing null clears the
     * task, and later getTask calls return null.
     */
    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing QuestionDetailBean. It
     * declares no constructor, which leaves Java's implicit public no-argument constructor. No
     * field is final, and every field starts at its language default: 0 for the int fields, null
     * for the String and List fields.
     */
    public static class TaskBean {
        private String published_uid;
        /**
         * Declared as int, so an instance that never had setBuy_number called reports 0, the same
         * as a real zero. goods_buy_num further down is a separate String field; the two are not
         * kept in step by any code here.
         */
        private int buy_number;
        private String task_title;
        /**
         * Held as a String, so comparing two tasks by id has to use equals; == compares references
         * and can be false for equal text.
         */
        private String id;
        private String accountid;
        private String mode;
        private String specialid;
        private String special;
        private String status;
        private String statusmemo;
        private String addressid;
        private String address;
        /**
         * Latitude and longitude are kept as text along with lng below. Any distance or map math
         * has to parse them first, for example Double.parseDouble("31.23") gives 31.23, while
         * Double.parseDouble on a null, unset field throws NullPointerException.
         */
        private String lat;
        private String lng;
        private String title;
        private String detail;
        /**
         * budget, price, priceok and orderje are all Strings, so amounts keep whatever text was
         * stored. Integer.parseInt("12.50") throws NumberFormatException, so decimal amounts need
         * Double.parseDouble or BigDecimal before any arithmetic.
         */
        private String budget;
        private String price;
        private String priceok;
        private String orderje;
        private String insured_value;
        private String service_time;
        private String ip;
        private String urgent;
        private String set_out;
        private String complete;
        private String in_service;
        private String paytype;
        private String has_attach;
        private String has_appraise;
        private String cityname;
        private String pub_balance;
        /**
         * One of the few int fields in this block. An unset level reads as 0, so code that treats
         * 0 as a real level cannot tell it apart from a missing one.
         */
        private int dav_level;
        private String add_time;
        private String update_time;
        private String username;
        /**
         * 用户昵称
         */
        private String nickname;
        private String gender;
        private String avatar;
        private String pspid;
        private String pspname;
        private String psp_mode;
        private String sp_mode;
        private String sspid;
        private String sspname;
        private String ssp_mode;
        private String ssp_type;
        private String ssp_subsidy_ratio;
        private String ssp_price;
        /**
         * dav_guide_price, asm_guide_price and user_guide_price are all ints. Unlike the String
         * prices above, they can be added directly, but each defaults to 0 when never set.
         */
        private int dav_guide_price;
        private String goodsid;
        private String goods_original_price;
        private String answers_price;
        private String answers_addprice;
        private String answers_unit;
        private String answers_door_fee;
        /**
         * The answers_ prices are Strings, including answers_total_price. Nothing here recomputes
         * the total from answers_price, answers_addprice or answers_door_fee; the total is only
         * whatever was last passed to its setter.
         */
        private String answers_total_price;

        /**
         * unit, answers_unit and sgunit are three independent fields. Setting one leaves the other
         * two unchanged, so a reader must pick the field that matches the price it is showing.
         */
        private String unit;
        /**
         * Stored as text like the other prices and never derived here from price or budget. It
         * keeps whatever value the setter last received.
         */
        private String calculate_price;
        private String answers_subsidy;
        private String answers_time_value;
        private String cityid;
        private String receive_appoint;
        private String goods_buy_num;
        private String special_mode;
        private String district;

        private String tasker_address;
        private String bizcircle;
        private String appoint_message;
        private String dav_address;
        private String davok_img;
        private String davphone;
        private String tqiname;
        private String tqiphone;
        private String sgoods_sid;
        private String sgoods_title;
        private String sgunit;
        private String sgoods_link;
        private String sgoods_cover;
        /**
         * The fee and reward fields from here to reward_start_price are ints, so sums such as
         * task_complete_fee + task_complete_addfee work without parsing. Java int addition wraps
         * silently on overflow: 2147483647 + 1 gives -2147483648.
         */
        private int task_complete_fee;
        private int task_urgent_fee;

        private int task_urgent_addfee;
        private int task_complete_addfee;
        private int reward_start_price;
        /**
         * Kept as a String with no parsing, so any date or time format it holds reaches the reader
         * unchanged.
         */
        private String deal_time;

        /**
         * An int, while the similarly named subsidy_value below is a String. Combining them needs
         * an explicit conversion of the String side.
         */
        private int discount_value;
        private int asm_guide_price;
        private int user_guide_price;
        /**
         * 通过详情获得服务方联系电话
         */
        private String phone;
        /**
         * Together with phone, tasker_avatar and tasker_nickname, this describes the other party
         * separately from username, nickname and avatar. Nothing links or checks the two sets of
         * fields against each other.
         */
        private String taskerid;
        /**
         * 收藏数
         */
        private String focus_count;
        /**
         * reputation and allstars are Strings, so ordering tasks by them as text gives
         * lexicographic results, e.g. "9" sorts after "10", unless they are parsed first.
         */
        private String reputation;
        private String allstars;

        private String order_paymentmemo;
        private String order_statusmemo;

        /**
         * task_tokens, order_coupon_je and home_voucher_je are ints defaulting to 0.
         * order_only_coupon_je and order_subsidy_je further down are Strings, so adding a coupon
         * amount to a subsidy amount mixes types and needs a parse step.
         */
        private int task_tokens;

        private int order_coupon_je;

        private int home_voucher_je;

        /**
         * The order_ fields from here to order_id are all Strings, including order_status. Any
         * branching on status has to compare text with equals, and a null status fails equals
         * called on it.
         */
        private String order_sn;
        private String order_createtime;
        private String order_status;
        private String order_payment;
        private String order_id;

        private String order_vipcardserve_id;
        private String order_vipserver_value;
        private String order_refundje;
        private String tasker_avatar;
        private String tasker_nickname;
        private String union_je;
        private String order_door_fee;
        /**
         * An int, unlike order_door_fee and order_refundje just above, which are Strings. An unset
         * value reads as 0.
         */
        private int order_addje;
        private String subsidy_value;

        private String trading_code;
        private String examine;
        private String apply_after_sales;
        private String order_wxbackurl;
        private String order_backurl;
        private String createtype;
        /**
         * A count kept as an int, while answer_count and view_count below are Strings. Summing or
         * comparing these counts therefore needs different handling per field.
         */
        private int homevoucher_count;
        private String order_coupon_type;
        private String voice_link;
        private String order_coupon_score;
        private String order_only_coupon_je;
        private String order_subsidy_je;
        private String answers_description;
        private String answer_count;
        private String view_count;
        private String best_answer;
        /**
         * An int defaulting to 0, placed next to the String answer fields. Nothing in this class
         * relates it to order_subsidy_je or subsidy_value.
         */
        private int taskok_subsidy;

        /**
         * Plain text with no structure imposed here, distinct from the List fields
         * answers_desc_array and special_problem, which carry list data.
         */
        private String problem_answers;

        /**
         * Accessors keep the underscore from the field name. Java bean introspection derives the
         * property name "order_payment" from getOrder_payment, so renaming either the field or the
         * accessor changes the property name seen by reflection-based tools.
         */
        public String getOrder_payment() {
            return order_payment;
        }

        public void setOrder_payment(String order_payment) {
            this.order_payment = order_payment;
        }

        public String getProblem_answers() {
            return problem_answers;
        }

        public void setProblem_answers(String problem_answers) {
            this.problem_answers = problem_answers;
        }

        /**
         * Returns the raw int with no scaling, so a stored 150 comes back as 150. Any unit
         * conversion is up to the caller.
         */
        public int getTaskok_subsidy() {
            return taskok_subsidy;
        }

        public void setTaskok_subsidy(int taskok_subsidy) {
            this.taskok_subsidy = taskok_subsidy;
        }

        /**
         * Returns 0 when setBuy_number was never called, because int fields cannot be null.
         */
        public int getBuy_number() {
            return buy_number;
        }

        public void setBuy_number(int buy_number) {
            this.buy_number = buy_number;
        }

        /**
         * These fields are declared in the middle of the accessor list, but they are ordinary
         * instance fields like the ones at the top. In Java, declaration position inside a class
         * body does not change their meaning or defaults.
         */
        private String attach_link;
        /**
         * The List<?> wildcard means elements are read back as Object and need a cast. Through
         * this type, only null can be added to the list. task_attach, answers_desc_array,
         * price_list_array, special_pricelist and special_problem all share this shape.
         */
        private List<?> task_attach;
        private List<?> answers_desc_array;

        /**
         * The only list here with a concrete element type, so its entries can be read as
         * DoorFeeDataBean without a cast.
         */
        private List<DoorFeeDataBean> door_fee_data;
        /**
         * A String that sits beside price_list_array. The two are independent fields; setting one
         * does not fill or clear the other.
         */
        private String price_list;
        private List<?> price_list_array;
        private List<?> special_pricelist;
        private List<?> special_problem;

        /**
         * Returns the stored list itself. Removing or adding elements through it changes this
         * bean's state, and the result is null if the setter was never called.
         */
        public List<?> getPrice_list_array() {
            return price_list_array;
        }

        /**
         * Stores the caller's list as given, so later changes the caller makes to that list are
         * visible through this bean.
         */
        public void setPrice_list_array(List<?> price_list_array) {
            this.price_list_array = price_list_array;
        }

        /**
         * A String, while the coupon amount order_coupon_je is an int; reading a coupon's type and
         * amount together mixes the two kinds of field.
         */
        public String getOrder_coupon_type() {
            return order_coupon_type;
        }

        public void setOrder_coupon_type(String order_coupon_type) {
            this.order_coupon_type = order_coupon_type;
        }

        public int getHome_voucher_je() {
            return home_voucher_je;
        }

        public void setHome_voucher_je(int home_voucher_je) {
            this.home_voucher_je = home_voucher_je;
        }


        public int getOrder_coupon_je() {
            return order_coupon_je;
        }

        public void setOrder_coupon_je(int order_coupon_je) {
            this.order_coupon_je = order_coupon_je;
        }

        public int getTask_tokens() {
            return task_tokens;
        }

        public void setTask_tokens(int task_tokens) {
            this.task_tokens = task_tokens;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public int getOrder_addje() {
            return order_addje;
        }

        public void setOrder_addje(int order_addje) {
            this.order_addje = order_addje;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public int getTask_complete_addfee() {
            return task_complete_addfee;
        }

        public void setTask_complete_addfee(int task_complete_addfee) {
            this.task_complete_addfee = task_complete_addfee;
        }

        public int getReward_start_price() {
            return reward_start_price;
        }

        public void setReward_start_price(int reward_start_price) {
            this.reward_start_price = reward_start_price;
        }

        /**
         * The matching setter comes after the subsidy_value accessors. The pair still reads and
         * writes the same int field, and the interleaving has no effect at run time.
         */
        public int getTask_complete_fee() {
            return task_complete_fee;
        }

        /**
         * Returns text. A caller that needs to add it to an int fee such as task_complete_fee must
         * parse it first, and that parse fails on null or non-numeric content.
         */
        public String getSubsidy_value() {
            return subsidy_value;
        }

        public void setSubsidy_value(String subsidy_value) {
            this.subsidy_value = subsidy_value;
        }

        public void setTask_complete_fee(int task_complete_fee) {
            this.task_complete_fee = task_complete_fee;
        }

        public int getTask_urgent_addfee() {
            return task_urgent_addfee;
        }

        public void setTask_urgent_addfee(int task_urgent_addfee) {
            this.task_urgent_addfee = task_urgent_addfee;
        }

        public int getAsm_guide_price() {
            return asm_guide_price;
        }

        public void setAsm_guide_price(int asm_guide_price) {
            this.asm_guide_price = asm_guide_price;
        }

        /**
         * Returns a String even though the name describes a count, so answer_count.equals("0") and
         * a numeric 0 check are different tests. null is returned when unset.
         */
        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getBest_answer() {
            return best_answer;
        }

        public void setBest_answer(String best_answer) {
            this.best_answer = best_answer;
        }

        public String getOrder_subsidy_je() {
            return order_subsidy_je;
        }

        public void setOrder_subsidy_je(String order_subsidy_je) {
            this.order_subsidy_je = order_subsidy_je;
        }

        public String getOrder_only_coupon_je() {
            return order_only_coupon_je;
        }

        public void setOrder_only_coupon_je(String order_only_coupon_je) {
            this.order_only_coupon_je = order_only_coupon_je;
        }

        public String getOrder_coupon_score() {
            return order_coupon_score;
        }

        public void setOrder_coupon_score(String order_coupon_score) {
            this.order_coupon_score = order_coupon_score;
        }

        public String getVoice_link() {
            return voice_link;
        }

        public void setVoice_link(String voice_link) {
            this.voice_link = voice_link;
        }

        public int getUser_guide_price() {
            return user_guide_price;
        }

        public void setUser_guide_price(int user_guide_price) {
            this.user_guide_price = user_guide_price;
        }

        public int getHomevoucher_count() {
            return homevoucher_count;
        }

        public void setHomevoucher_count(int homevoucher_count) {
            this.homevoucher_count = homevoucher_count;
        }

        public String getCreatetype() {
            return createtype;
        }

        public void setCreatetype(String createtype) {
            this.createtype = createtype;
        }

        public String getOrder_wxbackurl() {
            return order_wxbackurl;
        }

        public void setOrder_wxbackurl(String order_wxbackurl) {
            this.order_wxbackurl = order_wxbackurl;
        }

        public String getOrder_backurl() {
            return order_backurl;
        }

        public void setOrder_backurl(String order_backurl) {
            this.order_backurl = order_backurl;
        }

        public String getApply_after_sales() {
            return apply_after_sales;
        }

        public void setApply_after_sales(String apply_after_sales) {
            this.apply_after_sales = apply_after_sales;
        }

        public String getExamine() {
            return examine;
        }

        public void setExamine(String examine) {
            this.examine = examine;
        }

        public String getTrading_code() {
            return trading_code;
        }

        public void setTrading_code(String trading_code) {
            this.trading_code = trading_code;
        }

        public String getTasker_address() {
            return tasker_address;
        }

        public void setTasker_address(String tasker_address) {
            this.tasker_address = tasker_address;
        }

        public String getOrder_refundje() {
            return order_refundje;
        }

        public void setOrder_refundje(String order_refundje) {
            this.order_refundje = order_refundje;
        }

        /**
         * Its setter is placed after the order_door_fee accessors. Both still target the same
         * union_je field.
         */
        public String getUnion_je() {
            return union_je;
        }

        public String getOrder_door_fee() {
            return order_door_fee;
        }

        public void setOrder_door_fee(String order_door_fee) {
            this.order_door_fee = order_door_fee;
        }

        public void setUnion_je(String union_je) {
            this.union_je = union_je;
        }

        public String getTasker_nickname() {
            return tasker_nickname;
        }

        public void setTasker_nickname(String tasker_nickname) {
            this.tasker_nickname = tasker_nickname;
        }

        public String getTasker_avatar() {
            return tasker_avatar;
        }

        public void setTasker_avatar(String tasker_avatar) {
            this.tasker_avatar = tasker_avatar;
        }

        public String getOrder_statusmemo() {
            return order_statusmemo;
        }

        public void setOrder_statusmemo(String order_statusmemo) {
            this.order_statusmemo = order_statusmemo;
        }

        public String getOrder_paymentmemo() {
            return order_paymentmemo;
        }

        public void setOrder_paymentmemo(String order_paymentmemo) {
            this.order_paymentmemo = order_paymentmemo;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_createtime() {
            return order_createtime;
        }

        public void setOrder_createtime(String order_createtime) {
            this.order_createtime = order_createtime;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_vipcardserve_id() {
            return order_vipcardserve_id;
        }

        public void setOrder_vipcardserve_id(String order_vipcardserve_id) {
            this.order_vipcardserve_id = order_vipcardserve_id;
        }

        public String getOrder_vipserver_value() {
            return order_vipserver_value;
        }

        public void setOrder_vipserver_value(String order_vipserver_value) {
            this.order_vipserver_value = order_vipserver_value;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        /**
         * Returns the int level directly. A value of 0 can mean either a stored zero or a field
         * that was never set.
         */
        public int getDav_level() {
            return dav_level;
        }

        public void setDav_level(int dav_level) {
            this.dav_level = dav_level;
        }

        public String getTqiname() {
            return tqiname;
        }

        public void setTqiname(String tqiname) {
            this.tqiname = tqiname;
        }

        public String getTqiphone() {
            return tqiphone;
        }

        public void setTqiphone(String tqiphone) {
            this.tqiphone = tqiphone;
        }

        /**
         * Returns the shared list reference, or null. Elements come back as Object because of the
         * wildcard type.
         */
        public List<?> getSpecial_problem() {
            return special_problem;
        }

        public void setSpecial_problem(List<?> special_problem) {
            this.special_problem = special_problem;
        }

        public String getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(String attach_link) {
            this.attach_link = attach_link;
        }

        public List<?> getSpecial_pricelist() {
            return special_pricelist;
        }

        public void setSpecial_pricelist(List<?> special_pricelist) {
            this.special_pricelist = special_pricelist;
        }

        public String getPrice_list() {
            return price_list;
        }

        public void setPrice_list(String price_list) {
            this.price_list = price_list;
        }

        /**
         * Returns the live list, so a caller iterating it while another holder modifies it can get
         * a ConcurrentModificationException from the standard list iterators. The result is null
         * when nothing was set.
         */
        public List<DoorFeeDataBean> getDoor_fee_data() {
            return door_fee_data;
        }

        /**
         * Keeps the caller's list instance. Passing an empty list and passing null are stored as
         * given, so readers have to handle both cases.
         */
        public void setDoor_fee_data(List<DoorFeeDataBean> door_fee_data) {
            this.door_fee_data = door_fee_data;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getIn_service() {
            return in_service;
        }

        public void setIn_service(String in_service) {
            this.in_service = in_service;
        }

        /**
         * urgent, complete, set_out and in_service are Strings, not booleans. Any flag test has to
         * compare their text, and each is null when unset.
         */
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

        public String getSet_out() {
            return set_out;
        }

        public void setSet_out(String set_out) {
            this.set_out = set_out;
        }

        public String getReceive_appoint() {
            return receive_appoint;
        }

        public void setReceive_appoint(String receive_appoint) {
            this.receive_appoint = receive_appoint;
        }

        public String getGoods_buy_num() {
            return goods_buy_num;
        }

        public void setGoods_buy_num(String goods_buy_num) {
            this.goods_buy_num = goods_buy_num;
        }

        public String getSpecialid() {
            return specialid;
        }

        public void setSpecialid(String specialid) {
            this.specialid = specialid;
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

        public String getAnswers_addprice() {
            return answers_addprice;
        }

        public void setAnswers_addprice(String answers_addprice) {
            this.answers_addprice = answers_addprice;
        }

        public String getAnswers_price() {
            return answers_price;
        }

        public void setAnswers_price(String answers_price) {
            this.answers_price = answers_price;
        }

        public String getAnswers_unit() {
            return answers_unit;
        }

        public void setAnswers_unit(String answers_unit) {
            this.answers_unit = answers_unit;
        }

        public String getAnswers_door_fee() {
            return answers_door_fee;
        }

        public void setAnswers_door_fee(String answers_door_fee) {
            this.answers_door_fee = answers_door_fee;
        }

        public String getAnswers_subsidy() {
            return answers_subsidy;
        }

        public void setAnswers_subsidy(String answers_subsidy) {
            this.answers_subsidy = answers_subsidy;
        }

        public String getInsured_value() {
            return insured_value;
        }

        public void setInsured_value(String insured_value) {
            this.insured_value = insured_value;
        }

        public String getAnswers_time_value() {
            return answers_time_value;
        }

        public void setAnswers_time_value(String answers_time_value) {
            this.answers_time_value = answers_time_value;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getSp_mode() {
            return sp_mode;
        }

        public void setSp_mode(String sp_mode) {
            this.sp_mode = sp_mode;
        }

        public String getPspid() {
            return pspid;
        }

        public void setPspid(String pspid) {
            this.pspid = pspid;
        }

        public String getHas_attach() {
            return has_attach;
        }

        public void setHas_attach(String has_attach) {
            this.has_attach = has_attach;
        }

        public String getCalculate_price() {
            return calculate_price;
        }

        public void setCalculate_price(String calculate_price) {
            this.calculate_price = calculate_price;
        }

        public String getPspname() {
            return pspname;
        }

        public void setPspname(String pspname) {
            this.pspname = pspname;
        }

        public String getPsp_mode() {
            return psp_mode;
        }

        public void setPsp_mode(String psp_mode) {
            this.psp_mode = psp_mode;
        }

        public String getSspid() {
            return sspid;
        }

        public void setSspid(String sspid) {
            this.sspid = sspid;
        }

        public String getSspname() {
            return sspname;
        }

        public void setSspname(String sspname) {
            this.sspname = sspname;
        }

        public String getSsp_mode() {
            return ssp_mode;
        }

        public void setSsp_mode(String ssp_mode) {
            this.ssp_mode = ssp_mode;
        }

        public String getSsp_type() {
            return ssp_type;
        }

        public void setSsp_type(String ssp_type) {
            this.ssp_type = ssp_type;
        }

        public String getSsp_subsidy_ratio() {
            return ssp_subsidy_ratio;
        }

        public void setSsp_subsidy_ratio(String ssp_subsidy_ratio) {
            this.ssp_subsidy_ratio = ssp_subsidy_ratio;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSsp_price() {
            return ssp_price;
        }

        public void setSsp_price(String ssp_price) {
            this.ssp_price = ssp_price;
        }

        public String getSgunit() {
            return sgunit;
        }

        public void setSgunit(String sgunit) {
            this.sgunit = sgunit;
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

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getPublished_uid() {
            return published_uid;
        }

        public void setPublished_uid(String published_uid) {
            this.published_uid = published_uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPub_balance() {
            return pub_balance;
        }

        public void setPub_balance(String pub_balance) {
            this.pub_balance = pub_balance;
        }

        /**
         * A plain String with no formatting or validation here, separate from davphone and
         * tqiphone, which have their own fields.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTaskerid() {
            return taskerid;
        }

        public void setTaskerid(String taskerid) {
            this.taskerid = taskerid;
        }

        public String getDavphone() {
            return davphone;
        }

        public void setDavphone(String davphone) {
            this.davphone = davphone;
        }

        public String getFocus_count() {
            return focus_count;
        }

        public void setFocus_count(String focus_count) {
            this.focus_count = focus_count;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the coordinate text unchanged. Distance code must convert both lat and lng and
         * handle null on either side.
         */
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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getBizcircle() {
            return bizcircle;
        }

        public void setBizcircle(String bizcircle) {
            this.bizcircle = bizcircle;
        }

        public String getAppoint_message() {
            return appoint_message;
        }

        public void setAppoint_message(String appoint_message) {
            this.appoint_message = appoint_message;
        }

        public String getDav_address() {
            return dav_address;
        }

        public void setDav_address(String dav_address) {
            this.dav_address = dav_address;
        }

        public String getAllstars() {
            return allstars;
        }

        public void setAllstars(String allstars) {
            this.allstars = allstars;
        }

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getDavok_img() {
            return davok_img;
        }

        public void setDavok_img(String davok_img) {
            this.davok_img = davok_img;
        }

        public String getAnswers_description() {
            return answers_description;
        }

        public void setAnswers_description(String answers_description) {
            this.answers_description = answers_description;
        }

        public String getSgoods_sid() {
            return sgoods_sid;
        }

        public void setSgoods_sid(String sgoods_sid) {
            this.sgoods_sid = sgoods_sid;
        }

        public String getSgoods_title() {
            return sgoods_title;
        }

        public void setSgoods_title(String sgoods_title) {
            this.sgoods_title = sgoods_title;
        }

        public String getSgoods_link() {
            return sgoods_link;
        }

        public void setSgoods_link(String sgoods_link) {
            this.sgoods_link = sgoods_link;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoods_original_price() {
            return goods_original_price;
        }

        public void setGoods_original_price(String goods_original_price) {
            this.goods_original_price = goods_original_price;
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public String getOrderje() {
            return orderje;
        }

        public void setOrderje(String orderje) {
            this.orderje = orderje;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getStatusmemo() {
            return statusmemo;
        }

        public void setStatusmemo(String statusmemo) {
            this.statusmemo = statusmemo;
        }

        public String getSgoods_cover() {
            return sgoods_cover;
        }

        public void setSgoods_cover(String sgoods_cover) {
            this.sgoods_cover = sgoods_cover;
        }

        /**
         * Returns an int, so this guide price can enter arithmetic directly, unlike price and
         * budget, which are Strings.
         */
        public int getDav_guide_price() {
            return dav_guide_price;
        }

        public void setDav_guide_price(int dav_guide_price) {
            this.dav_guide_price = dav_guide_price;
        }

        public int getDiscount_value() {
            return discount_value;
        }

        public void setDiscount_value(int discount_value) {
            this.discount_value = discount_value;
        }

        public String getSpecial_mode() {
            return special_mode;
        }

        public void setSpecial_mode(String special_mode) {
            this.special_mode = special_mode;
        }

        public int getTask_urgent_fee() {
            return task_urgent_fee;
        }

        public void setTask_urgent_fee(int task_urgent_fee) {
            this.task_urgent_fee = task_urgent_fee;
        }

        /**
         * Returns only the stored text. It is not recomputed from the other answers_ prices, so
         * after changing answers_price a caller must also set this total if the two need to agree.
         */
        public String getAnswers_total_price() {
            return answers_total_price;
        }

        public void setAnswers_total_price(String answers_total_price) {
            this.answers_total_price = answers_total_price;
        }

        /**
         * Gives back the stored wildcard list, whose elements are typed as Object to the caller.
         */
        public List<?> getTask_attach() {
            return task_attach;
        }

        public void setTask_attach(List<?> task_attach) {
            this.task_attach = task_attach;
        }

        public List<?> getAnswers_desc_array() {
            return answers_desc_array;
        }

        public void setAnswers_desc_array(List<?> answers_desc_array) {
            this.answers_desc_array = answers_desc_array;
        }

        /**
         * Each entry holds three Strings with no check between them. setMin("50") followed by
         * setMax("10") is accepted as is. Comparing them as text gives lexicographic order,
         * "9".compareTo("10") is positive, so range checks must parse both bounds before
         * comparing.
         */
        public static class DoorFeeDataBean {
            private String max;
            private String min;
            private String value;

            /**
             * Returns the lower bound text exactly as set, null if never set.
             */
            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            /**
             * Returns the upper bound text as set. Nothing here checks that it is at least min.
             */
            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            /**
             * Returns the stored text. Nothing in this class relates it numerically to min or max.
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
