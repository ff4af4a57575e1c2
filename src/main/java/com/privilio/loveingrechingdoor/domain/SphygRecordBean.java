/*
 * Holds one page of blood-pressure measurement records parsed from a response: the inherited base
 * fields, a list of record items and a page descriptor. Each item carries the raw readings, two
 * flag fields and a status with its label and texts, all kept as strings, so callers must parse
 * them before any numeric comparison. Items compare equal by id alone, so list calls such as
 * contains, indexOf or remove match a record by its id even when its other fields differ.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 测量记录数据解析
 */
public class SphygRecordBean extends BaseParserBean implements Serializable {
	/**
	 * Records of the current page; it stays null until set, so callers check it before iterating.
	 */
	private List<SphygRecordItemBean> list;
	/**
	 * Paging data for the list; pageNum is a string while nums and pagesize are ints, so an unset
	 * count reads as 0, not null.
	 */
	private Page pages;

	public List<SphygRecordItemBean> getList() {
		return list;
	}

	public void setList(List<SphygRecordItemBean> list) {
		this.list = list;
	}

	public Page getPages() {
		return pages;
	}

	public void setPages(Page pages) {
		this.pages = pages;
	}

	/**
	 * A non-static inner class, so each Page instance belongs to an enclosing SphygRecordBean and
	 * cannot be built without one.
	 */
	public class Page implements Serializable{
		private int nums;
		private String pageNum;
		private int pagesize;
		public int getNums() {
			return nums;
		}
		public void setNums(int nums) {
			this.nums = nums;
		}
		public String getPageNum() {
			return pageNum;
		}
		public void setPageNum(String pageNum) {
			this.pageNum = pageNum;
		}
		public int getPagesize() {
			return pagesize;
		}
		public void setPagesize(int pagesize) {
			this.pagesize = pagesize;
		}
	}

	/**
	 * One measurement record; the flag fields hold "1" or "0" as text, so checks must compare
	 * strings, for example "1".equals(getMovement_error()).
	 */
	public class SphygRecordItemBean implements Serializable{
		private String id;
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
		
		//血压状况（0-3:低血压，4-5：正常血压，6-7：理想血压，8-11：正常高值，12-15：轻度高血压，16-17：中度高血压，18-19+：重度高血压）
		private String name;
		//0：低血压， 1：理想血压， 2：正常血压， 3：正常高值，4：轻度高血压，5：中度高血压，6：重度高血压
		private String status;
		//当前状态含义
		private String statusMemo;
		//当前状态描述
		private String statusDesc;
		
		/**
		 * Equality depends only on id: two records with id "12" are equal even if their pressures
		 * differ.
		 */
		@Override
		public boolean equals(Object o) {
			// Expects a SphygRecordItemBean, because it casts the argument without a type check
			// first.
			SphygRecordItemBean item=(SphygRecordItemBean) o;
			// Needs this item's id to be set, because equals is called on getId() directly.
			return getId().equals(item.getId());
		}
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
		
		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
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
		
		
	}
}
