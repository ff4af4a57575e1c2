/*
 * Shows and edits a skin-detector user's profile: name, gender and birthday. initView binds the
 * views, hides the content and requests "GetSkinDetectorUserInfo"; when the reply has code "0",
 * initMp copies the returned detail into the views and the gender field. Clicks open dialogs that
 * change the views, and the gender dialog also sets the gender field. Save reads those views and
 * the field, checks them, and posts "UpdateSkinDetectorInfo", closing the screen when the reply
 * has code "0".
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetSkinDetectorUserDetailBean;
import com.privilio.loveingrechingdoor.view.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class MySkinHomeInfoActivity extends BaseActivity {

	private TextView back_tv;
	private LinearLayout ll_content;
	private LinearLayout ll_nodata;
	private TextView tv_name;
	private TextView tv_gender;
	private TextView tv_birthday;
	private Button btn_save;
	private String id = "";
	private int item;
	/**
	 * Gender code sent to the server: "1" is shown as 男 and "0" as 女, and "1" is the value used
	 * before anything is loaded or picked.
	 */
	private String gender = "1";
	/**
	 * Gives the birthday text in year-month-day form, e.g. 7 March 1985 becomes 1985-03-07.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
			Locale.getDefault());
	private Calendar birthdayTime = Calendar.getInstance();
	private int year, month, day, type;
	private GetSkinDetectorUserDetailBean.DetailBean myitem;
	private String stime;
	private String[] selAsb;

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_skin_home_info);
		tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
		tv_gender = (TextView) findViewById(R.id.tv_gender);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		btn_save = (Button) findViewById(R.id.btn_save);
		back_tv = (TextView) findViewById(R.id.back_tv);
		back_tv.setOnClickListener(this);
		// The caller's "item" index is put into a RESULT_OK result at once, so it goes back to the
		// caller however the activity closes, whether by back or by a successful save.
		id = getIntent().getStringExtra("id");
		item = getIntent().getIntExtra("item",0);
		Intent it =new Intent();
		it.putExtra("item", item);
		setResult(RESULT_OK, it);
		tv_name.setOnClickListener(this);
		tv_gender.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
		// The content stays hidden until the load callback runs.
		isHaveData(false, ll_content, ll_nodata);
		GetFatScaleUserDetail();
	}

	/**
	 * Checks the name first and then the birthday; if either view is empty, a toast is shown and
	 * no request is sent. Name and birthday are read from the views, and gender from the field.
	 */
	private void UpdateFatScaleInfo() {
		try {
			RequestBean request = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
			if (TextUtils.isEmpty(tv_name.getText())) {
				showToastShort("请编辑姓名");
			} else {
				requestDataMap.put("name", tv_name.getText());
				requestDataMap.put("gender", gender);
				if (TextUtils.isEmpty(tv_birthday.getText())) {
					showToastShort("请选择出生日期");
				} else {
					requestDataMap.put("birthday", tv_birthday.getText());
					request.setRequestDataMap(requestDataMap);
					request.setContext(this);
					request.setHttpType(4);
					request.setNeedEncrypting(false);
					request.setRequestUrl("UpdateSkinDetectorInfo");
					request.setParseClass(BaseParserBean.class);

					ServerDataManager manager = new ServerDataManager(this,
							getResources().getString(R.string.host_url), null,
							null);
					// A null reply does nothing. Otherwise the server message is shown, and the
					// screen closes only on code "0", so after any other code the user can edit
					// and save again.
					manager.getDataFromServer(request,
							new DataCallback<BaseParserBean>() {

								@Override
								public void processData(int paramInt,
										BaseParserBean item, String strResult) {
									if (null != item) {
										showToastShort(item.getMessage());
										if ("0".equals(item.getCode())) {
											finish();
										}
									}
								}
							}, "请稍后", false);
				}
			}
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 获取皮肤检测仪用户信息
	 */
	private void GetFatScaleUserDetail() {
		// The request body is empty.
		try {
			RequestBean request = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
			showProgressDialog();
			request.setRequestDataMap(requestDataMap);
			request.setContext(this);
			request.setHttpType(4);
			request.setNeedEncrypting(false);
			request.setRequestUrl("GetSkinDetectorUserInfo");
			request.setParseClass(GetSkinDetectorUserDetailBean.class);

			ServerDataManager manager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			manager.getDataFromServer(request,
					new DataCallback<GetSkinDetectorUserDetailBean>() {

						@Override
						public void processData(int paramInt,
								GetSkinDetectorUserDetailBean item,
								String strResult) {
							// Content is shown whatever the result, so a failed load leaves the
							// fields blank but editable.
							isHaveData(true, ll_content, ll_nodata);
							// The code is checked for null before it is compared, so a reply
							// without a code is treated as a failure.
							if (null != item && item.getCode() != null
									&& item.getCode().equals("0")) {
								myitem = item.getDetail();
								initMp();
							}
							// The progress dialog shown before the request is hidden in every
							// callback outcome.
							hideProgressDialog();
						}
					}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	private void initMp() {
		// Any gender other than "1" is shown as 女. The server value is copied into the field, so
		// saving without touching gender sends it back unchanged.
		if (myitem.getGender().equals("1")) {
			tv_gender.setText("男");
		} else {
			tv_gender.setText("女");
		}
		gender = myitem.getGender();
		tv_name.setText(myitem.getName());
		tv_birthday.setText(myitem.getBirthday());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case cn.smssdk.gui.R.id.tv_name:
			// The name editor starts with the current name and the cursor at its end. Pressing 返回
			// leaves the name as it was.
			final EditText editText = new EditText(this);
			editText.setBackgroundResource(R.color.white);
			editText.setText(tv_name.getText());
			editText.setSelection(tv_name.getText().length());
			new AlertDialog.Builder(this).setView(editText)
					.setMessage("请输入昵称")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							tv_name.setText(editText.getText().toString());
						}
					}).setNegativeButton("返回", null).show();
			break;
		case R.id.back_tv:
			finish();
			break;
		case R.id.tv_gender:
			// The two dialog buttons set both the gender code and its label. Dismissing the dialog
			// any other way changes nothing.
			new AlertDialog.Builder(this).setMessage("请选择")
					.setPositiveButton("男", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							gender = "1";
							tv_gender.setText("男");
						}
					}).setNegativeButton("女", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							gender = "0";
							tv_gender.setText("女");
						}
					}).show();
			break;
		case R.id.tv_birthday:
			// The date picker opens on today's month and day in the year 1985.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, 1985);
			DatePicker datepicker = new DatePicker(this, true, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datepicker
					.setOnDateTimeSetListener(new DatePicker.OnDateTimeSetListener() {
						@Override
						public void onDateTimeSet(DatePicker dp) {
							// The picked date is kept in birthdayTime, and the formatted text
							// becomes the birthday that is sent on save.
							birthdayTime = dp.getTime();
							tv_birthday.setText(formatter.format(birthdayTime
									.getTime()));
						}
					});
			datepicker.show();
			break;
		case R.id.btn_save:
			UpdateFatScaleInfo();
			break;
		default:
			break;
		}
	}
}
