/*
 * Request object for live data with a single public int flag.
 */
package com.solmeza.multi.jsonprotocol;

public class GetLiveData {

	public int flag;
}
