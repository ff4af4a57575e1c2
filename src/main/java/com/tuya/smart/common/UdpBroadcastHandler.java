/*
 * Turns UDP broadcast datagrams into HgwBean records for an IBroadcastMonitor. Each packet is
 * copied and decoded into a TuyaFrame. Its data is parsed as JSON, stamped with the receive time
 * and handed to the monitor. A packet that fails to decode or parse is logged and dropped.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.service.IBroadcastMonitor;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

public class UdpBroadcastHandler extends SimpleChannelInboundHandler {

    private IBroadcastMonitor monitor;

    public UdpBroadcastHandler(IBroadcastMonitor broadcastMonitor) {
        // Passing true lets the superclass release each received packet after messageReceived
        // returns, which is why handleDatagram works on a copy.
        super(true);
        this.monitor = broadcastMonitor;
    }

    @Override
    protected void messageReceived(ChannelHandlerContext context, Object o) throws Exception {
        handleDatagram(context, (DatagramPacket) o);
    }

    protected void handleDatagram(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
        // The copy has its own buffer, which the finally block below releases whether decoding
        // succeeds or fails.
        ByteBuf byteBuf = msg.copy().content();
        try {
            TuyaFrame tuyaFrame = FrameCodec.decodeBroadcast(byteBuf);
            if (tuyaFrame != null) {
                try {
                    // Parse failures are caught here, so one bad broadcast is logged without
                    // stopping the channel.
                    HgwBean hgwBean = JSONObject.parseObject(new String(tuyaFrame.getData()), HgwBean.class);
                    hgwBean.setLastSeenTime(System.currentTimeMillis());
                    // Locking on the handler serializes monitor calls when this one instance
                    // receives packets from more than one thread.
                    synchronized (this) {
                        monitor.dataReceived(hgwBean);
                    }
                } catch (Exception e) {
                    L.e("UDPBroadcastHandler", "UDP decode error: " + e.getMessage());
                }
            } else {
                L.e("UDPBroadcastHandler", "UDP decode error");
            }
        } finally {
            byteBuf.release();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        L.e("UDPBroadcastHandler", "udp exceptionCaught" + cause.getMessage());
    }
}
