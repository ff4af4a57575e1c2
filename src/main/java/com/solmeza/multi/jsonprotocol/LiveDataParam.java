/*
 * Parameter object wrapping a private int flag that only its constructor sets.
 */
package com.solmeza.multi.jsonprotocol;

public class LiveDataParam {

	private int flag;
	
	public LiveDataParam(int flag) {
		this.flag=flag;
	}

}
