/*
 * Holds the reply to a withdrawal request: card number, money, two message strings and an
 * is_share_mail value, all strings alongside the inherited base fields.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * 提现申请
 *
 */
public class TakeMoneyBean extends BaseParserBean  implements Serializable{
	private String cardnumber;
	/**
	 * Stored as text, so a value such as "100.00" needs parsing before arithmetic.
	 */
	private String money;
	private String message1;
	private String message2;
	/**
	 * Kept as a string, so checks compare text, not a boolean.
	 */
	private String is_share_mail;
	public String getIs_share_mail() {
		return is_share_mail;
	}

	public void setIs_share_mail(String is_share_mail) {
		this.is_share_mail = is_share_mail;
	}
	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMessage1() {
		return message1;
	}

	public void setMessage1(String message1) {
		this.message1 = message1;
	}

	public String getMessage2() {
		return message2;
	}

	public void setMessage2(String message2) {
		this.message2 = message2;
	}
	
}
