package com.privilio.loveingrechingdoor.view;

/**
 * 水平导航栏的一项
 */
public class Channel {

    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
