/*
 * Pairs an on/off flag with a raw list of alarm clock entries, both readable only through
 * toString.
 */
package com.calrovia.ble.message;

import java.util.List;

public class PedometerAlarmClockSetting
{

	private boolean enable;
	/**
	 * Held by reference, so later edits to the passed list appear in toString.
	 */
	private List alarmClocks;

	public void setAlarmClocks(List alarmClocks)
	{
		this.alarmClocks = alarmClocks;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	@Override
	public String toString()
	{
		return "PedometerAlarmClockSetting [enable=" + enable
				+ ", alarmClocks=" + alarmClocks + "]";
	}

}
