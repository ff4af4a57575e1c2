/*
 * Loads the user's smart-sign subsidy data once, when the screen is created, and shows the avatar,
 * nickname and a list of subsidy records. initView sets the layout and back button and calls
 * initMp, which posts the GetSmartSignSubsidy request. On a code "0" response the callback stores
 * list and user and calls fillMp, which binds them to the views.
 */
package com.privilio.loveingrechingdoor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.AsmImageView;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.domain.GetSmartSignSubsidyBean;
import com.privilio.loveingrechingdoor.domain.GetSmartSignSubsidyBean.SmartSignSubsidy;
import com.privilio.loveingrechingdoor.domain.GetSmartSignSubsidyBean.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的智慧币
 */
public class MySmartVcurrencyActivity extends BaseActivity {

	private ListView lv_list;
	/**
	 * Replaced by the server's list on success. The empty initial list is never shown, because the
	 * adapter is created only in fillMp.
	 */
	private List<SmartSignSubsidy> list = new ArrayList<SmartSignSubsidy>();
	private CommonAdapter mAdapter;
	private User user;
	
	@Override
	protected void initView() {
		setContentView(R.layout.sphyg_vcurrency);
		showBackBtn();
		initMp();
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onClick(View v) {
		
		
	}
	
	/**
	 * 初始化
	 */
	private void initMp() {
		GetSmartSignSubsidy();
	}
	
	private void GetSmartSignSubsidy(){
		try {
			 RequestBean requestBean = new RequestBean();
			    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			    requestBean.setRequestDataMap(map);
			    requestBean.setContext(this);
			    requestBean.setHttpType(4);
			    requestBean.setNeedEncrypting(false);//不需要加密
			    requestBean.setRequestUrl("GetSmartSignSubsidy");
			    requestBean.setParseClass(GetSmartSignSubsidyBean.class);
			    ServerDataManager dataMg = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			    dataMg.getDataFromServer(requestBean, new DataCallback<GetSmartSignSubsidyBean>() {
			      public void processData(int paramInt, GetSmartSignSubsidyBean paramObject, String paramString){
			    	  // A null response, a null code or a code other than "0" is ignored without
			    	  // feedback, leaving the layout unfilled.
			    	  if(paramObject != null && paramObject.getCode() != null&& paramObject.getCode().equals("0") ){
			    		  list = paramObject.getList();
			    		  user = paramObject.getUser();
			    		  fillMp();
			    	  }
			       }
			    }, true);
		} catch (Exception e) {
			 LogTool.e(this.TAG, e);
		}
	}
	
	/**
	 * Must run only after a successful response has set user and list. The views are looked up
	 * here rather than in initView.
	 */
	private void fillMp() {
		AsmImageView avatar_imgview = (AsmImageView) findViewById(R.id.avatar_imgview);
		TextView tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
		if(user.getAvatar() != null){
			if(user.getAvatar().startsWith("http://")){
				Utility.loadImage(user.getAvatar(),avatar_imgview);
			}else{
				Utility.loadImage(getResources().getString(R.string.head)+user.getAvatar(),avatar_imgview);
			}
		}
		if(user.getNickname() != null){
			tv_name.setText(user.getNickname());
		}
		lv_list = (ListView) findViewById(R.id.lv_list);
		mAdapter = new CommonAdapter(MySmartVcurrencyActivity.this, 150);
		lv_list.setAdapter(mAdapter);
		mAdapter.setContent(list);
	}
	

	
	
}
