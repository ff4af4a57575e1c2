// Stand-in for the Tuya SDK: a kind of scene condition.
package com.tuya.smart.sdk.bean.scene.condition;

public class ConditionListBean {
}
