/*
 * Activity that acts as both a View click listener and a ShowPro, so it receives onClick and the
 * GoUnBind, GoBind and GoSign callbacks.
 */
package com.privilio.loveingrechingdoor.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.privilio.loveingrechingdoor.domain.ShowPro;

/**
 * 智能指环界面
 */
public class SmartHandRingAc extends FragmentActivity implements View.OnClickListener,ShowPro {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void GoUnBind() {

    }

    @Override
    public void GoBind() {

    }

    @Override
    public void GoSign() {

    }
}
