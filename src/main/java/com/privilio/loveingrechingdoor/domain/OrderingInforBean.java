/*
 * Carries one orderurl string with plain accessors, on top of whatever members BaseParserBean
 * supplies.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class OrderingInforBean extends BaseParserBean implements Serializable{
	private String orderurl;

	public String getOrderurl() {
		return orderurl;
	}

	public void setOrderurl(String orderurl) {
		this.orderurl = orderurl;
	}
	
}
