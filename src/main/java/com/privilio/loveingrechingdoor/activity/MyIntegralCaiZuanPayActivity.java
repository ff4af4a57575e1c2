/*
 * Activity screen that loads one order's goods and shows their total, fills in a delivery address,
 * and on confirmation submits the goods with that address and then asks for a password to pay.
 * Control runs as a chain of network callbacks: initView starts AsmGoodsOrderDetail, whose success
 * calls MyPayMoney, which calls getDefaultAddress (unless the user already picked an address),
 * which calls getAddressShop, which ends in fillMp. The confirm button runs a second chain: it
 * builds the goods string, UpdateAsmGoodsOrder checks the address and sends it, then gopay opens a
 * password dialog whose input goes through UseCoupon to YuEpay. The steps share the goods list,
 * the receiver fields and addressid. The detail request uses the "orderid" extra, while the update
 * and payment requests use the "orderids" extra.
 */
package com.privilio.loveingrechingdoor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddressList;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.AsmGoodsOrderDetailBean;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.BuyAsmGoodsBean;
import com.privilio.loveingrechingdoor.domain.DefaultAddressBean;
import com.privilio.loveingrechingdoor.domain.MyPayMoneyBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.view.MyListView;
import com.privilio.loveingrechingdoor.view.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Each server step fills fields that later steps read, so the order of callbacks matters more than
 * the order of declarations.
 */
public class MyIntegralCaiZuanPayActivity extends BaseActivity {
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_address;
	private RelativeLayout rl_address;
	private String receive_name;
	private String receive_phone;
	private String receive_address;
	private String orderid;
	private String address;
	private String city;
	private ImageButton iv_left;
	private String orderids;
	private LinearLayout ll_content;
	private LinearLayout ll_nodata;
	private LinearLayout ll_bottom;
	private CommonAdapter mAdapter;
	private MyListView mlv_sj;
	private String vcurrency;
	/**
	 * Starts empty and is replaced by the detail response. The confirm button and both totals read
	 * it, so pressing confirm before the detail arrives sends an empty goods string.
	 */
	private List<AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList> list = new ArrayList<AsmGoodsOrderDetailBean.AsmGoodsOrderDetail.GoodsList>();
	private TextView user_caizuan;
	private AsmGoodsOrderDetailBean.UsersArrBean usersArrBean;
	private BuyAsmGoodsBean.BuyAsmGoods cardserver;
	/**
	 * Rewritten after a successful order update from currentMaxje, with negatives clamped to "0".
	 */
	private String je = "1";
	/**
	 * Set to true once the user picks an address from the list screen, so a later MyPayMoney
	 * callback does not reload the default address over that choice.
	 */
	private Boolean isFirst = false;
	private MyPayMoneyBean.MyPayMoney mypaymoney;
	private TextView tv_waitpay;
	private float currentMaxje = 0;
	/**
	 * Sum of price × num over the list, before any ×100 scaling; currentMaxje keeps a copy for the
	 * update step.
	 */
	private float maxjessssssss;
	private RelativeLayout rl_add;
	private String addressid;
	/**
	 * Property ids from the detail response, appended on each successful load.
	 */
	List<String> attarIds = new ArrayList<String>();
	/**
	 * Goods titles, appended on every successful MyPayMoney callback without being cleared first.
	 */
	private StringBuffer goodsTitles = new StringBuffer("");

	@Override
	public void onClick(View v) {
		// Request code 76 opens the address list; its result is handled in onActivityResult.
		switch (v.getId()) {
		case R.id.rl_add:
			startActivityForResult(new Intent(this, AddressList.class), 76);
			break;
		default:
			break;
		}

	}

	@Override
	protected void initView() {
		setContentView(R.layout.integral_caizuan_pay);
		// "orderids" is the id sent to the update and payment requests; "orderid" below is only
		// used to load the detail.
		orderids = getIntent().getStringExtra("orderids");
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		// Content and the bottom bar stay hidden until the MyPayMoney callback gets any response.
		isHaveData(false, ll_content, ll_nodata);
		ll_bottom.setVisibility(View.GONE);

		orderid = getIntent().getStringExtra("orderid");
		iv_left = (ImageButton) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();

			}
		});
		user_caizuan = (TextView) findViewById(R.id.user_caizuan);
		// Wires the confirm button before any data has arrived.
		SelectToPay();
		tv_waitpay = (TextView) findViewById(R.id.tv_waitpay);
		rl_add = (RelativeLayout) findViewById(R.id.rl_add);
		rl_add.setOnClickListener(this);
		tv_address = (TextView) findViewById(R.id.tv_address);
		// Name and phone views are looked up through a different library's R class than the other
		// views.
		tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
		tv_phone = (TextView) findViewById(cn.smssdk.gui.R.id.tv_phone);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		rl_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MyIntegralCaiZuanPayActivity.this, AddressList.class), 76);
			}
		});

		// Starts the loading chain; each following request is only issued from the previous one's
		// callback.
		AsmGoodsOrderDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
	}

	private void AsmGoodsOrderDetail() {
		try {
			// 构建数据model
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("orderid", orderid);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(MyIntegralCaiZuanPayActivity.this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("AsmGoodsOrderDetail");
			showProgressDialog();
			requestBean.setParseClass(AsmGoodsOrderDetailBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(MyIntegralCaiZuanPayActivity.this,
					MyIntegralCaiZuanPayActivity.this.getResources().getString(R.string.defaults), null, null);
			// 联网获取数据
			serverDataManager.getDataFromServer(requestBean, new DataCallback<AsmGoodsOrderDetailBean>() {
				@Override
				public void processData(int paramInt, AsmGoodsOrderDetailBean recommended, String paramString) {
					hideProgressDialog();

					if (recommended != null) {
						// Code "0" means success. Any other code shows the server message and ends
						// the chain, so the content is never shown.
						if (recommended.getCode().equals("0")) {
							if (recommended.getUsersArr() != null) {
								usersArrBean = recommended.getUsersArr();
								user_caizuan.setText("￥" + usersArrBean.getVcurrency());
							}
							list = recommended.getDetail().getGoodsList();
							float totalVcurrency = 0;
							for (int i = 0; i < list.size(); i++) {
								// Each line adds num × (100 × price). For example, num 2 and price
								// 1.50 give 2 × 150 = 300. Float concatenation then makes
								// vcurrency "300.0".
								totalVcurrency = totalVcurrency + Float.parseFloat(list.get(i).getNum()) * (100 * Float.parseFloat(list.get(i).getPrice()));
							}
							// vcurrency is only shown in the payment dialog text.
							vcurrency = totalVcurrency + "";
							mlv_sj = (MyListView) findViewById(R.id.mlv_sj);
							mAdapter = new CommonAdapter(MyIntegralCaiZuanPayActivity.this, 10204);
							mAdapter.setContent(list);
							mlv_sj.setAdapter(mAdapter);
							if (list.size() > 0) {
								for (int i = 0; i < list.size(); i++) {
									attarIds.add(list.get(i).getPropertyid());
								}
							}

							// The pay-money step runs only after the list is in place, because it
							// sums over that list.
							MyPayMoney();

						} else {
							showToastShort(recommended.getMessage());
						}
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	private void MyPayMoney() {
		try {
			// 构建数据model
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(MyIntegralCaiZuanPayActivity.this);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("MyPayMoney");
			requestBean.setParseClass(MyPayMoneyBean.class);

			ServerDataManager serverDataManager = new ServerDataManager(MyIntegralCaiZuanPayActivity.this,
					getResources().getString(R.string.host_url), null, null);
			// 联网获取数据
			serverDataManager.getDataFromServerHttpGet(requestBean, new DataCallback<MyPayMoneyBean>() {
				@Override
				public void processData(int paramInt, MyPayMoneyBean result, String paramString) {
					if (result != null) {
						if ("0".equals(result.getCode())) {
							mypaymoney = result.getData();
							// Reset before summing so a repeated call does not add to an old
							// total.
							maxjessssssss = 0;
							for (int i = 0; i < list.size(); i++) {
								maxjessssssss = maxjessssssss + Float.parseFloat(list.get(i).getPrice()) * Float.parseFloat(list.get(i).getNum());
								goodsTitles.append(list.get(i).getTitle());
							}
							currentMaxje = maxjessssssss;
							// The sum is passed with pattern "0.00" to Utils.toNumber, parsed
							// back, and multiplied by 100 to match vcurrency's scale. For example,
							// if it yields "3.00", the label shows 300.0.
							tv_waitpay.setText((Float.parseFloat(Utils.toNumber("0.00", maxjessssssss)) * 100) + "");
						}
						// Skipped once the user has chosen an address, so the default address
						// cannot overwrite that choice.
						if (!isFirst) {
							getDefaultAddress();
						}
						// Runs for any non-null response, even when the code is not "0".
						isHaveData(true, ll_content, ll_nodata);
						ll_bottom.setVisibility(View.VISIBLE);
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	private void SelectToPay() {
		TextView confir_pay = (TextView) findViewById(R.id.confir_pay);
		confir_pay.setText("确认兑换");
		confir_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Builds comma-separated "goodsid:num:propertyid" entries with no trailing comma,
				// and an empty property id leaves a trailing colon. For example, items (7, 2, "a")
				// and (9, 1, "") give "7:2:a,9:1:". In the single-item branch i is always 0, so it
				// matches the last-item branch.
				String goodses = "";
				for (int i = 0; i < list.size(); i++) {
					if (list.size() == 1) {
						if (!TextUtils.isEmpty(list.get(0).getPropertyid())) {
							goodses = goodses + list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":" + list.get(0).getPropertyid();
						} else {
							goodses = goodses + list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":";
						}
					} else {
						if (list.size() == i + 1) {
							if (!TextUtils.isEmpty(list.get(i).getPropertyid())) {
								goodses = goodses + list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":" + list.get(i).getPropertyid();
							} else {
								goodses = goodses + list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":";
							}
						} else {
							goodses = goodses + list.get(i).getGoodsid() + ":" + list.get(i).getNum() + ":"
									+ (TextUtils.isEmpty(list.get(i).getPropertyid()) ? "" : list.get(i).getPropertyid()) + ",";
						}
					}
				}
				// Sent even when the list is empty; the address checks happen inside
				// UpdateAsmGoodsOrder.
				UpdateAsmGoodsOrder(goodses);
			}
		});
	}

	private void getDefaultAddress() {
		try {
			// 构建数据model
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(MyIntegralCaiZuanPayActivity.this);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("MyDefaultServiceAddress");
			requestBean.setParseClass(DefaultAddressBean.class);

			ServerDataManager serverDataManager = new ServerDataManager(MyIntegralCaiZuanPayActivity.this,
					getResources().getString(R.string.host_url), null, null);
			// 联网获取数据
			serverDataManager.getDataFromServerHttpGet(requestBean, new DataCallback<DefaultAddressBean>() {
				@Override
				public void processData(int paramInt, DefaultAddressBean result, String paramString) {
					if (result != null) {
						if ("0".equals(result.getCode())) {
							// On a non-zero code addressid becomes "", so in getAddressShop only
							// an item whose id is "" could match.
							addressid = result.getId();
							rl_address.setVisibility(View.VISIBLE);
							rl_add.setVisibility(View.GONE);
						} else { // 没有默认地址
							addressid = "";
							rl_address.setVisibility(View.GONE);
							rl_add.setVisibility(View.VISIBLE);
						}
						// The address list is fetched in both branches, so fillMp always runs
						// afterwards and clears the views when nothing matches.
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

	protected void getAddressShop() {
		try {
			// 构建数据model
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(MyIntegralCaiZuanPayActivity.this);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("MyServiceAddressList");
			requestBean.setParseClass(ServiceAddressBean.class);

			ServerDataManager serverDataManager = new ServerDataManager(MyIntegralCaiZuanPayActivity.this,
					getResources().getString(R.string.host_url), null, null);
			// 联网获取数据
			serverDataManager.getDataFromServerHttpGet(requestBean, new DataCallback<ServiceAddressBean>() {
				@Override
				public void processData(int paramInt, ServiceAddressBean result, String paramString) {
					if (result != null) {
						// The last item whose id equals addressid wins. If none matches, the
						// serviceaddress field keeps whatever value it already held.
						for (int i = 0; i < result.getList().size(); i++) {
							if (addressid.equals(result.getList().get(i).getId())) {
								serviceaddress = result.getList().get(i);
							}
						}
						if (serviceaddress != null) {
							address = serviceaddress.getHouse_number();
							city = serviceaddress.getCity();
							receive_name = serviceaddress.getName();
							receive_phone = serviceaddress.getPhone();
							// receive_address holds city plus street, while the house number stays
							// in address; the two are joined only for display and for the request.
							receive_address = serviceaddress.getCity() + serviceaddress.getAddress();
						}
						fillMp();
					}
				}
			}, true);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	/**
	 * A null value shows as empty text. The address line appears only when both of its parts are
	 * present.
	 */
	private void fillMp() {
		if (receive_phone != null)
			tv_phone.setText(receive_phone);
		else
			tv_phone.setText("");

		if (receive_name != null)
			tv_name.setText(receive_name);
		else
			tv_name.setText("");

		if (receive_address != null && address != null)
			tv_address.setText(receive_address + address);
		else
			tv_address.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 3 from the address list carries the chosen item in "KEY_OBJECT". Its fields
		// overwrite the receiver fields directly, and isFirst blocks any later default-address
		// reload.
		if (requestCode == 76 && resultCode == 3) {
			isFirst = true;
			rl_address.setVisibility(View.VISIBLE);
			rl_add.setVisibility(View.GONE);
			ServiceAddressBean.ServiceAddressItemBean serviceaddress = (ServiceAddressBean.ServiceAddressItemBean) data.getSerializableExtra("KEY_OBJECT");
			address = serviceaddress.getHouse_number();
			city = serviceaddress.getCity();
			receive_name = serviceaddress.getName();
			receive_phone = serviceaddress.getPhone();
			receive_address = serviceaddress.getCity() + serviceaddress.getAddress();
			// These are local lookups of the same views held in the fields.
			TextView tv_address = (TextView) findViewById(R.id.tv_address);
			TextView tv_name = (TextView) findViewById(cn.smssdk.gui.R.id.tv_name);
			TextView tv_phone = (TextView) findViewById(cn.smssdk.gui.R.id.tv_phone);
			tv_phone.setText(receive_phone);
			tv_name.setText(receive_name);
			tv_address.setText(receive_address + address);

		} else if (requestCode == 139 && resultCode == Activity.RESULT_OK) {
			int flag = -1;
			if (data != null) {
				flag = data.getIntExtra("KEY_FLAG", -1);
			}
			if (flag == -1) {
				setResult(Activity.RESULT_OK);
			} else if (flag == 1) {
				back();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void UpdateAsmGoodsOrder(String goodses) {
		try {
			// 构建数据model
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			// The update uses orderids, not the orderid used for the detail request.
			requestDataMap.put("orderid", orderids);
			requestDataMap.put("goodses", goodses);
			// Checks run in order: name, then phone, then both address parts. The first missing
			// one shows a toast and returns before any request is built.
			if (receive_name != null) {
				requestDataMap.put("receive_name", receive_name);

				if (receive_phone != null) {
					requestDataMap.put("receive_phone", receive_phone);

					if (receive_address != null && address != null) {
						requestDataMap.put("receive_address", receive_address + address);
					} else {
						showToastShort("请填写收货地址和门牌号");
						return;
					}
				} else {
					showToastShort("请选择收货地址");
					return;
				}
			} else {
				showToastShort("请选择收货地址");
				return;
			}

			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(MyIntegralCaiZuanPayActivity.this);
			requestBean.setHttpType(4);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("UpdateAsmGoodsVc");
			requestBean.setParseClass(BuyAsmGoodsBean.class);
			ServerDataManager serverDataManager = new ServerDataManager(MyIntegralCaiZuanPayActivity.this,
					getResources().getString(R.string.defaults), null, null);
			// 联网获取数据.
			serverDataManager.getDataFromServer(requestBean, new DataCallback<BuyAsmGoodsBean>() {
				@Override
				public void processData(int paramInt, BuyAsmGoodsBean items, String paramString) {
					// A non-zero code shows the server message, success continues to payment, and
					// a null result is treated as a network failure.
					if (items != null && !"0".equals(items.getCode())) {
						showToastShort(items.getMessage());
					} else if (items != null) {
						je = currentMaxje + "";
						// A negative total becomes "0"; anything else is formatted with df00.
						if (Float.parseFloat(je) < 0) {
							je = "0";
						} else {
							je = df00.format(Float.parseFloat(je)) + "";
						}
						// The returned order is kept in cardserver, and gopay opens the password
						// dialog.
						cardserver = items.getOrder();
						gopay();
					} else {
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e(TAG, e);
		}

	}

	protected CustomDialog customDialog_pay;

	private void gopay() {
		customDialog_pay = new CustomDialog(this);
		// The dialog text shows the ×100 total from the detail step. The text the user enters
		// comes back as Msg and is sent as the payment password.
		customDialog_pay.showNormalEditDialog("彩钻支付\n" + vcurrency + "彩钻", new DataBack() {
			@Override
			public void getdataBack(Object Msg) {
				showToastShort("正在处理，请稍后...");
				UseCoupon(Msg.toString());
			}
		});

	}

	/**
	 * Passes the password on together with orderids.
	 */
	private void UseCoupon(String psw) {
		YuEpay(psw, orderids);
	}

	private void YuEpay(String password, String id) {
		try {
			// 构建数据model
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
			requestDataMap.put("password", password);
			requestDataMap.put("orderid", orderids);
			requestBean.setRequestDataMap(requestDataMap);
			requestBean.setContext(MyIntegralCaiZuanPayActivity.this);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("VcurrencyPayment");
			requestBean.setParseClass(BaseParserBean.class);
			// The payment request uses the "payment" host resource, while the other requests use
			// "defaults" or "host_url".
			ServerDataManager serverDataManager = new ServerDataManager(MyIntegralCaiZuanPayActivity.this,
					getResources().getString(R.string.payment), null, null);
			// 联网获取数据
			serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
				@Override
				public void processData(int paramInt, BaseParserBean result, String paramString) {
					if (result != null) {
						showToastShort(result.getMessage());
						dismissProgressDialog();
						// On success this screen and MyIntegralProductDetailActivity.mInstace are
						// both finished. A non-zero code only shows the message and leaves the
						// dialog open for another try.
						if ("0".equals(result.getCode())) {
							customDialog_pay.dismiss();
							finish();
							MyIntegralProductDetailActivity.mInstace.finish();
						}
					} else {
						dismissProgressDialog();
						customDialog_pay.dismiss();
						showToastShort(getResources().getString(R.string.net_not_connect));
					}
				}
			}, true);
		} catch (Exception e) {
			dismissProgressDialog();
			LogTool.e(TAG, e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected String[] reason;
	/**
	 * Written only by getAddressShop. onActivityResult uses a local variable with the same name
	 * and leaves this field unchanged.
	 */
	private ServiceAddressBean.ServiceAddressItemBean serviceaddress;
	protected int total;

}
