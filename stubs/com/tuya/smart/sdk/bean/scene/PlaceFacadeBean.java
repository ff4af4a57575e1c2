// Stand-in for the Tuya SDK: a city, for weather conditions of scenes.
package com.tuya.smart.sdk.bean.scene;

public class PlaceFacadeBean {
}
