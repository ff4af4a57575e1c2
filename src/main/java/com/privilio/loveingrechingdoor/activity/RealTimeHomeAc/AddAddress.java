/*
 * Lets the user fill in or edit one service address and submit it to the server, with a
 * province/city/district picker filling the region text. initView reads the "pageType" and
 * "comefrom" extras, then findView binds the views and, for any page type other than "add", loads
 * the address being edited; initDatas then copies that address into the fields. The shared
 * isDefault flag follows the checkbox. On confirm, AddServiceAddress checks the inputs one by one
 * and posts either an add or an update request. A success code sets RESULT_OK and leaves the page.
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;

import java.util.LinkedHashMap;

public class AddAddress extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private Context context;

	private Button btnSure;
	private EditText etName;
	private EditText etPhone;
	private TextView tvSelsect;
	private EditText etAddress;
	private CheckBox rdAgree;
	private String addressName;

	private ImageButton leftBtn;
	private ImageButton leftBtnTwo;
	
	/**
	 *判断是编辑还是添加来自 
	 */
    String strPageType = "";
    /**
     * Loaded from the "address" extra only when pageType is not "add"; for adds it stays null and
     * the confirm button sends an empty id.
     */
    ServiceAddressBean.ServiceAddressItemBean editedAddress;
	private LinearLayout ll_one,ll_two;
	private LinearLayout ll_qy;

	/**
	 * Coordinates are only filled from the edited address, so an add request sends empty lat and
	 * lng.
	 */
	private String addressLongitude = "";
	private String addressLatitude = "";
	private String comefrom;
	/**
	 * Sent as "defaultadd"; it holds "1" or "0", starts at "0", and is overwritten by the edited
	 * item's status and by every checkbox change.
	 */
	private String isDefault = "0";
	/**
	 * Built with the activity but only usable after init(this) runs at the end of initView.
	 */
	CityPickerView mPicker =new CityPickerView();
	@Override
	protected void initView() {
		setContentView(R.layout.ac_add_address);
		context = this;
		// The extras must be read before findView, which decides which header layout to show from
		// strPageType.
		strPageType = getIntent().getStringExtra("pageType");
		comefrom = getIntent().getStringExtra("comefrom");
		// findView has to run before initDatas, because it binds the fields and loads
		// editedAddress, which initDatas reads.
		findView();
		initDatas();
		mPicker.init(this);
	}

	private void findView() {

		ll_one = (LinearLayout) findViewById(R.id.ll_one);
		ll_two = (LinearLayout) findViewById(R.id.ll_two);

		// Only the exact value "add" shows ll_one; any other value, null included, shows ll_two
		// and reads the address extra.
		if("add".equals(strPageType)){
			//添加地址
			ll_one.setVisibility(View.VISIBLE);
			ll_two.setVisibility(View.GONE);
		}else {
			ll_two.setVisibility(View.VISIBLE);
			ll_one.setVisibility(View.GONE);
			editedAddress = (ServiceAddressBean.ServiceAddressItemBean) getIntent().getSerializableExtra("address");
		}

		leftBtn = (ImageButton) findViewById(R.id.iv_left);
		leftBtn.setOnClickListener(this);

		leftBtnTwo = (ImageButton) findViewById(R.id.iv_left_two);
		leftBtnTwo.setOnClickListener(this);

		ll_qy = (LinearLayout) findViewById(R.id.ll_qy);
		etName = (EditText) findViewById(R.id.et_name);
		etPhone = (EditText) findViewById(R.id.et_phone);
		tvSelsect = (TextView) findViewById(R.id.tv_selsect);
		tvSelsect.setOnClickListener(this);
		etAddress = (EditText) findViewById(R.id.et_address);
		rdAgree = (CheckBox) findViewById(R.id.rd_agree);
		btnSure = (Button) findViewById(R.id.btn_sure);

		ll_qy.setOnClickListener(this);
		rdAgree.setOnCheckedChangeListener(this);
		btnSure.setOnClickListener(this);

	}

	/**
	 *  设置数据
	 */
	private void initDatas() {

		if("edit".equals(strPageType)){
			etName.setText(editedAddress.getName());
			// Puts the cursor at the end of the name, e.g. a 3-character name gives selection 3.
			etName.setSelection(editedAddress.getName().length());
			etPhone.setText(editedAddress.getPhone());
			etAddress.setText(editedAddress.getHouse_number());
			tvSelsect.setText(editedAddress.getAddress());
			addressLongitude = editedAddress.getLng();
			addressLatitude = editedAddress.getLat();
			isDefault = editedAddress.getStatus();
			if("1".equals(isDefault)){
				// The listener is already registered, so this also runs onCheckedChanged, which
				// sets isDefault to "1" again.
				rdAgree.setChecked(true);
			}
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_left:

			// RESULT_OK is set only when comefrom is "kanjia"; otherwise the caller gets the
			// default result.
			if (!TextUtils.isEmpty(comefrom) && comefrom.equals("kanjia")) {

				setResult(RESULT_OK);
			}
			finish();
			break;

			case R.id.iv_left_two:

				if (!TextUtils.isEmpty(comefrom) && comefrom.equals("kanjia")) {

					setResult(RESULT_OK);
				}
				finish();
				break;
			case R.id.tv_selsect:
			{
				// 省市区选择器
				CityConfig cityConfig = new CityConfig.Builder().build();
				cityConfig.setTitle(" ");
				mPicker.setConfig(cityConfig);

				mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
					@Override
					public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

						// The three names are joined with no separator, and this text is later
						// sent as "address".
						tvSelsect.setText(province.toString()+city.toString()+district.toString());
					}

					@Override
					public void onCancel() {

					}
				});

				mPicker.showCityPicker();
			}
			break;

		case R.id.btn_sure:
			// The region text is passed twice, as selsect and as street; only street is checked,
			// as the region-selected test.
			AddServiceAddress(etName.getText().toString(),etPhone.getText().toString(),tvSelsect.getText().toString(),tvSelsect.getText().toString(),etAddress.getText().toString(),addressLatitude,addressLongitude,strPageType,editedAddress == null ? "" : editedAddress.getId());

			break;
		default:
			break;
		}
	}

	/**
	 *添加收货地址
	 */
	protected void AddServiceAddress(String name_ed, String phone_ed, String selsect, String street, String address, String lat, String lng, String type, String id) {

		try {
			// Checks stop at the first failure, so a form with both name and phone empty shows
			// only the name message.
			if (Utility.isNull(name_ed)) {
				showToastShort("请输入收货人");
			} else if (Utility.isNull(phone_ed)) {
				showToastShort("请输入手机号码");
			} else if (!Utility.isPhoneNumberValid(phone_ed, false)) {
				showToastShort("电话号码不正确");
			} else if (Utility.isNull(address)) {
				showToastShort("请输入详细地址");
			} else if (Utility.isNull(street)) {
				showToastShort("请选择所在区域");
			}else {
				// The request is only built once every check has passed.
				RequestBean bean = new RequestBean();
				LinkedHashMap<String, Object> map = new LinkedHashMap<>();
				map.put("name", name_ed);
				map.put("phone", phone_ed);
				map.put("id", id);
				// district, street and address_name go out empty; the region and house number are
				// read straight from the views, not from the parameters.
				map.put("district", "");
				map.put("street", "");
				map.put("address", tvSelsect.getText().toString());
				map.put("house_number", etAddress.getText().toString());
				map.put("address_name", "");
				map.put("lat", lat);
				map.put("lng", lng);
				map.put("defaultadd", isDefault);

				bean.setRequestDataMap(map);
				bean.setContext(this);
				bean.setHttpType(4);
				bean.setNeedEncrypting(false);
				// "add" goes to AddServiceAddress; any other type updates the record named by id.
				if (type.equals("add")) {
					bean.setRequestUrl("AddServiceAddress");
				} else {
					bean.setRequestUrl("UpdateServiceAddress");
				}
				bean.setParseClass(BaseParserBean.class);

				serverDataManager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
					@Override
					public void processData(int paramInt, BaseParserBean jns, String paramString) {
						if (jns != null) {
							showToastShort(jns.getMessage());
							// Only code "0" counts as success; any other code shows the server
							// message and leaves the form open for correction.
							if ("0".equals(jns.getCode())) {
								setResult(RESULT_OK);
								back();
							}
						} else {
							// A null parse result is shown as a network failure.
							showToastShort(getResources().getString(R.string.net_not_connect));
						}
					}
				}, false);
			}
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// The checkbox state becomes the "1"/"0" default flag sent on confirm.
		if(isChecked){
			isDefault = "1";
		}else{
			isDefault = "0";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕捉返回键事件，返回true表示已处理完事件，不会再传给下一个View
		boolean handled = false;
		// 只处理 ACTION_DOWN，避免 DOWN 和 UP 各执行一次
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!TextUtils.isEmpty(comefrom) && comefrom.equals("kanjia")) {
				setResult(RESULT_OK);
			}
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
