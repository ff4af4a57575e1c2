/*
 * Stand-in for CityPicker (com.lljjcoder.Interface.OnCityItemClickListener): told the province,
 * city and district chosen in a CityPickerView, or that it was cancelled.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
