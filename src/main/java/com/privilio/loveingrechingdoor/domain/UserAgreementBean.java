/*
 * Holds a code and the user agreement text; it neither extends BaseParserBean nor implements
 * Serializable, so it declares its own code field.
 */
package com.privilio.loveingrechingdoor.domain;

public class UserAgreementBean {

	private String code;
	private String user_agreement;

	public String getUser_agreement() {
		return user_agreement;
	}

	public void setUser_agreement(String user_agreement) {
		this.user_agreement = user_agreement;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
