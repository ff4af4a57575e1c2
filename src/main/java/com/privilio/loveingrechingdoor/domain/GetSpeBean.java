/*
 * Holds a public result list of specials, each an inner record with id, parentid, unit and name
 * strings.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class GetSpeBean extends BaseParserBean {
	 public List<specials> result;

public class specials{
	public String id;
	public String parentid;
	public String unit;
	public String name;
}
}
