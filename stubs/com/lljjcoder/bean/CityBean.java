/*
 * Stand-in for CityPicker (com.lljjcoder.bean.CityBean): a city chosen in a CityPickerView;
 * its toString is its name.
 */
package com.lljjcoder.bean;

public class CityBean {
    private final String mName;

    public CityBean(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
