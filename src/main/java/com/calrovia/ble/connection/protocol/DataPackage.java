/*
 * Wraps one outgoing command with its target service, characteristic, write mode, profile and
 * expected response type, and splits the command into hex-string pieces of 20 bytes each.
 * receiveChunk gathers incoming packets as hex and, when as many have arrived as were sent,
 * reports whether they match those pieces. The piece list is fixed after construction; only the
 * received list changes.
 */
package com.calrovia.ble.connection.protocol;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.packet.ResponseType;
import com.calrovia.ble.util.TextEncoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DataPackage {

	private byte[] content;
	private UUID serviceUuid;
	private UUID characteristicUuid;
	private int writeMode;
	private PacketProfile cmdCode;
	private int chunkSize = 20;
	private List chunks = new ArrayList();
	private List receivedChunks = new ArrayList();
	
	/**
	 * @return the responseType
	 */
	public ResponseType getResponseType() {
		return responseType;
	}

	private ResponseType responseType;

	/**
	 * @param command
	 * @param serviceUuid
	 * @param characteristicUuid
	 * @param writeMode
	 */
	public DataPackage(byte[] command, UUID serviceUuid, UUID characteristicUuid, int writeMode, PacketProfile packetProfile, ResponseType responseType) {
		this.content = command;
		this.serviceUuid = serviceUuid;
		this.characteristicUuid = characteristicUuid;
		this.writeMode = writeMode;
		this.cmdCode = packetProfile;
		this.responseType = responseType;
		String value = TextEncoder.toHexString(command);
		int offset = 0;
		// A 45-byte command gives 90 hex characters, split 40, 40, 10: three chunks.
		while (offset < value.length()) {
			int chatSize = Math.min(chunkSize * 2, value.length() - offset);
			String strs = value.substring(offset, offset + chatSize);
			chunks.add(strs);
			offset += chatSize;
		}
	}

	/**
	 * True only when the received count reaches the chunk count and the pieces match the sent ones
	 * in any order.
	 */
	public boolean receiveChunk(byte[] d) {
		boolean fetched = false;
		String recPkg = TextEncoder.toHexString(d);
		receivedChunks.add(recPkg);
		if (receivedChunks.size() == chunks.size()) {
			List copyChunk = new ArrayList(receivedChunks);
			Iterator it = chunks.iterator();
			while (it.hasNext()) {
				String dd = (String) it.next();
				// Each expected piece consumes at most one equal received piece, so repeated
				// pieces must repeat equally often.
				Iterator it2 = copyChunk.iterator();
				while (it2.hasNext()) {
					String ch = (String) it2.next();
					if (dd.equals(ch)) {
						copyChunk.remove(ch);
						break;
					}
				}
			}
			if (copyChunk.size() == 0) {
				fetched = true;
			}
		}
		// Once the count is reached the buffer resets even on a mismatch, so the next packet
		// starts a new round; with no chunks every call clears and returns false.
		if (fetched || receivedChunks.size() >= chunks.size()) {
			receivedChunks.clear();
		}
		return fetched;
	}

	/**
	 * @return the content
	 */
	public byte[] getContent() {
		return content;
	}

	/**
	 * @return the serviceUuid
	 */
	public UUID getServiceUuid() {
		return serviceUuid;
	}

	/**
	 * @return the characteristicUuid
	 */
	public UUID getCharacteristicUuid() {
		return characteristicUuid;
	}

	/**
	 * @return the writeMode
	 */
	public int getWriteMode() {
		return writeMode;
	}

	/**
	 * @return the cmdCode
	 */
	public PacketProfile getCmdCode() {
		return cmdCode;
	}

	@Override
	public String toString() {
		return "DataPackageA6 [content=" + content + ", service=" + serviceUuid + ", characteristic=" + characteristicUuid + ", writeMode=" + writeMode + ", cmdCode=" + cmdCode + ", responseType=" + responseType + "]";
	}

}
