/*
 * Inbound Netty handler that decodes raw gateway bytes into TuyaFrame objects and fires them to
 * the next inbound handler. The decoder, new or legacy, is chosen from the gateway version on each
 * message.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.config.HardwareConfig;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.ReferenceCountUtil;

public class ResponseHandler extends ChannelHandlerAdapter {

    private final HgwBean gateway;

    public ResponseHandler(HgwBean gw) {
        this.gateway = gw;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        TuyaFrame tuyaFrame = null;
        try {
            ByteBuf byteBuf = (ByteBuf) msg;
            if(HardwareConfig.isNewProcotol(gateway.getVersion())) {
                tuyaFrame = FrameCodec.decode(byteBuf);
            } else {
                tuyaFrame = FrameCodec.decodeLegacy(byteBuf);
            }
            //parse error skip it.
            if (tuyaFrame != null) {
                ctx.fireChannelRead(tuyaFrame);
            }
        } catch (Exception e) {
            L.d("TuyaResponseHandler", e.getMessage());
            e.printStackTrace();
        } finally {
            // This runs on every path, so the incoming buffer is released even when decoding
            // throws or returns null.
            ReferenceCountUtil.release(msg);
        }
    }
}
