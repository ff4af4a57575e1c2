/*
 * Inbound Netty handler that turns decoded TuyaFrames into HResponse objects for an ITCPConnect
 * and tells it when the channel becomes active. On each message, channelRead chooses the new or
 * legacy path from the gateway version. The new path delivers only code-zero STATUS frames with at
 * least three data bytes, through response3_2. The legacy path delivers every frame through
 * response. Exceptions reaching the handler are logged and close the channel.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.config.HardwareConfig;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.service.ITCPConnect;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

public class RouterHandler extends ChannelHandlerAdapter {

    private ITCPConnect tcpConnect;
    private final HgwBean gateway;

    public RouterHandler(ITCPConnect tcpConnect, HgwBean gw) {
        this.tcpConnect = tcpConnect;
        this.gateway = gw;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        tcpConnect.active(ctx);
    }

    @Override
    public void close(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
        ctx.close();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if(HardwareConfig.isNewProcotol(gateway.getVersion())) {
            handleNewProtocol(ctx, msg);
        } else {
           handleLegacyProtocol(ctx, msg);
        }
    }

    private void handleNewProtocol(ChannelHandlerContext ctx, Object msg) {
        TuyaFrame tuyaFrame = (TuyaFrame) msg;
        // A nonzero code drops the frame after logging. If data is present, it is decoded with the
        // default charset into the log message.
        if (tuyaFrame.getCode() != 0) {
            if (tuyaFrame.getData() != null) {
                L.e("TuyaRouterHandler", "error code" + tuyaFrame.getCode() + new String(tuyaFrame.getData()));
            } else {
                L.d("TuyaRouterHandler", "error code: " + tuyaFrame.getCode());
            }
        } else {
            HResponse response = new HResponse();
            response.setCode(tuyaFrame.getCode());
            response.setSeq(tuyaFrame.getSeq());
            response.setType(tuyaFrame.getType());
            try {
                // A code-zero frame of any other type gets a response built, but that response is
                // never delivered.
                if (tuyaFrame.getType() == FrameTypeEnum.STATUS.getType()) {
                    byte[] data = tuyaFrame.getData();
                    // For example, a 2-byte STATUS payload is logged and dropped, while 3 or more
                    // bytes are passed on as binary data.
                    if (data == null || data.length < 3) {
                        L.e("TuyaRouterHandler", "TCPConnect response data == null ");
                    } else {
                        response.setDataBinary(data);
                        tcpConnect.response3_2(response);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.d("TuyaRouterHandler", "TCPConnect handler Exception" + e.getMessage());
            }
        }
    }

    /**
     * Unlike the new path, frames with error codes are forwarded too, so the receiver must check
     * the code itself.
     */
    public void handleLegacyProtocol(ChannelHandlerContext ctx, Object msg) throws Exception {
        TuyaFrame tuyaFrame = (TuyaFrame) msg;
        HResponse response = new HResponse();
        response.setCode(tuyaFrame.getCode());
        try {
            // If the frame has no data, new String throws and the error is logged. The response is
            // still delivered, with its data left unset.
            response.setData(new String(tuyaFrame.getData()));
        } catch (Exception e) {
            e.printStackTrace();
            L.d("TuyaRouterHandler", "TCPConnect handler Exception" + e.getMessage());
        }
        response.setSeq(tuyaFrame.getSeq());
        response.setType(tuyaFrame.getType());
        tcpConnect.response(response);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        L.d("TCPConnect", "TCPConnect handler Exception  " + cause.getMessage());
        // Any unhandled pipeline error closes the connection after the message is logged; that
        // message may be null.
        ctx.close();
    }
}
