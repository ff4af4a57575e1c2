// Stand-in for the Tuya SDK: what a scene can have a device do.
package com.tuya.smart.sdk.bean.scene.dev;

public class TaskListBean {
}
