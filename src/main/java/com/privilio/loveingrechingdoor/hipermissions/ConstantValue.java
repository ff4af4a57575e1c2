/*
 * Groups eight string constants, each implicitly public static final as interface fields, whose
 * values are lowercase keys starting with data_.
 */
package com.privilio.loveingrechingdoor.hipermissions;

public interface ConstantValue {

    String DATA_PERMISSION_TYPE = "data_permission_type";
    String DATA_CALLBACK = "data_callback";
    String DATA_PERMISSIONS = "data_permissions";
    String DATA_TITLE = "data_title";
    String DATA_MSG = "data_msg";
    String DATA_STYLE_ID = "data_style_id";
    /**
     * The value's word order differs from the constant's name.
     */
    String DATA_FILTER_COLOR = "data_color_filter";
    String DATA_ANIM_STYLE = "data_anim_style";

}
