// Stand-in for the Tuya SDK: a data point's schema, parsed from json by SchemaParser.
package com.tuya.smart.android.device.bean;

public class BitmapSchemaBean {
}
