// Stand-in for the Tuya SDK: a group of devices, with its name.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class GroupBean {

    private String name;
    private List<String> devIds;

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public void setDevIds(List<String> devIds) {
        this.devIds = devIds;
    }
}
