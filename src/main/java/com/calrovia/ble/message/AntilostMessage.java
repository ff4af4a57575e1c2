/*
 * Holds a single on/off flag that can only be set and then shown through toString.
 */
package com.calrovia.ble.message;

public class AntilostMessage
{
	private boolean enable;

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	@Override
	public String toString()
	{
		return "AntilostMessage [enable=" + enable + "]";
	}
	
	
}
