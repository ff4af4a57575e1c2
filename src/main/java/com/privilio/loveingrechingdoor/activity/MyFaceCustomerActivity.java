package com.privilio.loveingrechingdoor.activity;

import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.fragments.FaceDataFragment;

/**
 * 我的客户（肤质）：认领的客户测过的面部皮肤检测记录，按天分组（FaceDataFragment 的 301 类）
 */
public class MyFaceCustomerActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_face_customer);
        showBackBtn();
        showTitle("我的客户", null);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new FaceDataFragment(this, 301)).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
