/*
 * Callback reporting a watch dial operation outcome as an int result.
 */
package com.solmeza.multi.inter;

public interface IWatchDialCallBack {

	void watchDialCallBack(int result);

}
