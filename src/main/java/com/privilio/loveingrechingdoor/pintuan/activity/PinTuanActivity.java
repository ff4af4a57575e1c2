package com.privilio.loveingrechingdoor.pintuan.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.pelsanor.asm.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.domain.TabEntity;
import com.privilio.loveingrechingdoor.pintuan.fragment.PinTuanIngFragment;
import com.privilio.loveingrechingdoor.pintuan.fragment.PinTuanMyFragment;
import com.privilio.loveingrechingdoor.pintuan.fragment.PinTuanThenFragment;
import com.privilio.loveingrechingdoor.view.CustomViewPager;

import java.util.ArrayList;

/**
 * 拼团：正在拼团、即将开团、我的拼团三页（grouplist 的 type 0、1、2）
 */
public class PinTuanActivity extends BaseTwoActivity {
    private String[] mTitles = {"正在拼团", "即将开团", "我的拼团"};
    private CustomViewPager mPager;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_pin_tuan);
        mToolbarLayout.setTitle("拼团");
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.add(new PinTuanIngFragment("0"));
        fragmentsList.add(new PinTuanThenFragment("1"));
        fragmentsList.add(new PinTuanMyFragment("2"));
        mPager = (CustomViewPager) findViewById(R.id.pager);
        mPager.setNoScroll(true);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title, 0, 0));
        }
        CommonTabLayout tl_1 = (CommonTabLayout) findViewById(R.id.tl_1);
        tl_1.setTabData(mTabEntities);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
