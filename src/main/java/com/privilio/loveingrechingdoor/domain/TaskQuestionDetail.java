/*
 * Carries one task-detail record as serializable data: the outer object keeps a code, a message
 * and one TaskBean; TaskBean keeps the task's text, price, order, people and place fields plus
 * several lists; and DoorFeeDataBean holds min, max and value strings for the entries of
 * door_fee_data. No method computes, checks or converts anything, and each getter returns its
 * field while each setter stores its argument. No class declares a constructor, so a new instance
 * starts with Strings and Lists null, ints 0 and doubles 0.0. No call order is enforced, so a
 * getter run before its setter sees those defaults. Objects are linked by reference and never
 * copied.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM derives one from the
 * class's shape. Adding, removing or retyping a field changes that id, and bytes written before
 * the change then fail to read back with InvalidClassException. equals and hashCode are not
 * overridden, so two instances holding identical values are still unequal, and as map keys they
 * match by identity only.
 */
public class TaskQuestionDetail implements Serializable {

    /**
     * Plain text with no set of allowed values fixed here. It is null until setCode runs, so a
     * check written as literal.equals(getCode()) tolerates the unset case, while
     * getCode().equals(literal) throws NullPointerException on a fresh instance.
     */
    private String code;
    /**
     * Stored exactly as given, with no trimming or length check. An empty string and null are
     * separate states here, and nothing converts one into the other.
     */
    private String message;

    /**
     * The single nested task record. It stays null until setTask runs, so getTask().getId() on a
     * fresh instance throws NullPointerException. Serializing this object also writes the whole
     * TaskBean graph, including every list it holds, because TaskBean and its nested class are
     * Serializable as well.
     */
    private TaskBean task;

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

    /**
     * Hands back the stored reference rather than a copy, so setters called on the returned
     * TaskBean change the state this object holds.
     */
    public TaskBean getTask() {
        return task;
    }

    /**
     * Keeps the caller's object as it is. Two outer instances given the same TaskBean share it, so
     * a change made through one shows in the other. Passing null clears the task.
     */
    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * Static nested, so it carries no hidden reference to a TaskQuestionDetail and can be built,
     * passed and serialized on its own. It also declares no serialVersionUID, so its derived id
     * shifts whenever any of its many fields is added, removed or retyped. equals and hashCode are
     * inherited from Object, so comparisons use identity.
     */
    public static class TaskBean implements Serializable {
        /**
         * Kept as text, so an id such as "007" keeps its leading zeros. To equals, "7" and "007"
         * are different values even though both parse to the same number.
         */
        private String id;
        private String special;
        private String specialid;
        private String cityid;
        private String ssp_type;
        private String ssp_subsidy_ratio;
        private String title;
        private String detail;
        /**
         * Held as a String, not a number, so any arithmetic needs a parse first.
         * Double.parseDouble throws NullPointerException on null and NumberFormatException on "".
         * Text comparison treats "12.5" and "12.50" as different values although both parse to
         * 12.5.
         */
        private String price;
        private String sgunit;
        /**
         * A String form sits here while price_list_array below is a List. The two are set by
         * separate setters and nothing keeps them in step, so one can be filled while the other is
         * null or holds different content.
         */
        private String price_list;
        private String psp_mode;
        private String pspid;
        private String sp_mode;
        private String sspid;
        /**
         * Stored as text with no allowed values fixed in this class. Nothing ties it to
         * task_attach, so has_attach may hold any value whether that list is null, empty or
         * filled.
         */
        private String has_attach;
        private String paytype;
        private String budget;
        private String priceok;
        /**
         * A primitive, so an unset count and a real count of zero both read as 0 and cannot be
         * told apart. int arithmetic wraps: adding 1 to 2147483647 gives -2147483648.
         */
        private int buy_number;
        private String status;
        /**
         * The time fields here hold whatever text the setter was given, and no format is checked.
         * Ordering them as strings matches numeric order only when the lengths are equal, since
         * "100" sorts before "99".
         */
        private String add_time;
        private String update_time;
        private String deal_time;
        private String accountid;
        private String username;
        private String nickname;
        private String tasker_nickname;
        private String tasker_avatar;
        private String gender;
        private String avatar;
        private String pub_balance;
        /**
         * No field in this bean is transient, so phone, ip and every other value are part of the
         * serialized form written for this object.
         */
        private String phone;
        private String taskerid;
        private String davphone;
        /**
         * These counters are text, while buy_number, goods_buy_num and homevoucher_count are int.
         * For the text ones an absent value stays null and is distinct from "0", a difference the
         * int fields cannot record.
         */
        private String view_count;
        private String focus_count;
        private String mode;
        private String ip;
        private String attach_link;
        private String voice_link;
        private String address;
        private String tqiphone;
        private String tqiname;
        /**
         * lat and lng are stored separately as text. Nothing checks that both are set, so one can
         * be null while the other holds a value, and parsing either needs the same null and
         * empty-string care as the price fields.
         */
        private String lat;
        private String lng;
        private String district;
        private String bizcircle;
        private String answers_addprice;
        private String answers_price;
        private String goods_original_price;
        private String addressid;
        /**
         * Separate from buy_number, so setting one leaves the other unchanged. Like it, this field
         * reads 0 both when unset and when set to zero.
         */
        private int goods_buy_num;
        private String answer_count;
        private String order_sn;
        private String order_createtime;
        private String order_status;
        private String order_payment;
        private String trading_code;
        private String union_je;
        private String order_id;
        private String order_paymentmemo;
        private String order_statusmemo;
        private String appoint_message;
        private String examine;
        private String apply_after_sales;
        private String has_appraise;
        private String createtype;
        private String cityname;
        /**
         * An int count that starts at 0. Negative values are accepted as readily as positive ones,
         * because the setter stores any int.
         */
        private int homevoucher_count;
        private String statusmemo;
        private String tasker_address;
        private String sgoods_cover;
        private String task_title;
        private String order_door_fee;
        private String answers_total_price;
        private String complete;
        private String set_out;
        private String receive_appoint;
        private String unit;
        private String sgoods_title;
        private String sgoods_link;
        private String ssp_price;
        private String answers_door_fee;
        private String answers_subsidy;
        private String subsidy_value;
        private String insured_value;
        private String answers_time_value;
        private String special_mode;
        /**
         * The amounts in this block are double, unlike the String amounts above. Binary fractions
         * make 0.1 + 0.2 come out as 0.30000000000000004, so sums of these values compared with ==
         * can differ from the decimal result.
         */
        private double task_urgent_fee;
        private double task_complete_fee;
        private String pspname;
        private String sspname;
        private String ssp_mode;
        private String best_answer;
        private String calculate_price;
        private String service_time;
        private String allstars;//好评度”数字
        private String reputation;//信誉值”数字
        private String dav_address;//所在城市 +大V 工作
        private String answers_description;
        private String sgoods_sid;
        /**
         * Declared with a wildcard, so readers get elements only as Object and must cast them, and
         * through this type the compiler rejects every add except add(null). Serializing the bean
         * needs the list and each element to be Serializable at run time, which the type does not
         * enforce. A non-serializable element makes writeObject throw NotSerializableException.
         */
        private List<?> special_problem;//定制任务询问问题
        private String problem_answers;
        private double user_guide_price;//建衧价
        /**
         * Sits beside user_guide_price and asm_guide_price as an independent double. No one of the
         * three is derived from another here, and each reads 0.0 until its own setter runs.
         */
        private double dav_guide_price;
        private double asm_guide_price;
        private String answers_unit;
        /**
         * A plain int with no range enforced. Any value the setter receives, including negatives,
         * is kept and returned unchanged.
         */
        private int dav_level;
        private String order_refundje;
        private String urgent;
        private String orderje;
        /**
         * Another wildcard list with the same rules as special_problem: elements come back as
         * Object, and each must be Serializable for the bean to serialize.
         */
        private List<?> special_pricelist;
        private int taskok_subsidy;
        private double order_addje;
        private String davok_img;
        /**
         * task_tokens and discount_value are int, so fractions cannot be held. A cast such as
         * (int) 8.5 drops the fraction and stores 8, and an unset value reads as 0.
         */
        private int task_tokens;
        private int discount_value;
        private String order_coupon_score;
        private String order_coupon_type;
        /**
         * A double amount that reads 0.0 until set, so "never set" and "set to zero" look alike to
         * callers.
         */
        private double home_voucher_je;
        /**
         * Stored as plain text and never parsed or checked here. An empty string and null pass
         * through the getter unchanged.
         */
        private String order_backurl;
        private String order_wxbackurl;
        private String order_vipcardserve_id;
        private String order_vipserver_value;
        private String order_only_coupon_je;
        private double task_urgent_addfee;
        private String order_subsidy_je;
        private double order_coupon_je;
        /**
         * Typed to String, unlike the wildcard lists beside it, so elements need no cast. The list
         * is held by reference and may be null, and an empty list and null are distinct states.
         */
        private List<String> task_attach;
        private List<?> answers_desc_array;
        private List<?> price_list_array;
        private double reward_start_price;
        /**
         * Each entry is a DoorFeeDataBean. Nothing here sorts the entries or checks that their min
         * and max bounds do not overlap, so a lookup by range has to handle gaps, overlaps, a null
         * list and null bounds itself.
         */
        private List<DoorFeeDataBean> door_fee_data;
        /**
         * A double that reads 0.0 until its setter runs. Its setter takes an int argument, which
         * Java widens to double exactly for any int value.
         */
        private double task_complete_addfee;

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

        public int getGoods_buy_num() {
            return goods_buy_num;
        }

        public void setGoods_buy_num(int goods_buy_num) {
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

        public String getPsp_mode() {
            return psp_mode;
        }

        public void setPsp_mode(String psp_mode) {
            this.psp_mode = psp_mode;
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

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        /**
         * Returns 0 for a bean whose count was never set, so callers cannot use this getter to
         * detect absence.
         */
        public int getBuy_number() {
            return buy_number;
        }

        public void setBuy_number(int buy_number) {
            this.buy_number = buy_number;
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

        public String getFocus_count() {
            return focus_count;
        }

        public void setFocus_count(String focus_count) {
            this.focus_count = focus_count;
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

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAttach_link() {
            return attach_link;
        }

        public void setAttach_link(String attach_link) {
            this.attach_link = attach_link;
        }

        public String getVoice_link() {
            return voice_link;
        }

        public void setVoice_link(String voice_link) {
            this.voice_link = voice_link;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getProblem_answers() {
            return problem_answers;
        }

        public void setProblem_answers(String problem_answers) {
            this.problem_answers = problem_answers;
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

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrderje() {
            return orderje;
        }

        public void setOrderje(String orderje) {
            this.orderje = orderje;
        }

        public String getOrder_only_coupon_je() {
            return order_only_coupon_je;
        }

        public void setOrder_only_coupon_je(String order_only_coupon_je) {
            this.order_only_coupon_je = order_only_coupon_je;
        }

        public String getOrder_subsidy_je() {
            return order_subsidy_je;
        }

        public void setOrder_subsidy_je(String order_subsidy_je) {
            this.order_subsidy_je = order_subsidy_je;
        }

        public String getOrder_coupon_score() {
            return order_coupon_score;
        }

        public void setOrder_coupon_score(String order_coupon_score) {
            this.order_coupon_score = order_coupon_score;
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

        public String getOrder_createtime() {
            return order_createtime;
        }

        public void setOrder_createtime(String order_createtime) {
            this.order_createtime = order_createtime;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_payment() {
            return order_payment;
        }

        public void setOrder_payment(String order_payment) {
            this.order_payment = order_payment;
        }

        public String getTrading_code() {
            return trading_code;
        }

        public void setTrading_code(String trading_code) {
            this.trading_code = trading_code;
        }

        public String getOrder_door_fee() {
            return order_door_fee;
        }

        public void setOrder_door_fee(String order_door_fee) {
            this.order_door_fee = order_door_fee;
        }

        public String getUnion_je() {
            return union_je;
        }

        public void setUnion_je(String union_je) {
            this.union_je = union_je;
        }

        public String getOrder_refundje() {
            return order_refundje;
        }

        public void setOrder_refundje(String order_refundje) {
            this.order_refundje = order_refundje;
        }

        public String getPrice_list() {
            return price_list;
        }

        public void setPrice_list(String price_list) {
            this.price_list = price_list;
        }

        public String getExamine() {
            return examine;
        }

        public void setExamine(String examine) {
            this.examine = examine;
        }

        public String getApply_after_sales() {
            return apply_after_sales;
        }

        public void setApply_after_sales(String apply_after_sales) {
            this.apply_after_sales = apply_after_sales;
        }

        public String getHas_appraise() {
            return has_appraise;
        }

        public void setHas_appraise(String has_appraise) {
            this.has_appraise = has_appraise;
        }

        public String getCreatetype() {
            return createtype;
        }

        public void setCreatetype(String createtype) {
            this.createtype = createtype;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        /**
         * Returns the raw double, with the same binary-fraction behaviour as the other double
         * amounts, and 0.0 when unset.
         */
        public double getOrder_coupon_je() {
            return order_coupon_je;
        }

        public void setOrder_coupon_je(double order_coupon_je) {
            this.order_coupon_je = order_coupon_je;
        }

        public int getHomevoucher_count() {
            return homevoucher_count;
        }

        public void setHomevoucher_count(int homevoucher_count) {
            this.homevoucher_count = homevoucher_count;
        }

        public String getStatusmemo() {
            return statusmemo;
        }

        public void setStatusmemo(String statusmemo) {
            this.statusmemo = statusmemo;
        }

        public String getTasker_address() {
            return tasker_address;
        }

        public void setTasker_address(String tasker_address) {
            this.tasker_address = tasker_address;
        }

        public String getSgoods_cover() {
            return sgoods_cover;
        }

        public void setSgoods_cover(String sgoods_cover) {
            this.sgoods_cover = sgoods_cover;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public String getOrder_paymentmemo() {
            return order_paymentmemo;
        }

        public void setOrder_paymentmemo(String order_paymentmemo) {
            this.order_paymentmemo = order_paymentmemo;
        }

        public String getOrder_statusmemo() {
            return order_statusmemo;
        }

        public void setOrder_statusmemo(String order_statusmemo) {
            this.order_statusmemo = order_statusmemo;
        }

        public String getAnswers_unit() {
            return answers_unit;
        }

        public void setAnswers_unit(String answers_unit) {
            this.answers_unit = answers_unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getSspid() {
            return sspid;
        }

        public void setSspid(String sspid) {
            this.sspid = sspid;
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

        public String getPspname() {
            return pspname;
        }

        public void setPspname(String pspname) {
            this.pspname = pspname;
        }

        public String getSp_mode() {
            return sp_mode;
        }

        public void setSp_mode(String sp_mode) {
            this.sp_mode = sp_mode;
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

        public double getAsm_guide_price() {
            return asm_guide_price;
        }

        public void setAsm_guide_price(double asm_guide_price) {
            this.asm_guide_price = asm_guide_price;
        }

        public double getDav_guide_price() {
            return dav_guide_price;
        }

        public void setDav_guide_price(double dav_guide_price) {
            this.dav_guide_price = dav_guide_price;
        }

        public double getUser_guide_price() {
            return user_guide_price;
        }

        public void setUser_guide_price(double user_guide_price) {
            this.user_guide_price = user_guide_price;
        }

        public double getTask_urgent_addfee() {
            return task_urgent_addfee;
        }

        public void setTask_urgent_addfee(double task_urgent_addfee) {
            this.task_urgent_addfee = task_urgent_addfee;
        }

        public String getCalculate_price() {
            return calculate_price;
        }

        public void setCalculate_price(String calculate_price) {
            this.calculate_price = calculate_price;
        }

        public int getDav_level() {
            return dav_level;
        }

        public void setDav_level(int dav_level) {
            this.dav_level = dav_level;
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

        /**
         * Returns the double field. Since the setter below only accepts int, every value it can
         * return through that path is a whole number.
         */
        public double getTask_complete_addfee() {
            return task_complete_addfee;
        }

        public void setTask_complete_addfee(int task_complete_addfee) {
            this.task_complete_addfee = task_complete_addfee;
        }

        /**
         * Returns 0.0 until setReward_start_price runs, and any double, including NaN or a
         * negative value, is stored as given.
         */
        public double getReward_start_price() {
            return reward_start_price;
        }

        public void setReward_start_price(double reward_start_price) {
            this.reward_start_price = reward_start_price;
        }

        /**
         * Plain int read with no range applied. The value is exactly what setTask_tokens last
         * stored, or 0.
         */
        public int getTask_tokens() {
            return task_tokens;
        }

        public void setTask_tokens(int task_tokens) {
            this.task_tokens = task_tokens;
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

        public double getOrder_addje() {
            return order_addje;
        }

        public void setOrder_addje(double order_addje) {
            this.order_addje = order_addje;
        }

        public String getSubsidy_value() {
            return subsidy_value;
        }

        public void setSubsidy_value(String subsidy_value) {
            this.subsidy_value = subsidy_value;
        }

        public double getTask_urgent_fee() {
            return task_urgent_fee;
        }

        public void setTask_urgent_fee(double task_urgent_fee) {
            this.task_urgent_fee = task_urgent_fee;
        }

        public double getTask_complete_fee() {
            return task_complete_fee;
        }

        public void setTask_complete_fee(double task_complete_fee) {
            this.task_complete_fee = task_complete_fee;
        }

        public String getAnswers_total_price() {
            return answers_total_price;
        }

        public void setAnswers_total_price(String answers_total_price) {
            this.answers_total_price = answers_total_price;
        }

        /**
         * Returns an int, unlike the text answers_subsidy and subsidy_value fields. All three are
         * set independently.
         */
        public int getTaskok_subsidy() {
            return taskok_subsidy;
        }

        public void setTaskok_subsidy(int taskok_subsidy) {
            this.taskok_subsidy = taskok_subsidy;
        }

        public String getOrder_coupon_type() {
            return order_coupon_type;
        }

        public void setOrder_coupon_type(String order_coupon_type) {
            this.order_coupon_type = order_coupon_type;
        }

        /**
         * Reads the double voucher amount as last stored. Nothing here relates it to
         * homevoucher_count or to the coupon fields.
         */
        public double getHome_voucher_je() {
            return home_voucher_je;
        }

        public void setHome_voucher_je(double home_voucher_je) {
            this.home_voucher_je = home_voucher_je;
        }

        public String getOrder_backurl() {
            return order_backurl;
        }

        public void setOrder_backurl(String order_backurl) {
            this.order_backurl = order_backurl;
        }

        public String getOrder_wxbackurl() {
            return order_wxbackurl;
        }

        public void setOrder_wxbackurl(String order_wxbackurl) {
            this.order_wxbackurl = order_wxbackurl;
        }

        /**
         * Returns the live list, not a copy, so a caller that casts it to a mutable type and
         * changes it alters the bean's state directly.
         */
        public List<?> getSpecial_problem() {
            return special_problem;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show through getSpecial_problem. Passing null makes the getter return null.
         */
        public void setSpecial_problem(List<?> special_problem) {
            this.special_problem = special_problem;
        }


        /**
         * Returns the stored List<String> itself. A caller iterating it must allow for null, since
         * nothing here fills in an empty list.
         */
        public List<String> getTask_attach() {
            return task_attach;
        }

        public void setTask_attach(List<String> task_attach) {
            this.task_attach = task_attach;
        }


        public List<?> getAnswers_desc_array() {
            return answers_desc_array;
        }

        public void setAnswers_desc_array(List<?> answers_desc_array) {
            this.answers_desc_array = answers_desc_array;
        }

        /**
         * Shares the stored list with the caller. As with the other wildcard getters, elements
         * come back typed as Object.
         */
        public List<?> getSpecial_pricelist() {
            return special_pricelist;
        }

        public void setSpecial_pricelist(List<?> special_pricelist) {
            this.special_pricelist = special_pricelist;
        }

        /**
         * Returns price_list_array as stored, independent of the String price_list field, which
         * has its own getter.
         */
        public List<?> getPrice_list_array() {
            return price_list_array;
        }

        public void setPrice_list_array(List<?> price_list_array) {
            this.price_list_array = price_list_array;
        }



        /**
         * Returns the stored entry list itself. Sorting or editing it in place reorders or changes
         * the bean's data for every holder of this TaskBean.
         */
        public List<DoorFeeDataBean> getDoor_fee_data() {
            return door_fee_data;
        }

        /**
         * Keeps the given list by reference without checking its entries. A list containing null
         * elements is accepted, so readers of the entries must allow for null.
         */
        public void setDoor_fee_data(List<DoorFeeDataBean> door_fee_data) {
            this.door_fee_data = door_fee_data;
        }

        /**
         * Three text values per entry, nested statically so it needs no enclosing TaskBean. It is
         * Serializable so that door_fee_data can be written along with the task, and it declares
         * no serialVersionUID or equals, so identity decides equality.
         */
        public static class DoorFeeDataBean implements Serializable {
            /**
             * The bounds are text. compareTo places "10" before "9", so range checks need parsed
             * numbers. Nothing ensures that min is not above max, or that either bound is set.
             */
            private String min;
            private String max;
            /**
             * Kept as text beside the bounds and never parsed here. A null value is possible for
             * any entry that was created but not filled.
             */
            private String value;

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public String getValue() {
                return value;
            }

            /**
             * Stores the value as given. Setting it leaves min and max untouched, since each of
             * the three fields has its own setter.
             */
            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
