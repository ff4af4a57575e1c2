package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class ImageTag implements Serializable {

    private String imageStr;
    private boolean imgTag;

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public boolean isImgTag() {
        return imgTag;
    }

    public void setImgTag(boolean imgTag) {
        this.imgTag = imgTag;
    }
}
