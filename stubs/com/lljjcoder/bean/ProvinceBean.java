/*
 * Stand-in for CityPicker (com.lljjcoder.bean.ProvinceBean): a province chosen in a CityPickerView;
 * its toString is its name.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String mName;

    public ProvinceBean(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
