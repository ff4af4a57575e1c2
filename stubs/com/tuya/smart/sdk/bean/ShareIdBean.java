// Stand-in for the Tuya SDK: the devices and meshes of one share.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class ShareIdBean {

    private List<String> devIds;
    private List<String> meshIds;

    public List<String> getDevIds() {
        return devIds;
    }

    public List<String> getMeshIds() {
        return meshIds;
    }
}
