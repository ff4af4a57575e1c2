package com.tuya.smart.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.service.ITCPConnect;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.channel.socket.DatagramPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanFrameTest {

    /**
     * Records what RouterHandler hands on: legacy replies to responses, new-protocol replies to
     * responses3_2.
     */
    static class Connection implements ITCPConnect {
        final List<HResponse> responses = new ArrayList<>();
        final List<HResponse> responses3_2 = new ArrayList<>();
        boolean active;

        @Override
        public void active(ChannelHandlerContext ctx) {
            active = true;
        }

        @Override
        public void response(HResponse response) {
            responses.add(response);
        }

        @Override
        public void response3_2(HResponse response) {
            responses3_2.add(response);
        }
    }

    private static HgwBean gateway(String version) {
        HgwBean gw = new HgwBean();
        gw.setVersion(version);
        return gw;
    }

    // 网关一侧：用 FrameEncoder 编出网关发来的帧
    private static ByteBuf sentBy(HgwBean gw, TuyaFrame frame) {
        // A channel holding only the encoder: writing a frame out yields the bytes a gateway of
        // this version would send.
        EmbeddedChannel channel = new EmbeddedChannel(new FrameEncoder(gw));
        channel.writeOutbound(frame);
        return (ByteBuf) channel.readOutbound();
    }

    private static EmbeddedChannel connect(HgwBean gw, Connection connection) {
        // Inbound bytes pass ResponseHandler, HeartBeatHandler, then RouterHandler; outbound
        // frames go through FrameEncoder.
        EmbeddedChannel channel = new EmbeddedChannel(new FrameEncoder(gw), new ResponseHandler(gw),
                new HeartBeatHandler(), new RouterHandler(connection, gw));
        // Runs scheduled tasks already due before the test reads the outbound side.
        channel.runScheduledPendingTasks();
        return channel;
    }

    @Test
    public void newProtocolFramesRoundTripThroughTheHandlers() {
        HgwBean gw = gateway("3.3");
        Connection connection = new Connection();
        EmbeddedChannel channel = connect(gw, connection);
        // EmbeddedChannel registers and activates itself on construction, so active() has run
        // already.
        assertTrue(connection.active);

        // The first frame written out is a heartbeat.
        TuyaFrame heartBeat = FrameCodec.decode((ByteBuf) channel.readOutbound());
        assertEquals(FrameTypeEnum.HEART_BEAT.getType(), heartBeat.getType());

        byte[] status = "3.3{\"1\":true}".getBytes();
        ByteBuf frame = sentBy(gw, new TuyaFrame(42, FrameTypeEnum.STATUS.getType(), 0, status));
        ByteBuf corrupt = frame.copy();
        // Flips one bit at offset 22 of a copy, leaving the good frame untouched.
        corrupt.setByte(22, corrupt.getByte(22) ^ 1);
        // The corrupt frame goes first, so the good frame after it must still be decoded.
        channel.writeInbound(corrupt);
        channel.writeInbound(frame);
        // Rethrows any exception the pipeline raised; the corrupt frame must be dropped without
        // one.
        channel.checkException();

        // One response only: the corrupt frame is dropped, and 3.3 goes to response3_2, not to
        // responses.
        assertEquals(1, connection.responses3_2.size());
        HResponse response = connection.responses3_2.get(0);
        assertEquals(42, response.getSeq());
        assertEquals(FrameTypeEnum.STATUS.getType(), response.getType());
        // The data keeps its "3.3" prefix as sent.
        assertArrayEquals(status, response.getDataBinary());
    }

    @Test
    public void legacyFramesReachTheConnectionWithTheirCodeAndText() {
        HgwBean gw = gateway("3.1");
        Connection connection = new Connection();
        EmbeddedChannel channel = connect(gw, connection);
        // Discards the heartbeat written on connect.
        channel.readOutbound();

        // The third argument, 1, comes back as the response code.
        channel.writeInbound(sentBy(gw, new TuyaFrame(5, FrameTypeEnum.CONTROL.getType(), 1, "{\"ok\":0}".getBytes())));
        channel.checkException();

        // A 3.1 gateway's replies go to responses, not to response3_2.
        assertEquals(1, connection.responses.size());
        HResponse response = connection.responses.get(0);
        assertEquals(5, response.getSeq());
        assertEquals(1, response.getCode());
        assertEquals("{\"ok\":0}", response.getData());
    }

    @Test
    public void broadcastFrameAnnouncesTheGateway() {
        final List<HgwBean> heard = new ArrayList<>();
        // The handler hands each gateway it hears to the listener.
        EmbeddedChannel channel = new EmbeddedChannel(new UdpBroadcastHandler(gw -> heard.add(gw)));
        byte[] json = "{\"version\":\"3.2\"}".getBytes();
        // The version announced is read from the JSON.
        ByteBuf frame = sentBy(gateway("3.2"), new TuyaFrame(0, 0, 0, json));
        channel.writeInbound(new DatagramPacket(frame, new InetSocketAddress(6666)));

        assertEquals(1, heard.size());
        assertEquals("3.2", heard.get(0).getVersion());
    }
}
