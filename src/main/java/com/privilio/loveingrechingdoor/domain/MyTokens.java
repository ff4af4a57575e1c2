/*
 * Holds a message string and one tokenDetail with an int count and its String description. Unlike
 * the other beans here, it does not extend BaseParserBean, and tokenDetail is an inner class
 * needing an enclosing MyTokens instance.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class MyTokens implements Serializable {
	private String Message;
	
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public tokenDetail getData() {
		return data;
	}
	public void setData(tokenDetail data) {
		this.data = data;
	}

	private tokenDetail data;
	
public class tokenDetail implements Serializable{
	private int tokens;
	
	public int getTokens() {
		return tokens;
	}
	public void setTokens(int tokens) {
		this.tokens = tokens;
	}
	public String getTokens_desc() {
		return tokens_desc;
	}
	public void setTokens_desc(String tokens_desc) {
		this.tokens_desc = tokens_desc;
	}
	private String tokens_desc;//Token说明
}

	}
