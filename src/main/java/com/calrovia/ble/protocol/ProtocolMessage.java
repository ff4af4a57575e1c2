/*
 * Holds one protocol message as an operating directive plus raw command bytes; the packet list is
 * not set by the constructor, so it stays null until setPackets is called.
 */
package com.calrovia.ble.protocol;

import java.util.ArrayList;
import java.util.Arrays;

public class ProtocolMessage {
	
	private OperatingDirective operatingDirective;
	private byte[] commandData;
	/**
	 * Raw ArrayList, so the element type is not checked.
	 */
	private ArrayList packets;
	
	public ProtocolMessage(OperatingDirective operatingDirective,byte[] commandData)
	{
		this.setOperatingDirective(operatingDirective);
		// The byte array is stored by reference, so later changes by the caller show up here.
		this.setCommandData(commandData);
	}
	
	
	public void setOperatingDirective(OperatingDirective operatingDirective) {
		this.operatingDirective = operatingDirective;
	}
	public void setPackets(ArrayList packets) {
		this.packets = packets;
	}
	public void setCommandData(byte[] commandData) {
		this.commandData = commandData;
	}
	public byte[] getCommandData() {
		return commandData;
	}


	public OperatingDirective getOperatingDirective() {
		return operatingDirective;
	}
	public ArrayList getPackets() {
		return packets;
	}


	@Override
	public String toString() {
		// Arrays.toString prints the byte values themselves rather than the array's identity.
		return "ProtocolMessage [operatingDirective=" + operatingDirective
				+ ", commandData=" + Arrays.toString(commandData)
				+ ", packets=" + packets + "]";
	}
	
	
	
	
	
}
