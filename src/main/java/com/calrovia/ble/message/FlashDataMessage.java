/*
 * Records a flash region as start and end address strings, its content text and an info type. Its
 * fields can only be set, and they are read back only through toString.
 */
package com.calrovia.ble.message;

import com.calrovia.ble.bean.constant.FlashInfoType;

/**
 *  flash data message
 *
 */
public class FlashDataMessage
{
	private String startAddress;//start address
	private String endAddress;//end address
	private String content;
	/**
	 * Set apart from the addresses, so toString prints null until setType is called.
	 */
	private FlashInfoType type;
	public void setType(FlashInfoType type)
	{
		this.type = type;
	}

	public void setStartAddress(String startAddress)
	{
		this.startAddress = startAddress;
	}

	public void setEndAddress(String endAddress)
	{
		this.endAddress = endAddress;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	@Override
	public String toString()
	{
		return "FlashDataMessage [startAddress=" + startAddress
				+ ", endAddress=" + endAddress + ", content=" + content
				+ ", type=" + type + "]";
	}

}
