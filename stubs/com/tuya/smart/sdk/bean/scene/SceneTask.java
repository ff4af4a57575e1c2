// Stand-in for the Tuya SDK: what a scene does to one device.
package com.tuya.smart.sdk.bean.scene;

public class SceneTask {
}
