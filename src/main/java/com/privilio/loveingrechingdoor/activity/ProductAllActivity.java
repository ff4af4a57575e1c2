package com.privilio.loveingrechingdoor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.pelsanor.asm.R;

import com.liuyk.widget.HorizontalNavigationBar;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.fragments.ProductAllFragment;
import com.privilio.loveingrechingdoor.view.Channel;
import com.privilio.loveingrechingdoor.view.MyHorizontalNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部商品：titleList 的每个分类一页 ProductAllFragment，横向导航栏切换分类，先显示 captery 这一类（没有时显示“全部”）
 */
public class ProductAllActivity extends BaseTwoActivity
        implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener, ViewPager.OnPageChangeListener {
    private MyHorizontalNavigationBar mHorizontalNavigationBar;
    private ViewPager mPager;
    private List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> categorylist = new ArrayList<>();
    private int currentPos = 0;//当前分类

    @Override
    protected void initView() {
        setContentView(R.layout.ac_product_all);
        String captery = getIntent().getStringExtra("captery");
        if (TextUtils.isEmpty(captery)) {
            captery = "";
        }
        categorylist = (List<IntegralHomeBean.IntegralHome.IntegralHomeCategory>) getIntent().getSerializableExtra("titleList");
        ArrayList<Channel> items = new ArrayList<>();
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        for (int i = 0; i < categorylist.size(); i++) {
            IntegralHomeBean.IntegralHome.IntegralHomeCategory category = categorylist.get(i);
            if (category.getApp_category_value().equals("")) {
                category.setName("全部");
            }
            if (category.getApp_category_value().equals(captery)) {
                currentPos = i;
            }
            Channel channel = new Channel();
            channel.setChannelName(category.getName());
            items.add(channel);
            fragmentsList.add(new ProductAllFragment(category.getApp_category_value()));
        }
        mHorizontalNavigationBar = (MyHorizontalNavigationBar) findViewById(R.id.horizontal_navigation);
        mHorizontalNavigationBar.setChannelSplit(true);
        mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
        mHorizontalNavigationBar.setItems(items);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(this);
        mPager.setCurrentItem(currentPos);
        onPageSelected(currentPos);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void select(int index) {
        mPager.setCurrentItem(index);
    }

    @Override
    public void onPageSelected(int position) {
        currentPos = position;
        mToolbarLayout.setTitle(categorylist.get(position).getName());
        mHorizontalNavigationBar.setCurrentChannelItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
