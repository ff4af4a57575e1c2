package com.calrovia.wificonfig;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Wi-Fi 设备的一键配网：手机在当前局域网内反复广播 UDP 包，把 SSID 与密码编码在包的长度中；
 * 设备连上路由器后，在局域网内广播手机随机发出的一个字节，收到即配网成功。
 *
 * <p>包长序列：引导段 {@link #GUIDE}，之后对数据的每个字节 k 发出两个包：
 * 序号 {@code INDEX_BASE + k}、数值 {@code DATA_BASE + 字节}。数据为
 * [SSID 长度][SSID][密码长度][密码][随机字节][前面各字节的异或校验]。</p>
 */
public class LSWifiConfig {
	static final int[] GUIDE = { 515, 514, 513, 512 };
	static final int DATA_BASE = 0x100;
	static final int INDEX_BASE = 0x300;
	/** 手机广播的端口与设备回复的端口 */
	static final int SEND_PORT = 10000;
	static final int REPLY_PORT = 10001;
	private static final int SEND_INTERVAL_MS = 5;

	private static LSWifiConfig instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LSWifiConfigDelegate delegate;
	private int timeoutSeconds = 60;
	/**
	 * Each start bumps this. A run whose number no longer matches stops sending and reports
	 * nothing.
	 */
	private volatile int session;

	public static synchronized LSWifiConfig shared() {
		if (instance == null) {
			instance = new LSWifiConfig();
		}
		return instance;
	}

	public void setDelegate(LSWifiConfigDelegate delegate) {
		this.delegate = delegate;
	}

	/** 超时（秒） */
	public void setTimeout(int seconds) {
		this.timeoutSeconds = seconds;
	}

	/** 开始配网；再次调用会结束上一次 */
	public void startConfig(final String ssid, final String password) {
		final int current = ++session;
		// The device must echo this byte. A reply with any other first byte is ignored.
		final byte random = (byte) new Random().nextInt(256);
		final int[] lengths = encode(ssid, password, random);
		// The timeout is read here, so setTimeout during a run does not change it.
		final long deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
		new Thread("LSWifiConfig") {
			@Override
			public void run() {
				finish(current, configure(current, lengths, random, deadline));
			}
		}.start();
	}

	/** 引导段加每个数据字节的序号包与数值包 */
	static int[] encode(String ssid, String password, byte random) {
		Charset utf8 = Charset.forName("UTF-8");
		byte[] s = ssid == null ? new byte[0] : ssid.getBytes(utf8);
		byte[] p = password == null ? new byte[0] : password.getBytes(utf8);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// write(int) keeps only the low 8 bits of the length.
		data.write(s.length);
		data.write(s, 0, s.length);
		data.write(p.length);
		data.write(p, 0, p.length);
		data.write(random);
		// XOR over every byte written so far, the length bytes and random included.
		byte crc = 0;
		for (byte b : data.toByteArray()) {
			crc ^= b;
		}
		data.write(crc);
		byte[] bytes = data.toByteArray();
		// Example: SSID "ab" and password "1" give 7 data bytes and 4 + 14 = 18 lengths.
		int[] lengths = new int[GUIDE.length + bytes.length * 2];
		System.arraycopy(GUIDE, 0, lengths, 0, GUIDE.length);
		for (int k = 0; k < bytes.length; k++) {
			lengths[GUIDE.length + k * 2] = INDEX_BASE + k;
			lengths[GUIDE.length + k * 2 + 1] = DATA_BASE + (bytes[k] & 0xff);
		}
		return lengths;
	}

	private LSWifiConfigCode configure(int current, int[] lengths, byte random, long deadline) {
		List<InetAddress> targets = broadcastAddresses();
		if (targets.isEmpty()) {
			return LSWifiConfigCode.Failed;
		}
		DatagramSocket sender = null;
		DatagramSocket receiver = null;
		try {
			sender = new DatagramSocket();
			sender.setBroadcast(true);
			// Created unbound so reuse can be set before bind; it has no effect after bind.
			receiver = new DatagramSocket(null);
			receiver.setReuseAddress(true);
			receiver.bind(new InetSocketAddress(REPLY_PORT));
			// Each receive waits at most 5 ms, and this wait also paces the sends.
			receiver.setSoTimeout(SEND_INTERVAL_MS);
			// Only the packet length carries data; the content stays all zero. Every length must
			// be at most 1500. Index packets reach that limit at k = 732.
			byte[] buffer = new byte[1500];
			DatagramPacket reply = new DatagramPacket(new byte[64], 64);
			while (current == session && System.currentTimeMillis() < deadline) {
				for (int length : lengths) {
					for (InetAddress target : targets) {
						sender.send(new DatagramPacket(buffer, length, target, SEND_PORT));
					}
					// Checked after every length, so a reply stops the sending at once.
					if (receivedReply(receiver, reply, random)) {
						return LSWifiConfigCode.Success;
					}
					if (current != session || System.currentTimeMillis() >= deadline) {
						break;
					}
				}
			}
			// null marks a run that a newer start replaced; finish drops it.
			return current == session ? LSWifiConfigCode.TimeOut : null;
		} catch (IOException e) {
			return LSWifiConfigCode.Failed;
		} finally {
			if (sender != null) {
				sender.close();
			}
			if (receiver != null) {
				receiver.close();
			}
		}
	}

	/** 设备回复的首字节为手机发出的随机字节 */
	private static boolean receivedReply(DatagramSocket receiver, DatagramPacket reply, byte random) throws IOException {
		try {
			receiver.receive(reply);
			// A packet with the wrong first byte counts as no reply, and sending goes on.
			return reply.getLength() > 0 && reply.getData()[0] == random;
		} catch (SocketTimeoutException e) {
			return false;
		}
	}

	/** 各个已启用网卡的 IPv4 广播地址 */
	private static List<InetAddress> broadcastAddresses() {
		List<InetAddress> addresses = new ArrayList<InetAddress>();
		try {
			// getNetworkInterfaces can return null, and Collections.list then throws the
			// NullPointerException caught below.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nif.isUp() || nif.isLoopback()) {
					continue;
				}
				for (InterfaceAddress address : nif.getInterfaceAddresses()) {
					// IPv6 addresses have no broadcast address, so only IPv4 ones are kept.
					if (address.getBroadcast() != null) {
						addresses.add(address.getBroadcast());
					}
				}
			}
		} catch (SocketException e) {
			// 无网卡信息时视为无可用网络
		} catch (NullPointerException e) {
			// 没有任何网卡
		}
		return addresses;
	}

	/** 本次配网仍是最新一次时，在主线程回调结果 */
	private void finish(final int current, final LSWifiConfigCode code) {
		if (code == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Checked again on the main thread, because a newer start may come between post
				// and run.
				if (current == session && delegate != null) {
					delegate.wifiConfigCallBack(LSWifiConfig.this, code);
				}
			}
		});
	}
}
