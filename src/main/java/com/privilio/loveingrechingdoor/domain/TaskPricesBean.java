/*
 * Task billing reply holding one result with spprice, sspname, calculate_price and spunit, all
 * strings. Unlike the other BaseParserBean subclasses in these files it is not Serializable, so it
 * cannot be put into a Bundle as a Serializable extra.
 */
package com.privilio.loveingrechingdoor.domain;

/**
 * 任务计费
 * 
 */
public class TaskPricesBean extends BaseParserBean {
	/**
	 * Package-private, so code in the same package can set it without calling setResult.
	 */
	TaskPricesResultBean result;

	public void setResult(TaskPricesResultBean result) {
		this.result = result;
	}

	public TaskPricesResultBean getResult() {
		return result;
	}

	/**
	 * An inner class, so it needs an enclosing TaskPricesBean to be created; its prices are text
	 * and must be parsed before any calculation.
	 */
	public class TaskPricesResultBean {
		private String spprice;
		private String sspname;
		private String calculate_price;
		private String spunit;

		public String getSpprice() {
			return spprice;
		}

		public void setSpprice(String spprice) {
			this.spprice = spprice;
		}

		public String getSspname() {
			return sspname;
		}

		public void setSspname(String sspname) {
			this.sspname = sspname;
		}

		public String getCalculate_price() {
			return calculate_price;
		}

		public void setCalculate_price(String calculate_price) {
			this.calculate_price = calculate_price;
		}

		public String getSpunit() {
			return spunit;
		}

		public void setSpunit(String spunit) {
			this.spunit = spunit;
		}
	}
}
