// Stand-in for the Tuya SDK: a TCP connection to a gateway, told when it is up and of each answer.
package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.hardware.intranet.api.response.HResponse;

import io.netty.channel.ChannelHandlerContext;

public interface ITCPConnect {

    void active(ChannelHandlerContext ctx);

    void response(HResponse response);

    void response3_2(HResponse response);
}
