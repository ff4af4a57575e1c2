// Stand-in for the Tuya SDK: a device that scenes can use.
package com.tuya.smart.sdk.bean.scene.dev;

public class SceneDevBean {
}
