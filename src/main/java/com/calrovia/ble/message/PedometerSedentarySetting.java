/*
 * Pairs an on/off flag with a raw list of sedentary entries, both readable only through toString.
 */
package com.calrovia.ble.message;

import java.util.List;

public class PedometerSedentarySetting
{
	private boolean enable;
	/**
	 * Held by reference, so later edits to the passed list appear in toString.
	 */
	private List sedentaryInfos;

	public void setSedentaryInfos(List sedentaryInfos)
	{
		this.sedentaryInfos = sedentaryInfos;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	@Override
	public String toString()
	{
		return "PedometerSedentarySetting [enable=" + enable
				+ ", sedentaryInfos=" + sedentaryInfos + "]";
	}

}
