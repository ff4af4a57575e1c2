package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 肤质历史：本月的手部、脸部、眼窝水分（同今天、本周的页面，time_type 为 2）
 */
@SuppressLint("ValidFragment")
public class FaceHistorymonthFragment extends FaceHistoryTodayFragment {

    /**
     * The system uses this public no-arg constructor when it recreates the fragment, and then
     * context and type are not set.
     */
    public FaceHistorymonthFragment() {
        timeType = 2;
    }

    public FaceHistorymonthFragment(Context context, int type) {
        super(context, type);
        // Set after super so 2 replaces whatever the parent constructor left.
        timeType = 2;
    }
}
