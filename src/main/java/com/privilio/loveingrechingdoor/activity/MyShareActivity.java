/*
 * Shows the user's sharing summary (avatar, nickname, level badge, commission and reward totals,
 * ranking and rule tip) and links to eight sub-screens. initView sets the layout, and findViews
 * binds the widgets and sends their clicks to onClick. onResume calls getData each time the screen
 * comes to the front, so the values refresh after returning from a sub-screen. The getData
 * callback fills the widgets and caches nickName, headImgurl, amout and jiangliAmout, which
 * onClick later passes on as intent extras. The isFirst flag, shared by getData and its callback,
 * limits the progress dialog to loads made before the first successful response.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.SgslistBean;
import com.privilio.loveingrechingdoor.mine.share.activity.JiangLiJinMingxiAc;
import com.privilio.loveingrechingdoor.mine.share.activity.MyTeamAc;
import com.privilio.loveingrechingdoor.mine.share.activity.PaiHangBangAc;
import com.privilio.loveingrechingdoor.mine.share.activity.ShareExplainAc;
import com.privilio.loveingrechingdoor.mine.share.activity.ShareNowAc;
import com.privilio.loveingrechingdoor.mine.share.activity.ShareWithDrawalsAc;
import com.privilio.loveingrechingdoor.mine.share.activity.WithDrawaRecordAc;
import com.privilio.loveingrechingdoor.mine.share.activity.YongjinMingxiGaiAc;
import com.privilio.loveingrechingdoor.view.CircleImageViewsss;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.LinkedHashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 我的分享
 */
public class MyShareActivity extends BaseTwoActivity {
	private LinearLayout llShareNow, llYongjinMingxi, llApplyTixian, llTixianRecord,
			ll_jianglijin_mingxi, share_explain, ll_paihangbang, ll_myteam, ll_content, ll_nodata;
	private TextView tvNickname, tvYongjin, tv_paiming, tv_jianglijin, tv_tip;
	private CircleImageViewsss ivHead;
	private String headImgurl = "";
	private MyShareActivity mInstance;
	private Context context;
	private Intent intent;
	/**
	 * Withdrawable commission and reward amounts from the last successful load. They stay 0 until
	 * one arrives, and keep their previous value when the server sends an empty string.
	 */
	private float amout, jiangliAmout;
	private String nickName;
	private ImageView iv_level;
	private ScrollView sv;
/**
 * False until a response with code "0" arrives. While it is false, every getData call shows the
 * progress dialog; after that, reloads run without one.
 */
private boolean isFirst=false;
	@Override
	protected void initData() {
		
		
	}

	@Override
	protected void initView() {
		mInstance = this;
		setContentView(R.layout.ac_myshare);
		mToolbarLayout.setTitle("分享管理");
		context = this;
		findViews();
	}

	private void findViews() {
		ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		// Starts in the no-data state. The getData callback switches it to true only on a response
		// with code "0".
		isHaveData(false, ll_content, ll_nodata);
		sv = (ScrollView) findViewById(R.id.sv);
		OverScrollDecoratorHelper.setUpOverScroll(sv);
		ivHead = (CircleImageViewsss) findViewById(R.id.iv_head);
		iv_level = (ImageView) findViewById(R.id.iv_level);
		tvNickname = (TextView) findViewById(cn.smssdk.gui.R.id.tv_nickname);
		tvYongjin = (TextView) findViewById(R.id.tv_yongjin);
		tv_paiming = (TextView) findViewById(R.id.tv_paiming);
		tv_jianglijin = (TextView) findViewById(R.id.tv_jianglijin);
		llShareNow = (LinearLayout) findViewById(R.id.ll_share_now);
		llYongjinMingxi = (LinearLayout) findViewById(R.id.ll_yongjin_mingxi);
		ll_myteam = (LinearLayout) findViewById(R.id.ll_myteam);
		ll_jianglijin_mingxi = (LinearLayout) findViewById(R.id.ll_jianglijin_mingxi);
		llApplyTixian = (LinearLayout) findViewById(R.id.ll_apply_tixian);
		llTixianRecord = (LinearLayout) findViewById(R.id.ll_tixian_record);
		ll_paihangbang = (LinearLayout) findViewById(R.id.ll_paihangbang);
		share_explain = (LinearLayout) findViewById(R.id.ll_share_explain);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		llShareNow.setOnClickListener(this);
		llYongjinMingxi.setOnClickListener(this);
		llApplyTixian.setOnClickListener(this);
		llTixianRecord.setOnClickListener(this);
		ll_jianglijin_mingxi.setOnClickListener(this);
		share_explain.setOnClickListener(this);
		ll_paihangbang.setOnClickListener(this);
		ll_myteam.setOnClickListener(this);
	}

	/**
	 * Each branch compares the clicked view by identity with one bound layout, so at most one
	 * branch matches, and the shared intent field is overwritten each time. The withdrawal screen
	 * gets amout and jiangliAmout as float extras. The two detail screens get headImgurl and
	 * nickName, which are still "" and null if no load has succeeded yet.
	 */
	@Override
	public void onClick(View v) {
		//立即分享
		if(v==llShareNow){
			intent=new Intent(context,ShareNowAc.class);
			startActivity(intent);
		}
		//佣金明细
		if(v==llYongjinMingxi){
			intent=new Intent(context,YongjinMingxiGaiAc.class);
			intent.putExtra("imagepath", headImgurl);
			intent.putExtra("nickName", nickName);
			startActivity(intent);
		}
		//奖励金明细
		if(v==ll_jianglijin_mingxi){
			intent=new Intent(context,JiangLiJinMingxiAc.class);
			intent.putExtra("imagepath", headImgurl);
			intent.putExtra("nickName", nickName);
			startActivity(intent);
		}
		//申请提现
		if(v==llApplyTixian){
			intent=new Intent(context,ShareWithDrawalsAc.class);
			intent.putExtra("amout", amout);
			intent.putExtra("jiangliAmout", jiangliAmout);
			startActivity(intent);
		}
		//提现记录
		if(v==llTixianRecord){
			intent=new Intent(context,WithDrawaRecordAc.class);
			startActivity(intent);
		}
		//分享说明
		if(v==share_explain){
			intent=new Intent(context,ShareExplainAc.class);
			startActivity(intent);
		}
		if(v==ll_paihangbang){
			intent=new Intent(context,PaiHangBangAc.class);
			startActivity(intent);
		}
		if(v==ll_myteam){
			intent=new Intent(context,MyTeamAc.class);
			startActivity(intent);
		}
		
				
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the totals current after returning from any of the
		// sub-screens.
		getData();
	}
	/**
	 * 获取数据
	 */
public void getData(){
		
	try {
		RequestBean requestBean = new RequestBean();
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		// The request always asks for page "0" of SgsList, unencrypted, with HTTP type 4, against
		// the base address from R.string.share.
		map.put("pageNum", "0");
		requestBean.setRequestDataMap(map);
		requestBean.setContext(this);
		requestBean.setHttpType(4);
		requestBean.setNeedEncrypting(false);
		requestBean.setRequestUrl("SgsList");
		if(!isFirst){
			showProgressDialog();
		}
		requestBean.setParseClass(SgslistBean.class);
		ServerDataManager dataMg = new ServerDataManager(this, getResources().getString(R.string.share), null,null);
		dataMg.getDataFromServer(requestBean, new DataCallback<SgslistBean>() {
					@Override
					public void processData(int paramInt, SgslistBean paramObject, String paramString) {
						// Called on every response, including those where no dialog was shown
						// because isFirst was already true.
						hideProgressDialog();
						// A null object is treated as a network failure and shows the
						// not-connected toast. A code other than "0" shows the server's message
						// and leaves the earlier values on screen.
						if (paramObject != null) {
							if(paramObject.getCode().equals("0")){
								isFirst=true;
								isHaveData(true, ll_content, ll_nodata);
							// Each field below is applied only when it is non-empty, so a blank
							// value keeps what an earlier load displayed.
							if(paramObject.getUsers()!=null){
								if(Utility.isNotNull(paramObject.getUsers().getAvatar())){
									// 头像
									if(paramObject.getUsers().getAvatar().startsWith("http://")){
										headImgurl=paramObject.getUsers().getAvatar();
									}else{
										headImgurl=getResources().getString(R.string.head).concat(paramObject.getUsers().getAvatar());
									}
									// The image is loaded without a target view. When loading
									// completes, the bitmap is rounded by Utility.toRoundBitmap
									// and then set on ivHead.
									ImageLoader.getInstance().loadImage(headImgurl, null, null, new SimpleImageLoadingListener(){  
									     @Override  
									     public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {  
									         ivHead.setImageBitmap(Utility.toRoundBitmap(loadedImage));  
									     }  
									 });
								}
								if(!TextUtils.isEmpty(paramObject.getUsers().getNickname())){
									tvNickname.setText(paramObject.getUsers().getNickname());
									nickName=paramObject.getUsers().getNickname();
								}
								//分享规则
								if(!TextUtils.isEmpty(paramObject.getUsers().getTip())){
									tv_tip.setText("分享规则:"+paramObject.getUsers().getTip());
								}
								if (!TextUtils.isEmpty(paramObject.getUsers().getAll_share_money())) {
									tvYongjin.setText(paramObject.getUsers().getAll_share_money());
								}
								if(!TextUtils.isEmpty(paramObject.getUsers().getShare_money())){
									// The server string is parsed to float, formatted with pattern
									// "0.00" by Utils.toNumber, then parsed again. A non-numeric
									// string makes Float.parseFloat throw NumberFormatException.
									amout=Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat(paramObject.getUsers().getShare_money())));
								}
								// Only "V0", "V1" and "V2" change the badge; any other grade
								// leaves the current image.
								if(!TextUtils.isEmpty(paramObject.getUsers().getGrade_share())){
									if(paramObject.getUsers().getGrade_share().equals("V2")){
										iv_level.setImageResource(R.drawable.level_v2);
									}
									if(paramObject.getUsers().getGrade_share().equals("V1")){
										iv_level.setImageResource(R.drawable.level_v1);
									}
									if(paramObject.getUsers().getGrade_share().equals("V0")){
										iv_level.setImageResource(R.drawable.level_v0);
									}
								}
								//奖励金总额
								if (!TextUtils.isEmpty(paramObject.getUsers().getReward_money_all())) {
									tv_jianglijin.setText(paramObject.getUsers().getReward_money_all());
								}
								if(!TextUtils.isEmpty(paramObject.getUsers().getReward_money())){
									jiangliAmout=Float.parseFloat(Utils.toNumber("0.00", Float.parseFloat(paramObject.getUsers().getReward_money())));
								}
								if(!TextUtils.isEmpty(paramObject.getUsers().getRanking())){
									tv_paiming.setText(paramObject.getUsers().getRanking());
								}
							}
							}else{
								showToastShort(paramObject.getMessage());
							}

						} else {
							
							// 数据请求不成功
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}
				}, "请稍后", false);
	} catch (Exception e) {
		LogTool.e(TAG, e);
	}
	
	
}

}
