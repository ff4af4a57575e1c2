/*
 * Carries one pushed packet as mutable fields: the sender address text, the raw bytes, a packet
 * profile tag, a list of values, and optional phone-state and ANCS payload objects. Each setter
 * stores the reference it is given, and each getter hands back that same object, so the array and
 * the lists are shared with callers rather than copied.
 */
package com.calrovia.ble.message;

import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.constant.PacketProfile;

import java.util.Arrays;
import java.util.List;

public class BasePushMessage
{
	/**
	 * Only written by its setter and read by toString, since no getter exposes it.
	 */
	private String pushMacAddress;
	private byte[] pushData;
	private PacketProfile pushType;
	/**
	 * Raw list, so element types are not checked at compile time.
	 */
	private List pushValues;
	private PhoneStateMessage phoneStateMessage;
	private com.calrovia.ble.message.ancs.AncsMessage ancsDataObj;

	public com.calrovia.ble.message.ancs.AncsMessage getAncsDataObj()
	{
		return ancsDataObj;
	}

	public void setPhoneStateMessage(PhoneStateMessage phoneStateMessage)
	{
		this.phoneStateMessage = phoneStateMessage;
	}

	public void setPushType(PacketProfile pushType)
	{
		this.pushType = pushType;
	}

	public void setAncsDataObj(com.calrovia.ble.message.ancs.AncsMessage ancsDataObj)
	{
		this.ancsDataObj = ancsDataObj;
	}

	public void setPushMacAddress(String pushMacAddress)
	{
		this.pushMacAddress = pushMacAddress;
	}

	public void setPushValues(List pushValues)
	{
		this.pushValues = pushValues;
	}

	public void setPushData(byte[] pushData)
	{
		this.pushData = pushData;
	}

	public PhoneStateMessage getPhoneStateMessage()
	{
		return phoneStateMessage;
	}

	public List getPushValues()
	{
		return pushValues;
	}

	/**
	 * Returns the stored array itself, so a caller's edits also show up here and in toString.
	 */
	public byte[] getPushData()
	{
		return pushData;
	}

	public PacketProfile getPushType()
	{
		return pushType;
	}

	@Override
	public String toString()
	{
		// Arrays.toString prints each byte as a signed decimal, or null when no data was set.
		return "BasePushMessage [pushMacAddress=" + pushMacAddress
				+ ", pushData=" + Arrays.toString(pushData) + ", pushType="
				+ pushType + ", pushValues=" + pushValues
				+ ", phoneStateMessage=" + phoneStateMessage + ", ancsDataObj="
				+ ancsDataObj + "]";
	}

}
