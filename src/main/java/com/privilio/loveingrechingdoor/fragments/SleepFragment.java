/*
 * Lazy-load fragment whose hooks are all empty: setContentView returns layout id 0, and lazyLoad
 * and initMView do nothing.
 */
package com.privilio.loveingrechingdoor.fragments;

import android.annotation.SuppressLint;
import android.view.View;

import com.privilio.loveingrechingdoor.tool.LazyLoadFragment;

@SuppressLint("ValidFragment")
public class SleepFragment extends LazyLoadFragment {
    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    protected void lazyLoad(View rootView) {

    }

    @Override
    protected void initMView(View rootView) {

    }
}
