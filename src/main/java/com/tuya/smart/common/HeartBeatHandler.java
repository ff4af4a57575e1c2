/*
 * Keeps a Netty channel alive by writing a heartbeat frame every 10 seconds from the moment the
 * channel becomes active. It stops when the channel goes inactive or raises an exception.
 * Heartbeat replies are held back from later handlers, while all other frames are passed on.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrameBuilder;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HeartBeatHandler extends ChannelHandlerAdapter {
    /**
     * Volatile because it is set on activation and cleared in both the inactive and the exception
     * callbacks. Null means no task is scheduled.
     */
    private volatile ScheduledFuture<?> heartBeatFuture;

    @Override
    public void channelActive(final ChannelHandlerContext ctx) throws Exception {
        // An initial delay of 0 sends the first heartbeat at once. The task runs on the channel's
        // own executor, so the writes stay on its event loop.
        heartBeatFuture = ctx.executor().scheduleAtFixedRate(new HeartBeatTask(ctx), 0, 10000, TimeUnit.MILLISECONDS);
        ctx.fireChannelActive();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        if (heartBeatFuture != null) {
            // Setting the field to null after cancel turns the later of exceptionCaught and
            // channelInactive into a no-op.
            heartBeatFuture.cancel(true);
            heartBeatFuture = null;
        }
        ctx.fireChannelInactive();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast requires an earlier handler to have decoded the bytes into a TuyaFrame; any
        // other message type throws ClassCastException.
        TuyaFrame tuyaFrame = (TuyaFrame) msg;
        //heart beat replies are swallowed here
        if (FrameTypeEnum.to(tuyaFrame.getType()) != FrameTypeEnum.HEART_BEAT) {
            ctx.fireChannelRead(tuyaFrame);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(true);
            heartBeatFuture = null;
        }
        ctx.fireExceptionCaught(cause);
    }

    class HeartBeatTask implements Runnable {
        private ChannelHandlerContext context;

        public HeartBeatTask(ChannelHandlerContext ctx) {
            this.context = ctx;
        }

        @Override
        public void run() {
            context.writeAndFlush(TuyaFrameBuilder.heartBeat());
        }
    }
}
