/*
 * Holds the detail of one measurement record, wrapped in a single data object. That object carries
 * reading values and status texts, a nested DetailDesc of dia, heart and sys strings, and a list
 * of Recommend goods entries. Every class here is Serializable, and the nested ones are inner
 * rather than static, so each object keeps a reference to the one enclosing it. Serializing an
 * item therefore also writes its enclosing bean. Accessors only read or replace a field; all
 * values are strings and start as null.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * Implements Serializable along with its nested classes. The inner-class chain needs this, because
 * each nested instance carries its outer instance when written out.
 */
public class GetSphygRecordDetail extends BaseParserBean implements java.io.Serializable{

	/**
	 * A single record rather than a list. It is null until set, so a chain like
	 * getData().getStatus() needs a null check first.
	 */
	private SphygRecordDetailItemBean data;

	public SphygRecordDetailItemBean getData() {
		return data;
	}

	public void setData(SphygRecordDetailItemBean data) {
		this.data = data;
	}

	/**
	 * Inner (non-static) class. Creating one outside the outer bean needs an instance, as in
	 * outer.new SphygRecordDetailItemBean(), and each item holds that outer reference.
	 */
	public class SphygRecordDetailItemBean implements java.io.Serializable{
		private String status;
		private String measurement_date;
		private String type;
		private String phone;
		/**
		 * Pressure and heart-rate readings are text, so parse them before comparing: as strings,
		 * "120" compares smaller than "95".
		 */
		private String systolic_pressure;
		private String diastolic_pressure;
		private String date;
		private String deviceid;
		private String id;
		/**
		 * Separate from the flat systolic_pressure, diastolic_pressure and heart_rate fields;
		 * nothing here keeps the two sets of values in step.
		 */
		private DetailDesc detailDesc;
		private String heart_rate;
		private String userno;
		private String irregular_heartbeat;
		private String statusDesc;
		private String movement_error;
		private String statusMemo;
		private String sn;
		private String remindMemo;
		/**
		 * Goods suggestions attached to the record. This is null, not empty, when never set, and
		 * the setter stores the given list without copying.
		 */
		private List<Recommend> recommend;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public DetailDesc getDetailDesc() {
			return detailDesc;
		}

		public void setDetailDesc(DetailDesc detailDesc) {
			this.detailDesc = detailDesc;
		}

		public String getDeviceid() {
			return deviceid;
		}

		public void setDeviceid(String deviceid) {
			this.deviceid = deviceid;
		}

		public String getDiastolic_pressure() {
			return diastolic_pressure;
		}

		public void setDiastolic_pressure(String diastolic_pressure) {
			this.diastolic_pressure = diastolic_pressure;
		}

		public String getHeart_rate() {
			return heart_rate;
		}

		public void setHeart_rate(String heart_rate) {
			this.heart_rate = heart_rate;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIrregular_heartbeat() {
			return irregular_heartbeat;
		}

		public void setIrregular_heartbeat(String irregular_heartbeat) {
			this.irregular_heartbeat = irregular_heartbeat;
		}

		public String getMeasurement_date() {
			return measurement_date;
		}

		public void setMeasurement_date(String measurement_date) {
			this.measurement_date = measurement_date;
		}

		public String getMovement_error() {
			return movement_error;
		}

		public void setMovement_error(String movement_error) {
			this.movement_error = movement_error;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public List<Recommend> getRecommend() {
			return recommend;
		}

		public void setRecommend(List<Recommend> recommend) {
			this.recommend = recommend;
		}

		public String getRemindMemo() {
			return remindMemo;
		}

		public void setRemindMemo(String remindMemo) {
			this.remindMemo = remindMemo;
		}

		public String getSn() {
			return sn;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatusDesc() {
			return statusDesc;
		}

		public void setStatusDesc(String statusDesc) {
			this.statusDesc = statusDesc;
		}

		public String getStatusMemo() {
			return statusMemo;
		}

		public void setStatusMemo(String statusMemo) {
			this.statusMemo = statusMemo;
		}

		public String getSystolic_pressure() {
			return systolic_pressure;
		}

		public void setSystolic_pressure(String systolic_pressure) {
			this.systolic_pressure = systolic_pressure;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getUserno() {
			return userno;
		}

		public void setUserno(String userno) {
			this.userno = userno;
		}

		/**
		 * Also an inner class, so each instance is bound to an item instance and, through it, to
		 * the outer bean.
		 */
		public class DetailDesc implements java.io.Serializable{

			private String dia;
			private String heart;
			private String sys;

			public String getDia() {
				return dia;
			}

			public String getHeart() {
				return heart;
			}

			public String getSys() {
				return sys;
			}

			public void setDia(String dia) {
				this.dia = dia;
			}

			public void setHeart(String heart) {
				this.heart = heart;
			}

			public void setSys(String sys) {
				this.sys = sys;
			}
		}

		/**
		 * Inner class holding one suggested goods entry's id, price, picture and title as strings;
		 * like DetailDesc, it needs an enclosing item instance to be created.
		 */
		public  class Recommend implements java.io.Serializable{
			private String recommend_goods_id;
			private String recommend_goods_price;
			private String recommend_goods_show_pic;
			private String recommend_goods_title;

			public String getRecommend_goods_show_pic() {
				return recommend_goods_show_pic;
			}

			public void setRecommend_goods_show_pic(String recommend_goods_show_pic) {
				this.recommend_goods_show_pic = recommend_goods_show_pic;
			}

			public void setRecommend_goods_price(String recommend_goods_price) {
				this.recommend_goods_price = recommend_goods_price;
			}

			public String getRecommend_goods_price() {
				return recommend_goods_price;
			}

			public String getRecommend_goods_id() {
				return recommend_goods_id;
			}

			public void setRecommend_goods_id(String recommend_goods_id) {
				this.recommend_goods_id = recommend_goods_id;
			}

			public String getRecommend_goods_title() {
				return recommend_goods_title;
			}

			public void setRecommend_goods_title(String recommend_goods_title) {
				this.recommend_goods_title = recommend_goods_title;
			}
		}

	}
}
