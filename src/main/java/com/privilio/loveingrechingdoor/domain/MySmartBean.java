package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class MySmartBean implements Serializable {

    private String explain;
    private int imageID;
    private String title;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
