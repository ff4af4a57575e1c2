/*
 * Single parameterless notification that a device log fetch succeeded.
 */
package com.solmeza.multi.inter;

public interface IGetStrDeviceLog {
	void getStrDeviceLogSuccess();		
}
