/*
 * Stand-in for CityPicker (com.lljjcoder.citywheel.CityConfig): how a CityPickerView looks; here
 * its title.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    private String mTitle = "选择城市";

    CityConfig() {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
