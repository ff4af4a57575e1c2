/*
 * Shows one stored body-fat scale measurement, fetched from the server by the "id" extra, and lets
 * the user submit a mood note for it. initView wires the layout and starts GetFatScaleUserDetail.
 * That request's callback stores the record in myitem, decides whether the note field stays
 * editable, then calls fillMp to fill the result views and, when a recommendation is present,
 * showDia to pop a warning dialog. FatScaleSign posts the note, and its reply shows a dialog whose
 * buttons either reload the record or open IGoldActivity. myitem and mood are shared across these
 * callbacks, so fillMp and showDia rely on the detail request having succeeded first.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.DialogFatWarning;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.activity.SphygConsultationActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetFatScaleDetailBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;

import java.util.LinkedHashMap;

public class MyFatScaleDetailActivity extends BaseActivity{
	public static final int IMG_VARY = 1005;
	private Context context;
	/**
	 * Holds the note text that FatScaleSign sends; a successful detail reload overwrites it with
	 * the server's mood when that mood is non-empty.
	 */
	private String mood = "";
	private String id = "";
	private String name = "";
	private EditText et_qdinfo;
	private LinearLayout ll_qd;
	private GetFatScaleDetailBean.GetFatScaleDetail myitem;
	private Runnable runnable;
	private Object recommend;
	/**
	 * Every message falls to the default branch, which returns without acting.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				return;
			}
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.fat_measureresult);
		showBackBtn_img();
		showTitle("记录详情", null);
		this.et_qdinfo = ((EditText)findViewById(R.id.et_qdinfo));
		this.ll_qd = ((LinearLayout)findViewById(R.id.ll_qd));
		// Tapping ll_qd submits the note; GetFatScaleUserDetail shows ll_qd only for records that
		// can still be signed.
		this.ll_qd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				MyFatScaleDetailActivity.this.FatScaleSign();
			}
		});
		// Assigned before the detail request starts, so the Toast and CustomDialog built in the
		// callbacks have a context.
		this.context = this;
		// id comes from the launching Intent and is reused for the reload after signing and for
		// the "more" screen.
		this.id = getIntent().getStringExtra("id");
		this.name = getIntent().getStringExtra("name");
		GetFatScaleUserDetail(this.id);
	}

	protected void initData() {
	}
	private void FatScaleSign() {
		try {
			// When Utility.isNotNull rejects the typed text, an empty mood is sent instead.
			if(Utility.isNotNull(this.et_qdinfo.getText().toString())){
				this.mood = this.et_qdinfo.getText().toString();
			}else{
				this.mood = "";
			}
			RequestBean bean = new RequestBean();
			
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("mood", mood);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("FatScaleSign");
			bean.setParseClass(BaseParserBean.class);
			ServerDataManager manager = new ServerDataManager(this,getResources().getString(R.string.host_url), null,null);
			manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int requestCode, BaseParserBean responseObj,
						String msgDescribe) {
					String iGoldMsg = null;
					if (responseObj != null) {
						String getCode = responseObj.getCode();
						// Code -1 puts the server message, padded with spaces on both sides, into
						// the dialog text. Code 0 leaves the text null, and any other code shows a
						// network toast. In every case the dialog below is still shown.
						if (getCode.equals("-1")) {
							iGoldMsg = "            "+responseObj.getMessage()+"            ";
							
						} else if (!getCode.equals("0")) {
							Toast.makeText(context, "网络不畅，请稍后再试。。。", Toast.LENGTH_SHORT).show();
						}
						
						
						final CustomDialog customDialog = new CustomDialog(
								context);
					
						customDialog.showNormalDialog(
								iGoldMsg,
								"确认",
								"查看积分",
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

										customDialog.dismiss();
										// Reloading the record refreshes the sign state, which
										// hides ll_qd and locks the note field once the server
										// reports the record as signed.
										GetFatScaleUserDetail(id);
										
									}
								},
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

										customDialog.dismiss();
										Intent i_hf=new Intent(context,IGoldActivity.class);
                                        context.startActivity(i_hf);
									}
								});
					} else {
						// A null reply means the request produced nothing parseable, so only the
						// not-connected toast is shown.
						showToastShort(getResources().getString(
								R.string.net_not_connect));
					}
				}		
			}, "请稍后", false);
				
		} catch (Exception e) {
			// Failures while building or sending the request are logged and otherwise ignored.
			LogTool.e(TAG, e);
		}
	}
	private void GetFatScaleUserDetail(String id)
	{
		try {
			RequestBean bean = new RequestBean();

			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", id);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GetFatScaleDetail");
			bean.setParseClass(GetFatScaleDetailBean.class);
			ServerDataManager manager = new ServerDataManager(this, getResources()
					.getString(R.string.host_url), null, null);
			manager.getDataFromServer(bean, new DataCallback<GetFatScaleDetailBean>() {
				@Override
				public void processData(int requestCode,
										GetFatScaleDetailBean responseObj, String msgDescribe) {
					if (responseObj != null) {
						System.out.print("what" + responseObj.getCode());
						// Only code "0" fills the screen; any other code leaves the views as they
						// were, without a message.
						if (responseObj.getCode().equals("0")) {
							System.out.print("what" + responseObj.getData());
							MyFatScaleDetailActivity.this.myitem = responseObj.getData();
							// The local mood is replaced only by a non-empty server mood, so a
							// note typed earlier survives a reload that returns none.
							if (Utility.isNotNull(myitem.getMood())) {
								mood = myitem.getMood();
							}
							// The note stays editable only for an unsigned record from today
							// (is_sign "0", is_today "1"). For example, is_sign "1" locks the
							// field and hides the sign button.
							if (myitem.getIs_sign().equals("0")&&myitem.getIs_today().equals("1")) {
								et_qdinfo.setText(mood);
								ll_qd.setVisibility(View.VISIBLE);
							}else{
								et_qdinfo.setText(mood);
								et_qdinfo.setEnabled(false);
								ll_qd.setVisibility(View.GONE);
							}
							// fillMp reads myitem, which must already be set just above.
							fillMp();
						}
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}
	private void fillMp() {
		TextView tv_weight = (TextView)findViewById(R.id.tv_weight);
		TextView tv_bmi = (TextView)findViewById(R.id.tv_bmi);
		TextView tv_pbf = (TextView)findViewById(R.id.tv_pbf);
		TextView tv_water = (TextView)findViewById(R.id.tv_water);
		TextView tv_bone = (TextView)findViewById(R.id.tv_bone);
		TextView tv_muscle = (TextView)findViewById(R.id.tv_muscle);
		TextView tv_recommend = (TextView)findViewById(R.id.tv_recommend);
		// This id is taken from the cn.smssdk.gui.R resource class, not the app's own R.
		TextView tv_phone = (TextView)findViewById(cn.smssdk.gui.R.id.tv_phone);
		TextView tv_more = (TextView)findViewById(R.id.tv_more);
		tv_phone.setText("用户手机："+myitem.getPhone());
		tv_weight.setText(myitem.getWeight());
		tv_bmi.setText(myitem.getBmi());
		tv_pbf.setText(myitem.getPbf());
		tv_water.setText(myitem.getWater());
		tv_bone.setText(myitem.getBone());
		tv_muscle.setText(myitem.getMuscle());
		tv_recommend.setText(myitem.getStatusDesc());
		// The click is routed to this activity's onClick, which opens MyFatHomeDetailActivity.
		tv_more.setOnClickListener(this);
		// recommend keeps the last non-null recommendation across reloads.
		if (myitem.getRecommend()!=null) {
			recommend = myitem.getRecommend();
		}
		if (recommend != null)
		{
			recommend.getClass().getSimpleName();
			if (!recommend.getClass().getSimpleName().equals("ArrayList"))
			{
				if (recommend.getClass().getSimpleName().equals("StringMap"))
				{
					this.runnable = new Runnable()
					{
						public void run() {}
					};
				}
			}
		}
		System.out.println("recommend"+myitem.getRecommend());
		if (myitem.getRecommend()!=null) {
			// type selects the confirm action in showDia: 1 opens a consultation, 2 opens a
			// product detail, and any other value only closes the dialog.
			int type = Integer.parseInt(myitem.getRecommend().getType());
			String 	recommend_goods_title = myitem.getRecommend().getRecommend_goods_title();
			String 	recommend_goods_id = myitem.getRecommend().getRecommend_goods_id();
			String recommend_sspid = myitem.getRecommend().getRecommend_sspid();
			String recommend_goods_show_pic = myitem.getRecommend().getRecommend_goods_show_pic();
			showDia(type,recommend_goods_title,recommend_goods_id,recommend_sspid,recommend_goods_show_pic);
		}
		
	}
	private void showDia(final int type,String recommend_goods_title,final String recommend_goods_id,final String recommend_sspid,String recommend_goods_show_pic) {
		// The dialog receives the title and picture to display; the goods id is captured for the
		// confirm action.
		final DialogFatWarning dialogFatWarning = new DialogFatWarning(this, R.style.custom_dialog,type,recommend_goods_title,recommend_goods_show_pic);
		dialogFatWarning.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		dialogFatWarning.show();
		dialogFatWarning.setClicklistener(new DialogFatWarning.ClickListenerInterface() {

			@Override
			public void doConfirm() {
				dialogFatWarning.dismiss();
				switch (type) {
				case 1:
					// Passes the logged-in user's nickname, the record's phone and an empty
					// detailinfo to the consultation screen.
					startActivity(new Intent(MyFatScaleDetailActivity.this,SphygConsultationActivity.class).putExtra("name", Utility.getLoginParserBean(MyFatScaleDetailActivity.this).getUser().getNickname()).putExtra("phone", myitem.getPhone()).putExtra("detailinfo", ""));
					break;
					case 2:
						// Opens the recommended product by its goods id.
						startActivity(new Intent(MyFatScaleDetailActivity.this,MyIntegralProductDetailActivity.class).putExtra("id", recommend_goods_id));
						break;

				default:
					break;
				}

			}

			@Override
			public void doCancel() {
				dialogFatWarning.dismiss();
			}
		});
	}

	/**
	 * Only tv_more is handled; clicks on any other view fall through with no effect.
	 */
	public void onClick(View v)
	{
		switch (v.getId())
		{

			case R.id.tv_more:
				Intent intent_more = new Intent(this, MyFatHomeDetailActivity.class);
				// Passes on the same record id this screen was opened with.
				intent_more.putExtra("id", this.id);
				startActivity(intent_more);
				return;
		}

	}
}
