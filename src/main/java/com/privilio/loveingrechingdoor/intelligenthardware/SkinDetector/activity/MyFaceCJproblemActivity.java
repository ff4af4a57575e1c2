/*
 * Help screen that shows the common-questions layout with a back button and title; it loads no
 * data and ignores clicks. MyFaceHistoryActivity opens it from its right title button.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseActivity;

public class MyFaceCJproblemActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_face_cjproblem);
        showBackBtn();
        showTitle("常见问题", null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
