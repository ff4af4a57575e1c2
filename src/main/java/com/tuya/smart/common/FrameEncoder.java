/*
 * Netty outbound encoder that turns each TuyaFrame into bytes for one gateway connection. encode
 * casts the message and hands it to encodeFrame. On every call, encodeFrame picks
 * FrameCodec.encode or encodeLegacy from the gateway version and copies the result into the output
 * buffer.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.hardware.config.HardwareConfig;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class FrameEncoder extends MessageToByteEncoder {
    private final HgwBean gateway;

    @Override
    protected void encode(ChannelHandlerContext context, Object o, ByteBuf byteBuf) throws Exception {
        encodeFrame(context, (TuyaFrame)o, byteBuf);
    }


    public FrameEncoder(HgwBean gw) {
        this.gateway = gw;
    }

    protected void encodeFrame(ChannelHandlerContext ctx, TuyaFrame msg, ByteBuf out) {
        try {
            ByteBuf byteBuf;
            if(HardwareConfig.isNewProcotol(gateway.getVersion())) {
                byteBuf = FrameCodec.encode(msg);
            } else {
                byteBuf = FrameCodec.encodeLegacy(msg);
            }
            out.writeBytes(byteBuf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
