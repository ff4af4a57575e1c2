/*
 * Callback that receives the boolean result of an anti-lost function request.
 */
package com.solmeza.multi.inter;

public interface IBaseFunctionCallBack {
	void AntiLostFunctionReply(boolean result);

}
