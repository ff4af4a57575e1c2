package com.privilio.loveingrechingdoor.mine.share.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.mine.share.fragment.NewProductFragment;
import com.privilio.loveingrechingdoor.mine.share.fragment.ShareNowFragment;

import java.util.ArrayList;

/**
 * 立即分享：“分享商品”“新品推荐”两页可分享的商品（SglList 的 type 0、1），分享出去赚佣金
 */
public class ShareNowAc extends BaseTwoActivity implements ViewPager.OnPageChangeListener {
    private ViewPager mPager;
    private TextView[] tabs;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_share_now);
        mToolbarLayout.setTitle(getString(R.string.share_now_title));
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_share_now), (TextView) findViewById(R.id.tv_new_product)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.add(new ShareNowFragment("0"));
        fragmentsList.add(new NewProductFragment("1"));
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(this);
        onPageSelected(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        mPager.setCurrentItem(v.getId() == R.id.tv_share_now ? 0 : 1);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor(i == position ? "#ff3b3b" : "#333333"));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
