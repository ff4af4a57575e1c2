/*
 * Maps schema JSON text onto one typed bean per schema kind through fastjson. The methods share no
 * state, and the caller picks the one that matches the schema being read.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.BitmapSchemaBean;
import com.tuya.smart.android.device.bean.EnumSchemaBean;
import com.tuya.smart.android.device.bean.StringSchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;

public class SchemaParser {
    /**
     * Nothing here catches parse errors, so malformed JSON propagates fastjson's JSONException to
     * the caller; the same holds for every method.
     */
    public static EnumSchemaBean parseEnumSchema(String schemaJson) {
        return JSONObject.parseObject(schemaJson, EnumSchemaBean.class);
    }

    public static StringSchemaBean parseStringSchema(String schemaJson) {
        return JSONObject.parseObject(schemaJson, StringSchemaBean.class);
    }

    public static ValueSchemaBean parseValueSchema(String schemaJson) {
        return JSONObject.parseObject(schemaJson, ValueSchemaBean.class);
    }

    public static BitmapSchemaBean parseBitmapSchema(String schemaJson) {
        return JSONObject.parseObject(schemaJson, BitmapSchemaBean.class);
    }
}
