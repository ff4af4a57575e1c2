/*
 * Shows a person's blood pressure data as two pages, a trend page and a record page, in a
 * CustomViewPager, with a two-tab title bar kept in step with the pager. initView reads the "type"
 * extra to choose the starting tab, returns the incoming "item" extra as the result, and then asks
 * the server for the sphygmomanometer user list. Only a reply with code "0" is stored. That reply
 * then builds the pager, and both fragments receive it. Tab clicks move the pager through the
 * static cmPager field. A page change repaints the tabs, and onActivityResult jumps to the page
 * named by the returned "item" extra.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragmentActivity;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.fragments.SphygRecordFragment;
import com.privilio.loveingrechingdoor.fragments.SphygTrendFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;
import com.privilio.loveingrechingdoor.view.CustomViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 血压记录 血压趋势
 */
public class MySphygTrendRecordActivity extends BaseFragmentActivity {

    /**
     * Static so the tab listeners can reach it. It stays null until a successful server reply
     * builds the pager, which is why the tab listeners check it before use.
     */
    public static CustomViewPager cmPager;

    /**
     * Starting page index, taken from the "type" extra with a default of 0. A value of 0
     * highlights the first tab, and any other value highlights the second. The same value is later
     * passed to setCurrentItem.
     */
    private int type;

    /**
     * Holds the server reply that both fragments share. It is assigned only when the reply code is
     * "0".
     */
    private SphygMoManNoMeterUserListBean myitem;

    @Override
    protected void initView() {
        setContentView(R.layout.my_sphyg_record_trend);
        showBackBtn();
        showTitleRightBtnWithText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        type = getIntent().getIntExtra("type", 0);
        initTitlebar();
        Intent intent = new Intent();
        // The caller gets back the incoming "item" extra, or 0 if it is absent, with RESULT_OK,
        // unless a later setResult replaces it.
        intent.putExtra("item", getIntent().getIntExtra("item", 0));
        setResult(RESULT_OK, intent);
        // The tabs are painted before this request goes out, so they show a selection while the
        // pager is still empty.
        GetSphygmomanometerUserList();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    private void initTitlebar() {
        // Declared final so the anonymous tab listeners can read it after this method returns.
        final LinearLayout title_lay = (LinearLayout) findViewById(R.id.title_lay);
        TextView chart_btn = (TextView) title_lay.getChildAt(1);
        TextView gird_btn = (TextView) title_lay.getChildAt(0);
        if (type == 0) {
            gird_btn.setBackgroundResource(R.drawable.tab2_item_selected_blue);
            chart_btn.setBackgroundResource(R.drawable.tab_unselected);
            gird_btn.setSelected(true);
            chart_btn.setSelected(false);
        }
        else {
            chart_btn.setBackgroundResource(R.drawable.tab2_item_selected_blue);
            gird_btn.setBackgroundResource(R.drawable.tab_unselected);
            gird_btn.setSelected(false);
            chart_btn.setSelected(true);
        }
        // The first listener serves child 0 and shows page 0, and the second serves child 1 and
        // shows page 1. Each listener deselects the other child, so only one tab stays
        // highlighted.
        showTabBar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView t1 = (TextView) v;
                TextView t2 = (TextView) title_lay.getChildAt(1);
                t1.setSelected(true);
                t1.setBackgroundResource(R.drawable.tab2_item_selected_blue);
                t2.setBackgroundResource(R.drawable.tab_unselected);
                t2.setSelected(false);
                if (cmPager != null) {
                    cmPager.setCurrentItem(0);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView t1 = (TextView) v;
                TextView t2 = (TextView) title_lay.getChildAt(0);
                t2.setSelected(false);
                t1.setSelected(true);
                t2.setBackgroundResource(R.drawable.tab_unselected);
                t1.setBackgroundResource(R.drawable.tab2_item_selected_blue);
                if (cmPager != null) {
                    cmPager.setCurrentItem(1);
                }
            }
        });
    }

    public void GetSphygmomanometerUserList()
    {
        // Any exception while building or sending the request is only logged, and the pager is
        // then never built.
        try{
            RequestBean requestbean = new RequestBean();
            LinkedHashMap<String, Object> requestCollection = new LinkedHashMap<String, Object>();
            // The request carries an empty parameter map, is sent unencrypted, and its reply is
            // parsed into SphygMoManNoMeterUserListBean.
            requestbean.setRequestDataMap(requestCollection);
            requestbean.setContext(this);
            requestbean.setHttpType(4);
            requestbean.setNeedEncrypting(false);
            requestbean.setRequestUrl("GetSphygmomanometerUserList");
            requestbean.setParseClass(SphygMoManNoMeterUserListBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
            serverDataManager.getDataFromServer(requestbean, new DataCallback<SphygMoManNoMeterUserListBean>() {
                @Override
                public void processData(int paramInt, SphygMoManNoMeterUserListBean paramT, String errString)
                {
                    // A null reply, a null code or a code other than "0" is ignored, which leaves
                    // the pager without an adapter and cmPager null.
                    if((paramT != null) && (paramT.getCode()!=null) &&(paramT.getCode().equals("0")))
                    {
                        myitem = paramT;
                        initViewPager();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    private void initViewPager() {
        cmPager = (CustomViewPager) findViewById(R.id.pager);
        cmPager.setNoScroll(true);
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // The order in which the fragments are added fixes the page indices: trend is 0 and record
        // is 1. These indices match tab children 0 and 1 and the meaning of type.
        Fragment fragment3= new SphygTrendFragment(MySphygTrendRecordActivity.this,myitem);
        Fragment fragment4 = new SphygRecordFragment(MySphygTrendRecordActivity.this,myitem);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentList);
        cmPager.setAdapter(mAdapter);
        // ViewPager clamps the index to the pages that exist. For example, type 5 becomes page 1,
        // which agrees with the else branch in initTitlebar that highlights the second tab.
        cmPager.setCurrentItem(type);
        // Attached after setCurrentItem, so the initial jump does not reach this listener, and
        // initTitlebar has already painted the tabs.
        cmPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Mirrors the tab click handlers for page changes made through the pager. Page 0
         * highlights child 0, and any other page highlights child 1.
         */
        @Override
        public void onPageSelected(int arg0) {
            LinearLayout title_lay = (LinearLayout) findViewById(R.id.title_lay);
            if (arg0 == 0) {
                TextView t1 = (TextView) title_lay.getChildAt(0);
                TextView t2 = (TextView) title_lay.getChildAt(1);
                t1.setSelected(true);
                t2.setSelected(false);
                t1.setBackgroundResource(R.drawable.tab2_item_selected_blue);
                t2.setBackgroundResource(R.drawable.tab_unselected);
            } else {
                TextView t1 = (TextView) title_lay.getChildAt(0);
                TextView t2 = (TextView) title_lay.getChildAt(1);
                t1.setSelected(false);
                t2.setSelected(true);
                t1.setBackgroundResource(R.drawable.tab_unselected);
                t2.setBackgroundResource(R.drawable.tab2_item_selected_blue);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentResult) {
        // Moves the pager to the page index in the returned "item" extra, or page 0 if the extra
        // is absent, before the base class handles the result.
        cmPager.setCurrentItem(intentResult.getIntExtra("item",0));
        super.onActivityResult(requestCode, resultCode, intentResult);
    }
}
