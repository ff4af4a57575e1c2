/*
 * Shows the user's service addresses and runs the set-default, edit and delete actions started
 * from the list rows. Each onResume clears the shared list, requests the default address, and in
 * that callback requests the full list, which is appended and shown. The add and edit buttons open
 * AddAddress, and the onResume refresh picks up its changes. Row clicks either do nothing or
 * return the chosen address to the caller, depending on "comefrom".
 */
package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.adapter.AddressListAdapter;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.DefaultAddressBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *收货地址列表
 *
 */
public class AddressList extends BaseTwoActivity implements AdapterView.OnItemClickListener, AddressListAdapter.OnSeckillClick {

	private ListView lvActivity;
	private Context context;
	/**
	 * The adapter holds this same list object, so it is changed in place and then
	 * notifyDataSetChanged is called; row positions from the adapter index straight into it.
	 */
	private List<ServiceAddressBean.ServiceAddressItemBean> lists = new ArrayList<ServiceAddressBean.ServiceAddressItemBean>();
	private AddressListAdapter adapter = null;
	private LinearLayout ll_address;
	private String comefrom;
	@Override
	protected void initView() {
		setContentView(R.layout.ac_address_list);
		mToolbarLayout.setTitle("收货地址");
		
		context = this;
		comefrom = getIntent().getStringExtra("comefrom");

		findView();
	}

	private void findView() {
		lvActivity = (ListView) findViewById(R.id.lv_activity);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		ll_address.setOnClickListener(this);
		adapter = new AddressListAdapter(context, lists);
		lvActivity.setAdapter(adapter);
		lvActivity.setOnItemClickListener(this);
		adapter.setOnSeckillClick(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume is how additions and edits made in AddAddress show up here.
		initDatas();
	}

	private void initDatas() {

		// Clearing first keeps the later addAll from stacking a second copy of the addresses.
		lists.clear();
		adapter.notifyDataSetChanged();
		
		getDefaultAddress();
	}
	
	/**
	 * 获取默认地址，完成后查询地址列表
	 */
	private void getDefaultAddress() {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("MyDefaultServiceAddress");
			bean.setParseClass(DefaultAddressBean.class);
			// Each request builds its own manager for the host_url string and sends an HTTP GET.
			ServerDataManager dm = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			dm.getDataFromServerHttpGet(bean, new DataCallback<DefaultAddressBean>() {
				@Override
				public void processData(int paramInt, DefaultAddressBean jns, String paramString) {
					if (jns != null) {
						if("0".equals(jns.getCode())){
						}
						getAddressShop();
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 查询用户收货地址
	 */
	protected void getAddressShop() {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// Paired with hideProgressDialog in the callback, which runs before the null check.
			showProgressDialog();
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("MyServiceAddressList");
			bean.setParseClass(ServiceAddressBean.class);
			ServerDataManager dm = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			dm.getDataFromServerHttpGet(bean, new DataCallback<ServiceAddressBean>() {
				@Override
				public void processData(int paramInt, ServiceAddressBean jns, String paramString) {
					hideProgressDialog();
					if (jns != null) {
						// Appends to the list that initDatas just cleared.
						lists.addAll(jns.getList());
						adapter.notifyDataSetChanged();
					} else {
						showToastShort("网络连接失败");
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_address:
				Intent intent = new Intent(this, AddAddress.class);
				intent.putExtra("pageType", "add");
				// Started without expecting a result; the new address shows up through the
				// onResume refresh.
				startActivity(intent);
				break;
		
		default:
			
			break;
		}
	}

	/**
	 * 删除收货地址
	 */
	protected void DelServiceAddress(String nAddressid, int nPos) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", nAddressid);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("DeleteServiceAddress");
			bean.setParseClass(BaseParserBean.class);
			ServerDataManager dm = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			dm.getDataFromServerHttpGet(bean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt, BaseParserBean jns, String paramString) {
					if (jns != null) {
						// Any non-null response reloads the list, without checking the code or
						// showing the message.
						initDatas();
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	/**
	 * 设置默认地址
	 */
	protected void SetDefaultServiceAddress(String strFlagId) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", strFlagId);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("SetServiceAddressDefault");
			bean.setParseClass(BaseParserBean.class);
			ServerDataManager dm = new ServerDataManager(this, getResources().getString(R.string.host_url), null, null);
			dm.getDataFromServerHttpGet(bean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt, BaseParserBean jns, String paramString) {
					if (jns != null) {
						showToastShort(jns.getMessage());
						// The list is reloaded only on code "0"; other codes just show the server
						// message.
						if ("0".equals(jns.getCode())) {
							initDatas();
						}
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// When comefrom is "0" a row tap only logs; from any other caller it returns the tapped
		// address under "KEY_OBJECT" with result code 3 and closes.
		if("0".equals(comefrom)){
			Log.i("aa","从个人中心而来");
		}else{
			Intent intent = new Intent();  
			intent.putExtra("KEY_OBJECT", lists.get(arg2));
			setResult(3, intent);
			finish();
		}
	}

	@Override
	public void onSeckillClick(String house_number) {
		// The string the adapter passes is sent as the "id" of the address to make default.
		SetDefaultServiceAddress(house_number);
	}

	@Override
	public void onSeckillClick2(int nPos) {
		Intent intent = new Intent(this, AddAddress.class);
		intent.putExtra("pageType", "edit");
		// Passes the row's item, which AddAddress reads as editedAddress to fill its fields.
		intent.putExtra("address", lists.get(nPos));
		startActivity(intent);
	}

	@Override
	public void onSeckillClick3(String nFlagId, int nPos) {
		DelServiceAddress(nFlagId,nPos);
	}
	
	

}
