/*
 * Lists the users of one body-fat scale, identified by the "deviceid" extra, inside a ViewPager
 * that holds a single page. initView stores the instance in the static Intaface and registers a
 * broadcast receiver. It then calls initMp, which sets up the title bar and calls
 * GetFatScaleUserList. A successful reply is kept in myitem and handed to FatHomeOneFragment
 * through initViewPager. The receiver registered at start is unregistered in onDestroy.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseFragmentActivity;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.control.MyFragmentPagerAdapter;
import com.privilio.loveingrechingdoor.domain.GetFatScaleUserListBean;
import com.privilio.loveingrechingdoor.domain.SphygHistoryRecordListBean;
import com.privilio.loveingrechingdoor.fragments.FatHomeOneFragment;
import com.privilio.loveingrechingdoor.fragments.FatHomeSecondFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyFatScaleHomeActivity extends BaseFragmentActivity {
	private final List<Integer> list = new ArrayList<Integer>();
	
	private String deviceid;
	
	private ViewPager mPager;
	protected int pageNum = 0;
	protected int total;
	private CommonAdapter mAdapter;
	private List<SphygHistoryRecordListBean.SphygHistoryRecordList> item;
	/**
	 * Static handle to the running instance, assigned in initView so other code can reach this
	 * screen.
	 */
	public static MyFatScaleHomeActivity Intaface = null;
	private BroadcastReceiver myReceiver;
	private GetFatScaleUserListBean myitem;
	FatHomeOneFragment rFragment;
	FatHomeSecondFragment spFragment;

	private PullToRefreshListView mPullRefreshListView;



	@Override
	protected void initView() {
		setContentView(R.layout.my_fat_scale_home);
		Intaface = this;
		registBroadcast();
		initMp();
	}

	@Override
	protected void initData() {
	}
	private void initMp() {
		showBackBtn();
		// The right title button opens the scale's WiFi setup screen.
		showTitleRightBtnWithText("配置WIFI", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyFatScaleHomeActivity.this,FateScaleWifiSetActivity.class));
			}
		}) ;
		deviceid = getIntent().getStringExtra("deviceid");
		Log.v(MyFatScaleHomeActivity.class.getSimpleName(),deviceid);
		GetFatScaleUserList() ;
	}
	/**
	 * 获取脂肪秤用户列表
	 */
	public void GetFatScaleUserList()
	{
		try
		{
			RequestBean bean = new RequestBean();

			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// The device id from the Intent is the only request parameter.
			map.put("deviceid", this.deviceid);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GetFatScaleUserList");
			bean.setParseClass(GetFatScaleUserListBean.class);
			ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);

			manager.getDataFromServer(bean, new DataCallback<GetFatScaleUserListBean>()
			{
				public void processData(int paramInt, GetFatScaleUserListBean responseObj, String msgDescribe)
				{
					Log.v(MyFatScaleHomeActivity.class.getSimpleName(), msgDescribe);
					// A null reply shows the not-connected toast; a non-null reply with a failing
					// code is dropped silently.
					if (responseObj != null)
					{
						// The null check on the code comes before equals, so a reply without a
						// code cannot throw here.
						if ((responseObj.getCode() != null) && (responseObj.getCode().equals("0"))) {
							MyFatScaleHomeActivity.this.myitem = responseObj;
							MyFatScaleHomeActivity.this.initViewPager();
						}
					}
					else MyFatScaleHomeActivity.this.showToastShort(MyFatScaleHomeActivity.this.getResources().getString(
							R.string.net_not_connect));
				}
			}, true);
		}
		catch (Exception localException)
		{
			// Request setup failures are only logged.
			LogTool.e(TAG, localException);
		}
	}
	/**
	 * Runs again on every successful reply, building a fresh fragment and adapter each time.
	 */
	private void initViewPager() {
		this.mPager = ((ViewPager)findViewById(R.id.pager));
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

		// The fragment receives the whole response bean and renders the user list from it.
		this.rFragment = new FatHomeOneFragment(this, myitem);
		fragmentsList.add(this.rFragment);

		this.mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		// Page 0 is the only page the adapter holds.
		this.mPager.setCurrentItem(0);
		// All listener callbacks are empty, so page changes trigger nothing.
		this.mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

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
	public void onClick(View v) {
		
	}



	@Override
	protected void onDestroy() {
		if (myReceiver != null) {

			// Unregistering before super.onDestroy keeps the receiver from outliving the activity.
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();

	}

	private void registBroadcast() {    //注册一个监听器
		IntentFilter filter = new IntentFilter();
		// Only this action is matched; each such broadcast shows the measureinfo toast.
		filter.addAction("com.privilio.resourcemanger1.receiver.Location");
		// 注册广播
		myReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				showToastShort(getResources().getString(R.string.measureinfo));
			}
		};
		// Registered on this activity, so it must be paired with the unregister in onDestroy.
		registerReceiver(myReceiver, filter);
	}

}
