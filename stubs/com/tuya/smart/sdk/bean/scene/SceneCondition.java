// Stand-in for the Tuya SDK: the condition that starts a scene.
package com.tuya.smart.sdk.bean.scene;

public class SceneCondition {
}
