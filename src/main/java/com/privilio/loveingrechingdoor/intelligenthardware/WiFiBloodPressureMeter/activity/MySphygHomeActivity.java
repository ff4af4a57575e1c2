/*
 * Home screen for a blood pressure meter: once its view is built, it asks the server for the
 * meter's user list and turns a successful reply into swipeable pages. initView wires the back and
 * Wi-Fi setup labels and starts the request. The callback stores the reply in myitem and calls
 * initViewPager, so the pager exists only after a reply with code "0". The static Intaface and
 * mPager fields expose this instance and its pager to other classes. A result returned to this
 * activity can move the pager to the page named in its "item" extra.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragmentActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.fragments.SphygHomeOneFragment;
import com.privilio.loveingrechingdoor.fragments.SphygHomeSecondFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.domain.SphygMoManNoMeterUserListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MySphygHomeActivity extends BaseFragmentActivity {
    /**
     * Set to this activity in initView; holds the most recently built instance.
     */
    public static MySphygHomeActivity Intaface = null;
    /**
     * Assigned only in initViewPager, so it stays null until the first reply with code "0".
     */
    public static ViewPager mPager;
    /**
     * Last successful user list reply; initViewPager builds both fragments from it.
     */
    private SphygMoManNoMeterUserListBean myitem;

    SphygHomeOneFragment rFragment;
    SphygHomeSecondFragment spFragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void initView() {
        setContentView(R.layout.my_sphyg_home);
        Intaface = this;
        TextView back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        TextView wifiset_tv = (TextView) findViewById(R.id.wifiset_tv);
        wifiset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Wi-Fi setup screen with the int extra "type" set to 1.
                startActivity(new Intent(MySphygHomeActivity.this,SphygWifiSetActivity.class).putExtra("type",1));
            }
        });
        // The request runs asynchronously, so the pager fills in later from the callback, not
        // here.
        GetSphygmomanometerUserList();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver held in Utility's static field, if one is set, before the base
        // class tears down.
        if (Utility.myReceiver != null) {
            unregisterReceiver(Utility.myReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取血压仪用户列表
     *
     */
    public void GetSphygmomanometerUserList() {
        try {
            RequestBean requestBean = new RequestBean();
            // The map stays empty, so this request carries no parameters.
            Map<String, Object> newMap = new LinkedHashMap();

            requestBean.setRequestDataMap(newMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetSphygmomanometerUserList");
            requestBean.setParseClass(SphygMoManNoMeterUserListBean.class);
            ServerDataManager serverDataManager = null;
            serverDataManager = new ServerDataManager(this, getResources().getString(R.string.host_url),
                    null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<SphygMoManNoMeterUserListBean>() {
                @Override
                public void processData(int paramType,
                                        SphygMoManNoMeterUserListBean resultData, String paramString) {
                    // A null reply or one without a code is dropped, and no pages are built.
                    if(resultData == null || resultData.getCode() == null)
                        return;
                    String code = resultData.getCode();
                    // Only code "0" stores the data and builds the pages; any other code is
                    // ignored without feedback.
                    if (code.equals("0")) {
                        myitem = resultData;
                        initViewPager();
                    }



                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    private void initViewPager() {
        mPager= (ViewPager) findViewById(R.id.pager);
        ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

        // Both fragments get the same full reply. The second page is added only for more than one
        // user: a list of 1 gives one page, a list of 2 gives two pages.
        rFragment = new SphygHomeOneFragment(MySphygHomeActivity.this, myitem);
        spFragment = new SphygHomeSecondFragment(MySphygHomeActivity.this, myitem);
        fragmentsList.add(rFragment);
        if (myitem.getList().size() > 1) {
            fragmentsList.add(spFragment);
        }
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));

        // Always opens on the first user's page.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned Intent selects the page in its "item" extra, defaulting to page 0 when the
        // extra is missing.
        if (data != null) {
            mPager.setCurrentItem(data.getIntExtra("item",0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
