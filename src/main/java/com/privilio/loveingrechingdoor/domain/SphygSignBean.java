/*
 * Parses the reply to a blood-pressure sign-in: a top-level sphyg_sign_vcurrency string plus a
 * nested SphygSign with sign-in counts and vcurrency amounts. Most values are strings, but
 * lastcount and integrate are ints and signsum is a double, so those three read as 0 or 0.0 when
 * unset, never null.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * 血压签到解析
 */
public class SphygSignBean extends BaseParserBean implements Serializable{
	/**
	 * Sign-in details; null until set, so check it before use.
	 */
	private SphygSign data;
	/**
	 * Kept at the top level, beside data rather than inside it, so it is read from this bean
	 * directly.
	 */
	private String sphyg_sign_vcurrency;

	public SphygSign getData() {
		return data;
	}

	public void setData(SphygSign data) {
		this.data = data;
	}

	public String getSphyg_sign_vcurrency() {
		return sphyg_sign_vcurrency;
	}

	public void setSphyg_sign_vcurrency(String sphyg_sign_vcurrency) {
		this.sphyg_sign_vcurrency = sphyg_sign_vcurrency;
	}

	/**
	 * Inner class tied to its enclosing SphygSignBean; the string amounts need parsing before they
	 * are added or compared.
	 */
	public class SphygSign implements Serializable {
		private String agotime;
		private String agointegrate;
		private String signcount;
		private String vcurrency;
		private String today_vcurrency;
		private String tomorrow_vcurrency;
		private String raffle_vcurrency;
		/**
		 * Primitive int, so an unset value is 0, not null.
		 */
		private int lastcount;
		private int integrate;
		/**
		 * A double, so fractional totals such as 2.5 keep their fraction.
		 */
		private double signsum;

		public String getAgotime() {
			return agotime;
		}

		public void setAgotime(String agotime) {
			this.agotime = agotime;
		}

		public String getAgointegrate() {
			return agointegrate;
		}

		public void setAgointegrate(String agointegrate) {
			this.agointegrate = agointegrate;
		}

		public String getSigncount() {
			return signcount;
		}

		public void setSigncount(String signcount) {
			this.signcount = signcount;
		}

		public String getVcurrency() {
			return vcurrency;
		}

		public void setVcurrency(String vcurrency) {
			this.vcurrency = vcurrency;
		}

		public String getToday_vcurrency() {
			return today_vcurrency;
		}

		public void setToday_vcurrency(String today_vcurrency) {
			this.today_vcurrency = today_vcurrency;
		}

		public String getTomorrow_vcurrency() {
			return tomorrow_vcurrency;
		}

		public void setTomorrow_vcurrency(String tomorrow_vcurrency) {
			this.tomorrow_vcurrency = tomorrow_vcurrency;
		}

		public String getRaffle_vcurrency() {
			return raffle_vcurrency;
		}

		public void setRaffle_vcurrency(String raffle_vcurrency) {
			this.raffle_vcurrency = raffle_vcurrency;
		}

		public int getLastcount() {
			return lastcount;
		}

		public void setLastcount(int lastcount) {
			this.lastcount = lastcount;
		}

		public int getIntegrate() {
			return integrate;
		}

		public void setIntegrate(int integrate) {
			this.integrate = integrate;
		}

		public double getSignsum() {
			return signsum;
		}

		public void setSignsum(double signsum) {
			this.signsum = signsum;
		}
	}

	
}
