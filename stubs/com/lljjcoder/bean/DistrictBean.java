/*
 * Stand-in for CityPicker (com.lljjcoder.bean.DistrictBean): a district chosen in a CityPickerView;
 * its toString is its name.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String mName;

    public DistrictBean(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
