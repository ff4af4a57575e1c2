/*
 * Shows the ID fields recognized on the previous screen, requires each field and a typed account
 * to be non-empty, and then submits them to a server endpoint. initView reads the "zheng" and
 * "fan" extras before findViews, which fills a text view only when its value is non-empty. onClick
 * checks the fields in a fixed order and shows a prompt for the first empty one. sumbit builds the
 * request on a ThreadPoolManager worker, and progress and results return to the main thread
 * through handler messages 2, 3 and 4 and a posted Runnable. When the response code is "0", this
 * screen and AuthenticateAc are both finished.
 */
package com.privilio.loveingrechingdoor.mine.realnameauthenticate.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.gui.R;

import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean.People;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean.PeopleFan;

import java.util.LinkedHashMap;

public class IDCardInfoAc extends BaseTwoActivity 
{

	private Context context;

	/**
	 * These views are what gets checked and submitted; sumbit reads their text, not people or
	 * peoplefan.
	 */
	private TextView tvName, tvSex, tvBirth, tvAddress, tvMinzu, tvCard,tvYouxiaoqi;

	private Button btnUpdate;

	private EditText etZhifubao;

	private People people;

	private PeopleFan peoplefan;

	private void findViews() {
		// tv_name resolves through the imported cn.smssdk.gui.R, while the other ids name
		// cn.pelsanor.asm.R explicitly.
		tvName = (TextView) findViewById(R.id.tv_name);
		tvSex = (TextView) findViewById(cn.pelsanor.asm.R.id.tv_sex);
		tvBirth = (TextView) findViewById(cn.pelsanor.asm.R.id.tv_birth);
		tvAddress = (TextView) findViewById(cn.pelsanor.asm.R.id.tv_address);
		tvMinzu = (TextView) findViewById(cn.pelsanor.asm.R.id.tv_minzu);
		tvCard = (TextView) findViewById(cn.pelsanor.asm.R.id.tv_card);
		tvYouxiaoqi = (TextView) findViewById(cn.pelsanor.asm.R.id.tv_youxiaoqi);

		if (people != null)
		{
			if (!TextUtils.isEmpty(people.getName())) 
			{
				tvName.setText(people.getName());
			}
			if (!TextUtils.isEmpty(people.getGender())) 
			{
				tvSex.setText(people.getGender());
			}
			if (!TextUtils.isEmpty(people.getBirthday())) 
			{
				tvBirth.setText(people.getBirthday());
			}
			if (!TextUtils.isEmpty(people.getAddress())) 
			{
				tvAddress.setText(people.getAddress());
			}
			if (!TextUtils.isEmpty(people.getEthnic())) 
			{
				tvMinzu.setText(people.getEthnic());
			}
			if (!TextUtils.isEmpty(people.getIdNumber())) 
			{
				tvCard.setText(people.getIdNumber());
			}
			if (peoplefan != null) 
			{
				// Formats an eight-digit date string by inserting dashes, e.g. "12345678" becomes
				// "1234-56-78". Shorter strings leave the view empty, which blocks submission.
				if (!TextUtils.isEmpty(peoplefan.getSignDate())&& peoplefan.getSignDate().length() >= 8) 
				{
					tvYouxiaoqi.setText(peoplefan.getSignDate().trim().substring(0, 4)+ "-"+ peoplefan.getSignDate().trim().substring(4, 6)+ "-"+ peoplefan.getSignDate().trim().substring(6, 8));
				}
			}

		}

		etZhifubao = (EditText) findViewById(cn.pelsanor.asm.R.id.et_zhifubao);
		btnUpdate = (Button) findViewById(cn.pelsanor.asm.R.id.btn_update);
		btnUpdate.setOnClickListener(this);
	}

	@Override
	protected void initView() 
	{
		context = this;
		// These must be read before findViews, which fills the views from them; missing extras
		// leave the views blank, so onClick refuses to submit.
		people = (People) getIntent().getSerializableExtra("zheng");
		peoplefan = (PeopleFan) getIntent().getSerializableExtra("fan");
		setContentView(cn.pelsanor.asm.R.layout.ac_idcard_info);
		mToolbarLayout.setTitle("证件信息");
		findViews();
	}

	@Override
	protected void initData() 
	{

	}

	@Override
	public void onClick(View v) 
	{
		if (v == btnUpdate) {
			 // Checks run in this order, and only the first empty field gets its prompt.
			 if (TextUtils.isEmpty(tvName.getText().toString().trim()))
			{// 姓名为空
				showToastShort("请重新拍摄,扫描姓名");
			} else if (TextUtils.isEmpty(tvSex.getText().toString().trim())) {
				showToastShort("请重新拍摄,扫描性别");

			} else 
			    if (TextUtils.isEmpty(tvBirth.getText().toString().trim()))
				{
				showToastShort("请重新拍摄,扫描出生年月");

			} else 
				if(TextUtils.isEmpty(tvAddress.getText().toString().trim())) 
				{
				showToastShort("请重新拍摄,扫描地址");
			} 
			else if (TextUtils.isEmpty(tvMinzu.getText().toString().trim())) 
			{
				showToastShort("请重新拍摄,扫描民族");
			} else if (TextUtils.isEmpty(tvCard.getText().toString().trim())) 
			{
				showToastShort("请重新拍摄,扫描证件号码");
			}else if(TextUtils.isEmpty(tvYouxiaoqi.getText().toString().trim()))
			{
				showToastShort("请重新拍摄,扫描证件有效期");
			}
			else if (TextUtils.isEmpty(etZhifubao.getText().toString().trim()))
			{
				showToastShort("请输入绑定的支付宝账号");
			} else 
			{
				sumbit();
			}
		}

	}
	
	/**
	 * Created as the activity is constructed on the main thread, so handleMessage runs there.
	 * Message 2 shows the progress dialog; 3 (a response arrived) and 4 (an exception was thrown)
	 * hide it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				showSaveDialog();
				break;
			case 3:
				hideProgressDialog();
				break;
			case 4:
				hideProgressDialog();
				break;
			default:
				break;
			}
		}
	};

	protected void sumbit() 
	{
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				try {
					RequestBean bean = new RequestBean();
					// Sent first so the dialog is showing while the parameters are collected and
					// the request is made.
					handler.sendEmptyMessage(2);
					LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
					params.put("card_num", tvCard.getText().toString());
					params.put("real_name", tvName.getText().toString());
					params.put("address", tvAddress.getText().toString());
					params.put("alipay_card", etZhifubao.getText().toString());
					params.put("valid_time", "20370826");

					// "男" maps to "1" and "女" to "0"; any other text leaves out the "sex" key
					// entirely.
					if (tvSex.getText().toString().equals("男")) {
						params.put("sex", "1");
					} else if (tvSex.getText().toString().equals("女")) {
						params.put("sex", "0");
					}

					bean.setRequestDataMap(params);
					bean.setContext(context);
					// The endpoint is the authen string resource with "CreateCard" appended.
					bean.setRequestUrl(getResources().getString(cn.pelsanor.asm.R.string.authen)
							+ "CreateCard");
					bean.setParseClass(BaseParserBean.class);
					// The session cookie is built as name=value from the current user before the
					// request is sent.
					CommonNetUtil.setCookie(MyApplication.getInstance().getUser_2().getCname()+"="+ 
							MyApplication.getInstance().getUser_2().getCvalue());
					CommonNetUtil.Repaly(bean, new DataBack() {
								@Override
								public void getdataBack(final Object obj) 
								{
									// The dialog is hidden for every callback, including a null
									// result, which then shows no message.
									handler.sendEmptyMessage(3);
									if (obj != null) 
									{
										// The cast and the UI work are posted to the main-thread
										// handler because this callback is not assumed to run
										// there.
										handler.post(new Runnable() 
										{
													@Override
													public void run() {
														BaseParserBean bean = (BaseParserBean) obj;
														// Code "0" means success: any other code shows the
														// server's message and leaves both screens open.
														if ("0".equals(bean.getCode())) {
															showToastShort("已认证");
															CommonNetUtil.delUploadImage();
															finish();
															AuthenticateAc.mInstance.finish();
														} else {
															showToastShort(bean.getMessage());
														}
													}
												});
									}
								}
							},new String[]{"imgFile1", "imgFile2", "imgFile3","imgFile4",
							   "imgFile5", "imgFile6","imgFile7","imgFile8","imgFile9"});
				} 
				catch (Exception e) 
				{
					// Any exception while building or sending the request only hides the dialog;
					// no message is shown to the user.
					handler.sendEmptyMessage(4);
					e.printStackTrace();
				}
			}
		});
	}

}
