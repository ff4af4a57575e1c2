/*
 * History screen with three tabs (today, this week and this month), each backed by its own
 * fragment in a custom pager. The tab row is built at runtime by inflating one title view per
 * list_title entry into title_lay, and the fragments are added in the same order, so a tab's index
 * is also its page index. type holds the selected index: it starts from the intent extra, changes
 * on tab clicks and page changes, and decides which tab is highlighted. initTabtitle must run
 * before initViewPager, because the highlight loop reads the tab views it creates.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseFragmentActivity;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.fragments.FaceHistoryTodayFragment;
import com.privilio.loveingrechingdoor.fragments.FaceHistoryWeekFragment;
import com.privilio.loveingrechingdoor.fragments.FaceHistorymonthFragment;
import com.privilio.loveingrechingdoor.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyFaceHistoryActivity extends BaseFragmentActivity{
    private HorizontalScrollView hsc_list;
    private CustomViewPager mPager;//页卡内容
    private IntegralHomeBean.IntegralHome list_home;
    private List<IntegralHomeBean.IntegralHome.IntegralHomeCategory> list_catgeory;
    /**
     * Selected tab and page index, 0 to 2; a value outside that range leaves every tab with the
     * unselected background.
     */
    public int type=0;
    private LinearLayout title_lay;

    private List<String> list_title=new ArrayList<>();

    public LinearLayout ll_popup_fat;
    public LinearLayout ll_popup_sphyg;

    public boolean popup_status_fat=true;
    public boolean popup_status_sphyg=true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_face_history);
        showBackBtn();
        showTitle("历史数据",null);
        // The right title button opens the common-questions screen.
        showTitleRightBtnWithResource(R.drawable.problem_warning, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MyFaceHistoryActivity.this,MyFaceCJproblemActivity.class));
            }
        });
        title_lay= (LinearLayout) findViewById(R.id.title_lay);
        hsc_list= (HorizontalScrollView) findViewById(R.id.hsc_list);
        hsc_list.setVisibility(View.VISIBLE);
        mPager = (CustomViewPager) findViewById(R.id.pager);

        // With no extra, the screen starts on the first tab, today.
        type=getIntent().getIntExtra("type",0);

        initTabtitle();
    }
    private void initTabtitle() {
        //        遍历title 循环创建
        list_title.add("今天");
        list_title.add("本周");
        list_title.add("本月");

        // Each title appends one inflated view, so child i of title_lay is tab i and matches page
        // i.
        for (int i = 0; i < list_title.size(); i++) {
            // item is copied to a final local so that each click listener captures its own
            // iteration's index.
            final int item = i;
            View mView = getLayoutInflater().inflate(R.layout.face_mall_home_catgetory_title, null);
            LinearLayout ll_item= (LinearLayout) mView.findViewById(R.id.ll_item);
            TextView tv_item= (TextView) mView.findViewById(R.id.tv_item);
            tv_item.setText(list_title.get(item));
            title_lay.addView(mView);
            title_lay.getChildAt(item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click repaints every tab: only the clicked one gets the selected
                    // background, and the pager then moves to that page and type records it.
                    for (int j=0;j<list_title.size();j++){
                        LinearLayout view= (LinearLayout) title_lay.getChildAt(j).findViewById(R.id.ll_item);
                        if (j==item) {
                           view.setBackgroundResource(R.drawable.faceselected_white);
                            mPager.setCurrentItem(item);
                            type=item;
                        }else{
                            view.setBackgroundResource(R.drawable.faceunselected);
                        }
                    }
                }
            });
        }
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<Fragment> fragmentList_item = new ArrayList<>();
        // All three fragments receive this activity and the same value, 301.
        FaceHistoryTodayFragment faceHistoryTodayFragment=new FaceHistoryTodayFragment(MyFaceHistoryActivity.this,301);
        fragmentList_item.add(faceHistoryTodayFragment);
        FaceHistoryWeekFragment faceHistoryWeekFragment=new FaceHistoryWeekFragment(MyFaceHistoryActivity.this,301);
        fragmentList_item.add(faceHistoryWeekFragment);
        FaceHistorymonthFragment faceHistorymonthFragment=new FaceHistorymonthFragment(MyFaceHistoryActivity.this,301);
        fragmentList_item.add(faceHistorymonthFragment);

        // Fragment order must match list_title order, because tab clicks and page changes use one
        // index for both.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList_item));

        mPager.setNoScroll(true);
        // The initial highlight follows type; for example, type 2 gives the month tab the selected
        // background and the other two the unselected one.
        for (int i = 0; i < list_title.size(); i++) {
            LinearLayout view= (LinearLayout) title_lay.getChildAt(i).findViewById(R.id.ll_item);
            if (i==type) {
               view.setBackgroundResource(R.drawable.faceselected_white);
            }else{
                view.setBackgroundResource(R.drawable.faceunselected);
            }
        }
        mPager.setCurrentItem(type);
        // The listener is attached after the initial setCurrentItem, so that first selection is
        // not reported to onPageSelected.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) /* 被选中的页卡 */ {
            // Mirrors the tab click loop, so the highlight and type follow the page however it was
            // selected.
            for (int i = 0; i < list_title.size(); i++) {
                LinearLayout view= (LinearLayout) title_lay.getChildAt(i).findViewById(R.id.ll_item);
                if (i==arg0) {
                    view.setBackgroundResource(R.drawable.faceselected_white);
                    mPager.setCurrentItem(arg0);
                    type=arg0;
                }else{
                    view.setBackgroundResource(R.drawable.faceunselected);
                }
            }

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
