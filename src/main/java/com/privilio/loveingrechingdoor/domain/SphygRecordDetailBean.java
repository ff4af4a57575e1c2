/*
 * Carries the detail of one blood-pressure measurement: a code, a message and one data item. The
 * item adds a phone, a second date field, status texts, a list of recommended goods, per-reading
 * description texts and a reminder memo. Code and message are declared again here as public
 * fields, and the overridden accessors read and write these fields. The nested types form a tree:
 * this bean owns the data item, and the item owns the Recommend entries and one DetailDesc; each
 * of these is an inner class tied to its enclosing instance.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 测量详情数据解析
 */
public class SphygRecordDetailBean extends BaseParserBean implements Serializable {
	/**
	 * Public, so code may set it directly or through setCode; both routes touch this same field.
	 */
	public String code;
	/**
	 * The single detail record; it stays null until set, so check it before reading any reading or
	 * status.
	 */
	public SphygRecordDetailItemBean data;
	public String message;

	public SphygRecordDetailItemBean getData() {
		return data;
	}

	public void setData(SphygRecordDetailItemBean data) {
		this.data = data;
	}

	/**
	 * Overrides the base accessor, so a caller holding a BaseParserBean reference still gets the
	 * code stored in this class's field.
	 */
	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Like getCode, this returns the message field declared here, whoever calls it.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The measurement detail; it repeats the list item's reading fields and adds phone, date,
	 * recommendations, detail texts and a reminder memo.
	 */
	public class SphygRecordDetailItemBean<T> implements Serializable{
		private String id;
		private String phone;
		private String deviceid;
		private String sn;
		/**
		 * 舒张压
		 */
		private String diastolic_pressure;
		/**
		 * 血压收缩压
		 */
		private String systolic_pressure;
		/**
		 * 心率数据
		 */
		private String heart_rate;
		/**
		 * 心率不齐检测 1有 0无
		 */
		private String irregular_heartbeat;
		/**
		 * 手臂移动错误 1偏移/0正常
		 */
		private String movement_error;
		private String userno;
		/**
		 * 测量时间
		 */
		private String measurement_date;
		
		/**
		 * 测量时间
		 */
		private String date;
		
		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		private String status;
		private String statusMemo;
		private String statusDesc;
		/**
		 * Goods recommended alongside the result; it may be null or empty when the reply carries
		 * none.
		 */
		private List<Recommend> recommend;
		/**
		 * One object holding separate texts under sys, dia and heart.
		 */
		private DetailDesc detailDesc;
		/**
		 * Reminder text kept apart from statusMemo and statusDesc.
		 */
		private String remindMemo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getDeviceid() {
			return deviceid;
		}

		public void setDeviceid(String deviceid) {
			this.deviceid = deviceid;
		}

		public String getSn() {
			return sn;
		}

		public void setSn(String sn) {
			this.sn = sn;
		}

		public String getDiastolic_pressure() {
			return diastolic_pressure;
		}

		public void setDiastolic_pressure(String diastolic_pressure) {
			this.diastolic_pressure = diastolic_pressure;
		}

		public String getSystolic_pressure() {
			return systolic_pressure;
		}

		public void setSystolic_pressure(String systolic_pressure) {
			this.systolic_pressure = systolic_pressure;
		}

		public String getHeart_rate() {
			return heart_rate;
		}

		public void setHeart_rate(String heart_rate) {
			this.heart_rate = heart_rate;
		}

		public String getIrregular_heartbeat() {
			return irregular_heartbeat;
		}

		public void setIrregular_heartbeat(String irregular_heartbeat) {
			this.irregular_heartbeat = irregular_heartbeat;
		}

		public String getMovement_error() {
			return movement_error;
		}

		public void setMovement_error(String movement_error) {
			this.movement_error = movement_error;
		}

		public String getUserno() {
			return userno;
		}

		public void setUserno(String userno) {
			this.userno = userno;
		}

		public String getMeasurement_date() {
			return measurement_date;
		}

		public void setMeasurement_date(String measurement_date) {
			this.measurement_date = measurement_date;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}
		
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatusMemo() {
			return statusMemo;
		}

		public void setStatusMemo(String statusMemo) {
			this.statusMemo = statusMemo;
		}

		public String getStatusDesc() {
			return statusDesc;
		}

		public void setStatusDesc(String statusDesc) {
			this.statusDesc = statusDesc;
		}

		public List<Recommend> getRecommend() {
			return recommend;
		}

		public void setRecommend(List<Recommend> recommend) {
			this.recommend = recommend;
		}

		public DetailDesc getDetailDesc() {
			return detailDesc;
		}

		public void setDetailDesc(DetailDesc detailDesc) {
			this.detailDesc = detailDesc;
		}

		public String getRemindMemo() {
			return remindMemo;
		}

		public void setRemindMemo(String remindMemo) {
			this.remindMemo = remindMemo;
		}

		/**
		 * 商品
		 */
		public class Recommend implements Serializable{
			/**
			 * Every field of Recommend is a string, even where the sample values in the notes
			 * below are numbers such as 5 or 0, so comparisons are done as text or after parsing.
			 */
			private String id;
			//"recommend_goods_id": 5,
			private String recommend_goods_id;
			//type": 0
			private String type;
			//"recommend_sspid": 0
			private String recommend_sspid;
			//"smart_goods_type": 1,
			private String smart_goods_type;
			//"status": 1,
			private String status;
			//"recommend_goods_show_pic"
			private String recommend_goods_show_pic;
			//"recommend_goods_price"
			private String recommend_goods_price;
			//"recommend_goods_title"
			private String recommend_goods_title;
			
			
			/**
			 * Returns the picture field unchanged; loading or resolving it is left to the caller.
			 */
			public String getRecommend_goods_show_pic() {
				return recommend_goods_show_pic;
			}

			public void setRecommend_goods_show_pic(String recommend_goods_show_pic) {
				this.recommend_goods_show_pic = recommend_goods_show_pic;
			}

			/**
			 * Price is stored as text, so a value such as "19.90" must be parsed before any
			 * arithmetic.
			 */
			public void setRecommend_goods_price(String recommend_goods_price) {
				this.recommend_goods_price = recommend_goods_price;
			}
			
			public String getRecommend_goods_price() {
				return recommend_goods_price;
			}
			
			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getSmart_goods_type() {
				return smart_goods_type;
			}

			public void setSmart_goods_type(String smart_goods_type) {
				this.smart_goods_type = smart_goods_type;
			}

			public String getRecommend_goods_id() {
				return recommend_goods_id;
			}

			public void setRecommend_goods_id(String recommend_goods_id) {
				this.recommend_goods_id = recommend_goods_id;
			}

			public String getRecommend_sspid() {
				return recommend_sspid;
			}

			public void setRecommend_sspid(String recommend_sspid) {
				this.recommend_sspid = recommend_sspid;
			}

			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getRecommend_goods_title() {
				return recommend_goods_title;
			}

			public void setRecommend_goods_title(String recommend_goods_title) {
				this.recommend_goods_title = recommend_goods_title;
			}

		}

		/**
		 * Three description strings, one for each of sys, dia and heart; all are null until set.
		 */
		public class DetailDesc implements Serializable{
			private String sys;
			private String dia;
			private String heart;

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
	}
}
