/*
 * Hosts many unrelated flows in one screen, chosen by the integer "KEY_FROM" intent extra:
 * initView inflates a layout for that value and initData, which reads the same field and so must
 * run after it, wires that layout's views. The flows are password recovery, registration, service
 * addresses, four recharge variants, three withdraw variants and account settings with logout.
 * Each network step builds a RequestBean around a LinkedHashMap of parameters, sends it through a
 * ServerDataManager and updates views inside the DataCallback. Shared fields carry state across
 * clicks and callbacks: cardtype for the chosen payment channel, regist for the wizard step,
 * seconds for the SMS countdown, and setphone and setpwd for the values handed back to the caller.
 * Child screens report back through onActivityResult, keyed by the request codes used when they
 * were launched.
 */
package com.privilio.loveingrechingdoor.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.AsmDyongQuanBean;
import com.privilio.loveingrechingdoor.domain.AsmMoneyBean;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.ChargeOrder;
import com.privilio.loveingrechingdoor.domain.CouponsBean;
import com.privilio.loveingrechingdoor.domain.DefaultAddressBean;
import com.privilio.loveingrechingdoor.domain.HomeVoucherBean;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.privilio.loveingrechingdoor.domain.MyPayCoupon;
import com.privilio.loveingrechingdoor.domain.MyRequestDetail;
import com.privilio.loveingrechingdoor.domain.OrderBean;
import com.privilio.loveingrechingdoor.domain.PersonInfo;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;
import com.privilio.loveingrechingdoor.domain.ShopInfoDetailBean;
import com.privilio.loveingrechingdoor.domain.TabFirstAutoSpBean2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.simcpux.PayActivity;

/**
 * 跳转的第二个activity
 */
public class CommonNextActivity extends BaseActivity {
	/**
	 * Accepts exactly eleven digits: a three-character prefix of 13, 14, 17 or 18 followed by any
	 * digit, or 15 followed by any digit except 4, then eight more digits. For example
	 * "13812345678" matches, while "15412345678" fails because the class [^4,\D] excludes '4', ','
	 * and every non-digit.
	 */
	public static final String REGEX_MOBILE = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
	/**
	 * Step counter shared by the registration and forgot-password wizards: 0 is the phone and code
	 * page, 1 the password page and 2 the finished page. The next button increments it before
	 * acting, the back button decrements it, and server callbacks push it back on failure (to 0
	 * after a rejected code, to 1 after a rejected password).
	 */
	int regist = 0;
	int drawable = 1;
	/**
	 * Sent unchanged as the "gender" parameter by the registration request; nothing in this class
	 * changes it.
	 */
	protected String gender = "1";
	/**
	 * Screen selector read from "KEY_FROM"; it is -1 when the extra is absent, which matches no
	 * case in either switch, so no layout is set and nothing is wired.
	 */
	private int from;
	private int sons_position;
	private List<TabFirstAutoSpBean2.List_name.Sons> sons = new ArrayList<TabFirstAutoSpBean2.List_name.Sons>();
	private List<TabFirstAutoSpBean2.List_name.Sons> sons_item = new ArrayList<TabFirstAutoSpBean2.List_name.Sons>();

	private List<AsmMoneyBean.AsmMoneyProfitItem> list = new ArrayList<AsmMoneyBean.AsmMoneyProfitItem>();
	private CommonAdapter mAdapter;

	/**
	 * Agreement checkbox state; it starts checked, and registration only moves past step 0 while
	 * it is true.
	 */
	private boolean b_agreement = true;

	/**
	 * Phone number captured at the moment a verification SMS is requested.
	 */
	public String phone_yzm = "";
	/**
	 * Sent as "verification_code" with every SMS request and reset to an empty string as soon as
	 * any parsed response arrives, so a value set elsewhere is used for at most one request.
	 */
	public String verification_code = "";
	public String verification_code_copy = "";

	/**
	 * Matches the literal tag that the LogTool calls in this class pass by hand.
	 */
	private final String TAG = "NetUtil";
	private final String[] Content = new String[3];
	private OrderBean myorder = null;
	protected MyRequestDetail item = null;
	protected ShopInfoDetailBean sidb;
	protected boolean flag;
	private int[] first;
	private int id;
	private int position;
	private String rmb1;
	private String rmb2;
	private String rmb3;
	private String rmb4;
	private String rmb5;
	private String rmb6;

	/**
	 * Left empty because every view in these layouts gets its own anonymous listener inside the
	 * matching init method.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Chooses the content view from the launch extra. Several values share a layout: 32, 63 and 64
	 * all use entrustinfo, and 118, 10000 and 10001 all use charge_mark. Any value not listed
	 * leaves the activity without a content view, so later findViewById calls return null.
	 */
	@Override
	protected void initView() {
		from = getIntent().getIntExtra("KEY_FROM", -1);
		// Both extras are read here; the cast is unchecked, and getSerializableExtra yields null
		// when "sons_item" was not supplied.
		sons_position = getIntent().getIntExtra("sons_position", -1);
		sons_item = (List<TabFirstAutoSpBean2.List_name.Sons>) getIntent()
				.getSerializableExtra("sons_item");
		switch (from) {
		case 30:
			setContentView(R.layout.forgetpsw_step1);
			break;
		case 31:
			setContentView(R.layout.regist_step1);
			break;
		case 32:
			setContentView(R.layout.entrustinfo);
			break;
		case 38:
			setContentView(R.layout.service_address);
			break;
		case 41:// 充值
			setContentView(R.layout.charge);
			break;
		case 42:
			setContentView(R.layout.ticrash);
			break;
		case 49:
			setContentView(R.layout.myaccount);
			break;
		case 52:
			setContentView(R.layout.change_skin);
			break;
		case 64:
			setContentView(R.layout.entrustinfo);
			break;
		case 63:
			setContentView(R.layout.entrustinfo);
			break;
		case 117:
			setContentView(R.layout.ticrash_use_profit);
			break;
		case 118:
			setContentView(R.layout.charge_mark);
			break;
		case 119:
			setContentView(R.layout.charge_asm);
			break;
		case 120:
			setContentView(R.layout.ticrash_asm);
			break;
		// Uses its own layout, yet initData gives it the same setup as 117, so that layout has to
		// carry the same view ids that initTixianUse looks up.
		case 1177:
			setContentView(R.layout.duihuanyue);
			break;
		case 10000://广告充值
			setContentView(R.layout.charge_mark);
			break;
			
		case 10001:
			setContentView(R.layout.charge_mark);
			break;

		default:
			break;
		}
	}

	/**
	 * Second half of the dispatch: sets titles and the back button, then calls the per-screen
	 * setup. It relies on from having been set by initView and on the ids of the layout inflated
	 * there; 49, 63 and 64 all fall through to the same settings setup.
	 */
	@Override
	protected void initData() {
		switch (from) {
		case 30:
			initForgetPswStep1();
			break;
		case 31:
			initRegistUser();
			break;

		case 32:
			showTitle("委托成交说明", null);
			showBackBtn();
			break;

		case 38:
			showTitle("我的服务地址", null);
			showBackBtn();
			// Loads the default address first; its callback then triggers the address list
			// request, because from is 38.
			getDefaultAddress(from);
			break;
		case 41:
			showBackBtn();
			showTitle("充值", null);
			initChargeUI();
			break;
		case 42:
			showBackBtn();
			showTitle("提现", null);
			initTixian();
			break;
		case 49:
		case 63:
		case 64:
			initUpdatePsw();
			break;
		// The skin screen gets only its title and back button here; no further wiring happens in
		// this class.
		case 52:
			showBackBtn();
			showTitle("更换皮肤", null);
			
			break;
		case 117:
			showBackBtn();
			showTitle("提现", null);
			initTixianUse();
			break;
		case 1177:
			showBackBtn();
			showTitle("提现", null);
			initTixianUse();
			break;
		case 118:
			showBackBtn();
			showTitle("充值", null);
			initChargeMarkUI();
			break;
		case 119:
			showBackBtn();
			showTitle("转入", null);
			initChargeAsmUI();
			break;
		case 120:
			showBackBtn();
			showTitle("转出", null);
			initTixianAsm();
			break;
		case 10000:
			showBackBtn();
			showTitle("充值", null);
			initCongZhiGuangGaoUI();
			break;
		case 10001:
			showBackBtn();
			showTitle("充值", null);
			initCongZhiBaoZhengJinUI();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts an empty parameter map to "AsmMoneyMonthProfit". On a parsed response it replaces the
	 * profit rows in list and writes the user's total profit; a null result leaves the screen as
	 * it was. Exceptions thrown while the request is built are logged and swallowed, as in every
	 * request method of this class.
	 */
	public void AsmMoneyMonthProfit(
			) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setRequestDataMap(map);
			bean.setContext(this);
			// In this class, type 4 always pairs with getDataFromServer and type 2 always pairs
			// with getDataFromServerHttpGet.
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AsmMoneyMonthProfit");
			bean.setParseClass(AsmMoneyBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean, new DataCallback<AsmMoneyBean>() {
				@Override
				public void processData(int code, AsmMoneyBean t, String responseStr) {
					if (t != null) {
						// Empties the existing list instead of assigning a new one, so any holder
						// of this list object sees the refreshed rows.
						list.removeAll(list);
						list.addAll(0, t.getList());
						mAdapter.notifyDataSetChanged();
						mAdapter.notifyDataSetInvalidated();
						// Chains through getUser(), so the response is expected to include a user
						// object as well as the list.
						fillMoneyAsm(t.getUser().getAsm_money_profit());
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	
	/**
	 * Looks the TextView up on every call, so it only works while the current layout contains
	 * profit_alltv.
	 */
	private void fillMoneyAsm(String asm_money_profit) {

		TextView profit_alltv = (TextView) findViewById(R.id.profit_alltv);
		profit_alltv.setText(asm_money_profit);
	}

	/**
	 * Fetches the voucher summary and fills the three views the caller passes in; they are
	 * declared final so the callback can reach them. The name gets a fixed suffix, the count is
	 * wrapped as "剩余N张", and the code link is turned into a QR bitmap by Utility.generateQRCode.
	 */
	private void MyHomeVoucherCount(final TextView type_tv,
			final TextView homevouchercount_tv,
			final ImageView homevoucher_iv) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("MyHomeVoucherCount");
			bean.setParseClass(HomeVoucherBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean,
					new DataCallback<HomeVoucherBean>() {
						@Override
						public void processData(int code, HomeVoucherBean t,
								String responseStr) {
							if (t != null) {
								type_tv.setText(t.getName() + " （上门券）");
								homevouchercount_tv.setText("剩余"
										+ t.getCount() + "张");
								homevoucher_iv.setImageBitmap(Utility
										.generateQRCode(t.getCode_link(),
												CommonNextActivity.this));
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * Receives each MyPayCoupon page; responses are appended, so earlier pages stay in place.
	 */
	private ArrayList<MyPayCoupon.MyPayCouponItem> plist;
	private int pageNum;
	private PullToRefreshListView mPullRefreshListView;
	private PullToRefreshGridView mPullRefreshGridView;

	/**
	 * Sends the caller's value under the key "david". The refresh spinner is stopped before the
	 * null checks, so it stops even when the response cannot be parsed.
	 */
	private void getMyPayCoupon(String david) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("david", david);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("MyPayCoupon");
			bean.setParseClass(MyPayCoupon.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean, new DataCallback<MyPayCoupon>() {
				@Override
				public void processData(int code, MyPayCoupon t,
						String responseStr) {
					mPullRefreshListView.onRefreshComplete();
					if (t != null) {
						if (t.getList() != null) {

							plist.addAll(t.getList());
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * Opens the second-level screen in mode 1402 with the amount under request code 71, so an OK
	 * result flows into the code 71 branch of onActivityResult.
	 */
	private void getbuytoken(String charge) {
		startActivityForResult(new Intent(this, CommonSecondNextActivity.class)
				.putExtra("KEY_FROM", 1402).putExtra("charge",
						charge), 71);
	}

	/**
	 * Withdraw screen for mode 42. Tapping a channel row marks its icon and sets cardtype (Alipay
	 * 1, bank 0, WeChat 2); cardtype starts at 1 so a channel is chosen even if no row is tapped.
	 * On confirm the text is parsed as an int, checked against the "amount" extra, then passed
	 * with the channel and the "type" extra to the second-level screen under request code 42.
	 */
	private void initTixian() {
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final EditText money_tixian = (EditText) findViewById(R.id.et_money_tixian);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		// Tapping the field itself only caches the typed amount; confirm parses the text again, so
		// this cached value is never what gets sent.
		money_tixian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_tixian.getText().toString().trim())) {
					showToastShort("请输入金额");
				} else {
					money_tixianAmount = Float.parseFloat(money_tixian.getText()
							.toString().trim());
				}
				
			}
		});
		Alipay_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype=1;
			}
		});

		Bank_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype=0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				cardtype = 2;
			}
		});

		confirBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			if (Utility.isNumeric(money_tixian.getText().toString().trim())){
				money_tixianAmount = Integer.parseInt(money_tixian.getText()
						.toString().trim());
				// Rejects an entry of 0 before the balance check runs.
				if (money_tixianAmount == 0) {
					showToastShort("金额不能为0");
				} else {
					// Both limits come from the launching intent. With amount 100, an entry of 150
					// shows the error toast and 80 proceeds; when the extra is missing amount
					// defaults to 0, so every positive entry is rejected.
					int type=(getIntent().getIntExtra("type", 0));
					float amount=(getIntent().getFloatExtra("amount", 0));
					if(money_tixianAmount>amount){
						showToastShort("请输入正确的金额");
					}else{
					startActivityForResult(new Intent(CommonNextActivity.this,
							CommonSecondNextActivity.class)
							.putExtra("KEY_FROM", 42)
							.putExtra("KEY_TYPE", cardtype).putExtra("type", type).putExtra("amount", money_tixianAmount),
							42);
					}
				}
			}else{
				showToastShort("请输入正确的金额");
			}}
		});
		// Fills the balance label when the screen opens; a successful withdraw returns under code
		// 42 and refreshes it again.
		getPersonInfo(Utility.getLoginParserBean(this).getUser().getAccountid());

	}
	/**
	 * Withdraw setup for modes 117 and 1177. It differs from initTixian in two ways: a watcher
	 * keeps the input in money form, and confirm validates with isNumber and parses a float, so
	 * decimal amounts are accepted.
	 */
	private void initTixianUse() {
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final EditText money_tixian = (EditText) findViewById(R.id.et_money_tixian);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		money_tixian.addTextChangedListener(new TextWatcher() {  
            /** 
             * 编辑框的内容发生改变之前的回调方法 
             */  
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count,  
                    int after) {  
                  
            }  
   
            /** 
             * 编辑框的内容正在发生改变时的回调方法：
             * 最多保留两位小数，并规范开头的小数点和0
             */  
            @Override  
            public void onTextChanged(CharSequence s, int start, int before,  
                    int count) {
                // Caps the input at two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2
                // = 3 > 2, so the text is cut to subSequence(0, 5) = "12.34". setText runs this
                // watcher again, but the second pass sees two decimals and changes nothing.
                if (s.toString().contains(".")) {  
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {  
                        s = s.toString().subSequence(0,  
                                s.toString().indexOf(".") + 2+1);  
                        money_tixian.setText(s);  
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start.
                        money_tixian.setSelection(s.length());  
                    }  
                }  
                // substring(0) is the whole string, so this fires only when the trimmed text is a
                // lone "."; it becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {  
                    s = "0" + s;  
                    money_tixian.setText(s);  
                    money_tixian.setSelection(2);  
                }  
                  
                // A leading zero may only be followed by a dot. For "07" the second character is
                // not ".", so the text is cut back to "0" and the typed digit is dropped; the
                // early return skips nothing else, since this is the last check.
                if (s.toString().startsWith("0")  
                        && s.toString().trim().length() > 1) {  
                    if (!s.toString().substring(1, 2).equals(".")) {
                    	money_tixian.setText(s.subSequence(0, 1));  
                    	money_tixian.setSelection(1);  
                    	return;  
                    }  
                }  
            }  
   
            /** 
             * 编辑框的内容改变以后的回调方法 
             */  
            @Override  
            public void afterTextChanged(Editable s) {  
                  
            }  
        });
		// Caches the amount on tap; confirm parses the field again, so this value is replaced
		// before it is ever sent.
		money_tixian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_tixian.getText().toString().trim())) {
					showToastShort("请输入金额");
				} else {
					money_tixianAmount=Float.parseFloat(money_tixian.getText().toString().trim());
				}
				
				
			}
		});
		Alipay_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype=1;
			}
		});
		
		Bank_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype=0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				cardtype = 2;
			}
		});
		
		confirBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// isNumber accepts plain ints and decimals that contain a dot. "50" and "50.5"
				// pass, but "1e3" fails: it parses as a double, yet it has no dot and is not an
				// int.
				if (isNumber(money_tixian.getText().toString().trim())){
					money_tixianAmount = Float.parseFloat(money_tixian.getText()
							.toString().trim());
					// Float equality catches "0", "0.0" and "0.00", because all of them parse to
					// exactly zero.
					if (money_tixianAmount == 0) {
						showToastShort("金额不能为0");
					} else {
						int type=(getIntent().getIntExtra("type", 0));
						float amount=(getIntent().getFloatExtra("amount", 0));
						// The same balance gate as initTixian, now on float values: an amount
						// extra of 20.5 allows 20.5 but rejects 20.51.
						if(money_tixianAmount>amount){
							showToastShort("请输入正确的金额");
						}else{
							startActivityForResult(new Intent(CommonNextActivity.this,
									CommonSecondNextActivity.class)
									.putExtra("KEY_FROM", 42)
									.putExtra("KEY_TYPE", cardtype).putExtra("type", type).putExtra("amount", money_tixianAmount),
									42);
						}
					}
				}else{
					showToastShort("请输入正确的金额");
				}}
		});
		getPersonInfo(Utility.getLoginParserBean(this).getUser().getAccountid());
		
	}
	/**
	 * Transfer-out screen for mode 120. It adds a fourth row, Yue_pay, that sets cardtype to 3.
	 * Confirm runs the same numeric, zero and balance checks as the other withdraw screens;
	 * cardtype 3 then asks for a password in a dialog and calls TakeMoney directly, while every
	 * other channel goes to the second-level screen under request code 42.
	 */
	private void initTixianAsm() {
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		LinearLayout Yue_pay = (LinearLayout) findViewById(R.id.Yue_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final ImageView iv_status = (ImageView) findViewById(R.id.iv_status);
		final EditText money_tixian = (EditText) findViewById(R.id.et_money_tixian);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		money_tixian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_tixian.getText().toString().trim())) {
					showToastShort("请输入金额");
				} else {
					money_tixianAmount = Float.parseFloat(money_tixian.getText()
							.toString().trim());
				}
				
			}
		});
		Alipay_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);
				// Each row handler resets all four icons, so exactly one shows the selected image
				// after any tap.
				iv_status.setImageResource(R.drawable.noselect);
				cardtype=1;
			}
		});
		
		Bank_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				iv_status.setImageResource(R.drawable.noselect);
				cardtype=0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				iv_status.setImageResource(R.drawable.noselect);
				cardtype = 2;
			}
		});
		Yue_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);
				iv_status.setImageResource(R.drawable.select);
				cardtype = 3;
			}
		});
		
		confirBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utility.isNumeric(money_tixian.getText().toString().trim())){
					money_tixianAmount = Float.parseFloat(money_tixian.getText()
							.toString().trim());
					if (money_tixianAmount == 0) {
						showToastShort("金额不能为0");
					} else {
						int type=(getIntent().getIntExtra("type", 0));
						float amount=(getIntent().getFloatExtra("amount", 0));
						if(money_tixianAmount>amount){
							showToastShort("请输入正确的金额");
						}else if(cardtype == 3){
							// Stored in a field rather than a local, because TakeMoney's callback
							// dismisses this dialog once the server accepts the transfer.
							customDialog_pay = new CustomDialog(CommonNextActivity.this);
							// The float is concatenated as is, so 50 appears as "￥ 50.0元". The
							// dialog's callback returns the typed text, and its toString() is sent
							// as the password.
							customDialog_pay.showNormalEditDialog("转出到余额\n￥ "+money_tixianAmount+"元", new DataBack() {

								@Override
								public void getdataBack(Object obj) {
									showToastShort("正在处理，请稍后...");
									// Passes 5 as the type; the chosen channel is not an argument,
									// because TakeMoney reads the cardtype field (3 on this path)
									// when it builds the request.
									TakeMoney(5, money_tixianAmount,obj.toString());
								}
							});
							
						}else{
							startActivityForResult(new Intent(CommonNextActivity.this,
									CommonSecondNextActivity.class)
									.putExtra("KEY_FROM", 42)
									.putExtra("KEY_TYPE", cardtype).putExtra("type", type).putExtra("amount", money_tixianAmount),
									42);
						}
					}
				}else{
					showToastShort("请输入正确的金额");
				}}
		});
		getPersonInfo(Utility.getLoginParserBean(this).getUser().getAccountid());
		
	}
	/**
	 * Posts cardtype, type, money and password to "takemoney" and parses the reply as PersonInfo.
	 * The server message is shown whatever the code. On code "0" it also dismisses
	 * customDialog_pay, so that field must already hold the dialog opened by initTixianAsm's
	 * balance path.
	 */
	public void TakeMoney(int type, float money, String password) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			dataMap.put("cardtype", cardtype);
			dataMap.put("type", type);
			dataMap.put("money", money);
			dataMap.put("password", password);
			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("takemoney");
			bean.setParseClass(PersonInfo.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean,
					new DataCallback<PersonInfo>() {
						@Override
						public void processData(int code,
								PersonInfo responseStr, String errormessage) {
							if (responseStr != null) {
								if (responseStr.getCode().equals("0")) {
									customDialog_pay.dismiss();
								}
								showToastShort(responseStr.getMessage());
								
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	
}
	/**
	 * Fills R.id.money with the available balance. When the launch intent carries a non-zero
	 * "type", the "amount" extra is shown as is and no request is sent: type 2 with amount 88.5
	 * displays "88.5". Otherwise the id argument is posted to "center", and the balance from the
	 * response data replaces the label text.
	 */
	private void getPersonInfo(String id) {
		int type=(getIntent().getIntExtra("type", 0));
		float amount=(getIntent().getFloatExtra("amount", 0));
		// The id argument is ignored on this branch; only the intent extras matter.
		if(type!=0){
			TextView money = (TextView) findViewById(R.id.money);
			money.setText(String.valueOf(amount));
		}else{
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			dataMap.put("accountid", id);
			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("center");
			bean.setParseClass(PersonInfo.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean,
					new DataCallback<PersonInfo>() {
						@Override
						public void processData(int code,
								PersonInfo responseStr, String errormessage) {
							if (responseStr != null) {
								// The view is looked up inside the callback, so the layout must
								// still contain R.id.money when the response arrives.
								TextView money = (TextView) findViewById(R.id.money);
								money.setText(responseStr.getData()
										.getBalance());
								
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
		
	}}
	/**
	 * Transfer-in screen for mode 119. Confirm rejects empty text and the exact string "0"; the
	 * test is textual, so "00" or "0.0" go through to the server. The helper posts the raw text to
	 * "AsmMoneyInto" on the host_url base. A reply with code "-1" shows its message, and any other
	 * parsed reply opens the payment screen for the current channel.
	 */
	private void initChargeAsmUI() {
		/*
		 * 充值
		 */
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final EditText money_chongzhi = (EditText) findViewById(R.id.et_money_chongzhi);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		Alipay_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);

				cardtype = 1;
			}
		});

		Bank_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype = 0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				cardtype = 2;
			}
		});

		confirBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_chongzhi.getText().toString())) {
					showToastShort("请输入充值金额");
				} else {
					if (money_chongzhi.getText().toString().equals("0")) {
						showToastShort("金额不能为0");
					} else {
						AsmMoneyInto(money_chongzhi.getText().toString());
					}
				}

			}

			// Declared inside the anonymous listener, so only the confirm button can reach it;
			// this is why it uses CommonNextActivity.this as the context.
			private void AsmMoneyInto(String charge) {
				try {
					RequestBean bean = new RequestBean();
					LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
					dataMap.put("money", charge);
					bean.setRequestDataMap(dataMap);
					bean.setContext(CommonNextActivity.this);
					bean.setHttpType(4);
					bean.setNeedEncrypting(false);
					bean.setRequestUrl("AsmMoneyInto");
					bean.setParseClass(ChargeOrder.class);

					ServerDataManager dataManager = new ServerDataManager(
							CommonNextActivity.this, getResources().getString(
									R.string.host_url), null, null);
					dataManager.getDataFromServer(bean,
							new DataCallback<ChargeOrder>() {
								@Override
								public void processData(int code,
										ChargeOrder item, String responseStr) {
									if (item != null) {
										// Only "-1" is treated as failure; every other code,
										// including an absent one, goes on to payment.
										if ("-1".equals(item.getCode())) {
											showToastShort(item.getMessage());
										} else {
											// cardtype is read when the reply arrives, not when
											// the button was pressed, so a channel tapped while
											// the request is in flight decides the route. Bank (0)
											// opens nothing; 1 opens AliPayActivity and 2 opens
											// PayActivity, both with the order under "KEY_OBJECT",
											// KEY_FROM 41 and request code 71.
											if (cardtype != 0) {
												if (cardtype == 1) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	AliPayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												} else if (cardtype == 2) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	PayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												}
											}
										}
									} else {
										// A null parse result is reported as a connection problem.
										showToastShort(R.string.net_not_connect);
									}
								}
							}, "请稍后", false);
				} catch (Exception e) {
					LogTool.e("NetUtil", e);
				}
			}
		});
	}

	/**
	 * Recharge screen for mode 118. Validation and payment routing match initChargeAsmUI, but the
	 * order request goes to "Cz" on the base URL in R.string.dav, with an empty "tranmemo" next to
	 * the amount.
	 */
	private void initChargeMarkUI() {
		/*
		 * 充值
		 */
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final EditText money_chongzhi = (EditText) findViewById(R.id.et_money_chongzhi);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		Alipay_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);

				cardtype = 1;
			}
		});

		Bank_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype = 0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				cardtype = 2;
			}
		});

		confirBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_chongzhi.getText().toString())) {
					showToastShort("请输入充值金额");
				} else {
					if (money_chongzhi.getText().toString().equals("0")) {
						showToastShort("金额不能为0");
					} else {
						chargeAccount(money_chongzhi.getText().toString(), "");
					}
				}

			}

			private void chargeAccount(String charge, String charge1) {
				try {
					RequestBean bean = new RequestBean();
					LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
					dataMap.put("money", charge);
					dataMap.put("tranmemo", charge1);
					bean.setRequestDataMap(dataMap);
					bean.setContext(CommonNextActivity.this);
					bean.setHttpType(4);
					bean.setNeedEncrypting(false);
					bean.setRequestUrl("Cz");
					bean.setParseClass(ChargeOrder.class);

					ServerDataManager dataManager = new ServerDataManager(
							CommonNextActivity.this, getResources().getString(
									R.string.dav), null, null);
					dataManager.getDataFromServer(bean,
							new DataCallback<ChargeOrder>() {
								@Override
								public void processData(int code,
										ChargeOrder item, String responseStr) {
									if (item != null) {
										if ("-1".equals(item.getCode())) {
											showToastShort(item.getMessage());
										} else {
											// As in the other recharge flows, a bank selection
											// creates the order on the server but opens no payment
											// screen.
											if (cardtype != 0) {
												if (cardtype == 1) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	AliPayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												} else if (cardtype == 2) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	PayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												}
											}
										}
									} else {
										showToastShort(R.string.net_not_connect);
									}
								}
							}, "请稍后", false);
				} catch (Exception e) {
					LogTool.e("NetUtil", e);
				}
			}
		});
	}
	/**
	 * Recharge screen for mode 10000. It is identical to initChargeMarkUI except that the order
	 * request carries a fixed "type" of "22" instead of "tranmemo"; the charge1 argument is
	 * accepted but never placed in the map.
	 */
	private void initCongZhiGuangGaoUI() {
		/*
		 * 充值
		 */
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final EditText money_chongzhi = (EditText) findViewById(R.id.et_money_chongzhi);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		Alipay_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);

				cardtype = 1;
			}
		});

		Bank_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype = 0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				cardtype = 2;
			}
		});

		confirBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_chongzhi.getText().toString())) {
					showToastShort("请输入充值金额");
				} else {
					if (money_chongzhi.getText().toString().equals("0")) {
						showToastShort("金额不能为0");
					} else {
						chargeAccount(money_chongzhi.getText().toString(), "");
					}
				}

			}

			private void chargeAccount(String charge, String charge1) {
				try {
					RequestBean bean = new RequestBean();
					LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
					dataMap.put("money", charge);
					// The only parameter that sets this variant apart from the mode 10001 screen,
					// which sends "10" here.
					dataMap.put("type", "22");
					bean.setRequestDataMap(dataMap);
					bean.setContext(CommonNextActivity.this);
					bean.setHttpType(4);
					bean.setNeedEncrypting(false);
					bean.setRequestUrl("Cz");
					bean.setParseClass(ChargeOrder.class);

					ServerDataManager dataManager = new ServerDataManager(
							CommonNextActivity.this,
									getResources().getString(R.string.dav), null, null);
					dataManager.getDataFromServer(bean,
							new DataCallback<ChargeOrder>() {
								@Override
								public void processData(int code,
										ChargeOrder item, String responseStr) {
									if (item != null) {
										if ("-1".equals(item.getCode())) {
											showToastShort(item.getMessage());
										} else {
											if (cardtype != 0) {
												if (cardtype == 1) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	AliPayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												} else if (cardtype == 2) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	PayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												}
											}
										}
									} else {
										showToastShort(R.string.net_not_connect);
									}
								}
							}, "请稍后", false);
				} catch (Exception e) {
					LogTool.e("NetUtil", e);
				}
			}
		});
	}
	/**
	 * Recharge screen for mode 10001: the same "Cz" request and payment routing as mode 10000,
	 * with the fixed type "10".
	 */
	private void initCongZhiBaoZhengJinUI() {
		/*
		 * 充值
		 */
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final EditText money_chongzhi = (EditText) findViewById(R.id.et_money_chongzhi);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		Alipay_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);

				cardtype = 1;
			}
		});

		Bank_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype = 0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				cardtype = 2;
			}
		});

		confirBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_chongzhi.getText().toString())) {
					showToastShort("请输入充值金额");
				} else {
					if (money_chongzhi.getText().toString().equals("0")) {
						showToastShort("金额不能为0");
					} else {
						chargeAccount(money_chongzhi.getText().toString(), "");
					}
				}

			}

			private void chargeAccount(String charge, String charge1) {
				try {
					RequestBean bean = new RequestBean();
					LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
					dataMap.put("money", charge);
					dataMap.put("type", "10");
					bean.setRequestDataMap(dataMap);
					bean.setContext(CommonNextActivity.this);
					bean.setHttpType(4);
					bean.setNeedEncrypting(false);
					bean.setRequestUrl("Cz");
					bean.setParseClass(ChargeOrder.class);

					ServerDataManager dataManager = new ServerDataManager(
							CommonNextActivity.this, getResources().getString(
									R.string.dav), null, null);
					dataManager.getDataFromServer(bean,
							new DataCallback<ChargeOrder>() {
								@Override
								public void processData(int code,
										ChargeOrder item, String responseStr) {
									if (item != null) {
										if ("-1".equals(item.getCode())) {
											showToastShort(item.getMessage());
										} else {
											if (cardtype != 0) {
												if (cardtype == 1) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	AliPayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												} else if (cardtype == 2) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	PayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												}
											}
										}
									} else {
										showToastShort(R.string.net_not_connect);
									}
								}
							}, "请稍后", false);
				} catch (Exception e) {
					LogTool.e("NetUtil", e);
				}
			}
		});
	}

	/**
	 * Recharge screen for mode 41. Its request body matches initChargeMarkUI, with the amount plus
	 * an empty "tranmemo" sent to "Cz" on the dav base. A successful payment screen returns under
	 * code 71, and when no KEY_FLAG comes back this screen reports OK to its caller and closes.
	 */
	private void initChargeUI() {
		LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
		LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
		LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
		final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
		final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
		final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
		final EditText money_chongzhi = (EditText) findViewById(R.id.et_money_chongzhi);
		TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
		cardtype = 1;
		Alipay_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.select);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype=1;
			}
		});

		Bank_pay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.select);
				iv_status3.setImageResource(R.drawable.noselect);
				cardtype=0;
			}
		});
		WeChat_pay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_status1.setImageResource(R.drawable.noselect);
				iv_status2.setImageResource(R.drawable.noselect);
				iv_status3.setImageResource(R.drawable.select);
				cardtype=2;
			}
		});

		confirBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNull(money_chongzhi.getText().toString())) {
					showToastShort("请输入充值金额");
				} else {
					if (money_chongzhi.getText().toString().equals("0")) {
						showToastShort("金额不能为0");
					} else {
						// Passes the raw text untrimmed, so any surrounding whitespace reaches the
						// server as typed.
						chargeAccount(money_chongzhi.getText().toString(),"");
					}
				}

			}

			private void chargeAccount(String charge,String charge1) {
				try {
					RequestBean bean = new RequestBean();
					LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
					dataMap.put("money", charge);
					dataMap.put("tranmemo", charge1);
					bean.setRequestDataMap(dataMap);
					bean.setContext(CommonNextActivity.this);
					bean.setHttpType(4);
					bean.setNeedEncrypting(false);
					bean.setRequestUrl("Cz");
					bean.setParseClass(ChargeOrder.class);

					ServerDataManager dataManager = new ServerDataManager(
							CommonNextActivity.this, getResources()
									.getString(R.string.dav), null, null);
					dataManager.getDataFromServer(bean,
							new DataCallback<ChargeOrder>() {
								@Override
								public void processData(int code,
										ChargeOrder item, String responseStr) {
									if (item != null) {
										if ("-1".equals(item.getCode())) {
											showToastShort(item.getMessage());
										} else {
											if (cardtype != 0) {
												if (cardtype == 1) {
														startActivityForResult(
																new Intent(
																		CommonNextActivity.this,
																		AliPayActivity.class)
																		.putExtra(
																				"KEY_OBJECT",
																				item)
																		.putExtra(
																				"KEY_FROM",
																				41),
																71);
												} else if (cardtype == 2) {
													startActivityForResult(
															new Intent(
																	CommonNextActivity.this,
																	PayActivity.class)
																	.putExtra(
																			"KEY_OBJECT",
																			item)
																	.putExtra(
																			"KEY_FROM",
																			41),
															71);
												}
											}
										}
									} else {
										showToastShort(R.string.net_not_connect);
									}
								}
							}, "请稍后", false);
				} catch (Exception e) {
					LogTool.e("NetUtil", e);
				}
			}
		});
	}

	/**
	 * Unregisters only when a receiver has been assigned; this class never registers one, so the
	 * check keeps the unregister call from running on a receiver that does not exist.
	 */
	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	private BroadcastReceiver myReceiver;
	/**
	 * Shared between initTixianAsm, which creates the dialog, and TakeMoney's callback, which
	 * closes it.
	 */
	private CustomDialog customDialog_pay;
	private ObjectAnimator oa1;
	/**
	 * Payment channel selected on the current screen: 0 bank, 1 Alipay, 2 WeChat, and 3 balance
	 * (only on the mode 120 screen). Each init method resets it to 1.
	 */
	private int cardtype;
	/**
	 * Withdraw amount; initTixian stores an int-parsed value in it and the other withdraw screens
	 * store a float.
	 */
	private float money_tixianAmount;
	private List<CouponsBean.CouponsDataBean> data;
	/**
	 * Coupon rows for getDyQList; a refresh page is prepended and any other page is appended.
	 */
	private List<AsmDyongQuanBean.AsmDyongQuanItemBean> dlist;

	/**
	 * Each request code is checked with its own if, and only RESULT_OK matters. Code 38 reloads
	 * the address list, and 53 (a new address) reloads the default address, which in turn reloads
	 * the list. Code 71 closes this screen with OK unless the child returned a KEY_FLAG, so an
	 * Alipay result with no data gives flag -1 and this activity finishes too. Code 66 always
	 * closes with OK, and 42, 117 and 1177 refresh the balance.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 38
				&& resultCode == Activity.RESULT_OK) {
			getAddressShop(38);
		}
		if (requestCode == 71
				&& resultCode == Activity.RESULT_OK) {
			int flag = -1;
			// A null data intent is treated the same as a missing KEY_FLAG.
			if (data != null) {
				flag = data.getIntExtra("KEY_FLAG", -1);
			}
			if (flag == -1) {
				setResult(Activity.RESULT_OK);
				back();
			}
		}
		if (requestCode == 66 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			back();
		}
		if (requestCode == 53 && resultCode == Activity.RESULT_OK) {
			getDefaultAddress(from);
		}
		if (requestCode == 42
				&& resultCode == Activity.RESULT_OK) {
			getPersonInfo(Utility.getLoginParserBean(this).getUser()
					.getAccountid());
		}
		if (requestCode == 117
				&& resultCode == Activity.RESULT_OK) {
			getPersonInfo(Utility.getLoginParserBean(this).getUser()
					.getAccountid());
		}
		if (requestCode == 1177
				&& resultCode == Activity.RESULT_OK) {
			getPersonInfo(Utility.getLoginParserBean(this).getUser()
					.getAccountid());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Rebuilds the address screen: it clears the addresslist container, puts a "+" title button
	 * that opens the add-address screen under request code 53, and sorts the server list in place.
	 * The type argument is not read.
	 */
	private void initAddressUI(ServiceAddressBean arg1, int type) {
		LinearLayout listView = (LinearLayout) findViewById(R.id.addresslist);
		listView.removeAllViews();

		((TextView) findViewById(R.id.Right_tv2)).setTextSize(30f);
		// Request code 53 matters: its OK result reloads the default address, and through it the
		// list.
		showTitleRightBtnWithText("+", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转 进入页面提交服务地址
				startActivityForResult(new Intent(CommonNextActivity.this,
						CommonSecondNextActivity.class).putExtra("KEY_FROM",
						53),
						53);
			}
		});

		if (arg1.getList() != null) {
			Collections.sort(arg1.getList(),
					new Comparator<ServiceAddressBean.ServiceAddressItemBean>() {
						@Override
						public int compare(
								ServiceAddressBean.ServiceAddressItemBean lhs,
								ServiceAddressBean.ServiceAddressItemBean rhs) {
							// The arguments are swapped to get descending order, so statuses 1, 0,
							// 0 come out as 1, 0, 0 and 0, 1 becomes 1, 0, putting the higher
							// status first.
							return rhs.getStatus().compareTo(lhs.getStatus());
						}
					});
		}
	}

	/**
	 * Account settings for modes 49, 63 and 64. The two password rows open the second-level screen
	 * in modes 50 and 51, both under request code 71, so a successful change with no KEY_FLAG also
	 * closes this screen. Logout goes through a confirmation dialog whose result reaches handler3.
	 */
	private void initUpdatePsw() {
		ImageButton iv_left = (ImageButton) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LinearLayout update_account_psw = (LinearLayout) findViewById(R.id.update_account_psw);
		LinearLayout update_exchange_psw = (LinearLayout) findViewById(R.id.update_exchange_psw);
		update_account_psw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(
						new Intent(CommonNextActivity.this,
								CommonSecondNextActivity.class).putExtra(
								"KEY_FROM", 50), 71);
			}
		});

		update_exchange_psw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(
						new Intent(CommonNextActivity.this,
								CommonSecondNextActivity.class).putExtra(
								"KEY_FROM", 51), 71);
			}
		});

		TextView login_out = (TextView) findViewById(R.id.login_out);
		login_out.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The final 2 is the message code that handler3 maps to loginOut.
				UtilDialog.dialogTwoBtnContextxixi(CommonNextActivity.this,
						"提示", "取消", "确定", "确定要退出当前账号", handler3, 2);

			}
		});
	}

	/**
	 * Receives the logout dialog's result; only what == 2 acts, and every other code is ignored.
	 */
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 2:
				loginOut();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Posts an empty map to "logout". Any parsed reply counts as success, whatever its code: the
	 * server message is shown, both the in-memory and the saved login state are cleared, the
	 * screen for mode 73 is opened and this screen closes. A null reply changes nothing.
	 */
	protected void loginOut() {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("logout");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean,
					new DataCallback<BaseParserBean>() {
						@Override
						public void processData(int code,
								BaseParserBean responseBase, String responseStr) {
							if (responseBase != null) {
								showToastShort(responseBase.getMessage());
								MyApplication.getInstance().setUser(null);
								Utility.setLoginParserBean(
										CommonNextActivity.this, null);
								startActivityForResult(
										new Intent(CommonNextActivity.this,
												CommonActivity.class)
												.putExtra("KEY_FROM",
														73),
										73);
								back();
							}
						}
					}, "请稍后", false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * Sends dav and pageNum to "MyCoupon" as an HTTP GET. A non-empty server message is toasted.
	 * With type 0 the page goes to the front of dlist; any other type appends it. The refresh
	 * spinner is only stopped inside the non-null branch, so a failed parse leaves it running;
	 * dlist, mAdapter and mPullRefreshListView must all be set before this is called.
	 */
	protected void getDyQList(final int pageNum, String dav,
			final int type) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("dav", dav);
			map.put("pageNum", pageNum);
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("MyCoupon");
			bean.setParseClass(AsmDyongQuanBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServerHttpGet(bean,
					new DataCallback<AsmDyongQuanBean>() {
						@Override
						public void processData(int code,
								AsmDyongQuanBean t, String responseStr) {
							if (t != null) {
								if (Utility.isNotNull(t.getMessage())) {
									showToastShort(t.getMessage());
								}
								mPullRefreshListView.onRefreshComplete();
								if (t.getList() != null) {
									if (type == 0) {

										dlist.addAll(0, t.getList());
										mAdapter.notifyDataSetChanged();
									} else {

										dlist.addAll(t.getList());
										mAdapter.notifyDataSetChanged();
									}
								}
							}
						}
					}, true);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * 注册用户
	 */
	private void initRegistUser() {
		// Registration wizard for mode 31. Step 0 collects the phone and SMS code, step 1 the two
		// passwords, and step 2 shows the go-to-login row. Page changes on the way forward happen
		// in server callbacks, not in the click handlers.
		final TextView tv_next = (TextView) findViewById(R.id.tv_next);
		final ImageButton tv_back = (ImageButton) findViewById(R.id.login_back);
		final EditText phone = (EditText) findViewById(R.id.phone_ed);
		final TextView check_num = (TextView) findViewById(R.id.check_num);
		final EditText check_num_ed = (EditText) findViewById(R.id.check_num_ed);
		// Sets keypad styles only; the content is not limited by these input types.
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		check_num_ed.setInputType(InputType.TYPE_CLASS_NUMBER);
		final EditText setpwd_ed = (EditText) findViewById(R.id.setpwd_ed);
		
		final EditText setpwd_ed2 = (EditText) findViewById(R.id.setpwd_ed2);
		final ImageView del_psw = (ImageView) findViewById(R.id.del_psw);
		final ImageView del_psw2 = (ImageView) findViewById(R.id.del_psw2);
		final LinearLayout ll_login = (LinearLayout) findViewById(R.id.ll_login);
		final TextView to_login = (TextView) findViewById(R.id.to_login);
		
		final LinearLayout ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
		final ImageView img_agreement = (ImageView) findViewById(R.id.img_agreement);
		final TextView tv_agreement = (TextView) findViewById(R.id.tv_agreement);
		tv_agreement.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utility.UserAgreement(CommonNextActivity.this, "用户协议");
			}
		});
		img_agreement.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switches the checkbox image and the flag together; choose1_2x marks the
				// unchecked state and choose2_2x the checked one.
				if(b_agreement){
					img_agreement.setImageResource(R.drawable.choose1_2x);
					b_agreement=false;
				}else{
					img_agreement.setImageResource(R.drawable.choose2_2x);
					b_agreement=true;
				}
			}
		});

		final LinearLayout regist_phone = (LinearLayout) findViewById(R.id.regist_phone);
		final LinearLayout regist_ident = (LinearLayout) findViewById(R.id.regist_ident);
		final LinearLayout regist_pwd = (LinearLayout) findViewById(R.id.regist_pwd);
		final LinearLayout regist_pwd2 = (LinearLayout) findViewById(R.id.regist_pwd2);
		final TextView pro_one = (TextView) findViewById(R.id.pro_one);
		final TextView pro_two = (TextView) findViewById(R.id.pro_two);
		final TextView pro_third = (TextView) findViewById(R.id.pro_third);
		// Going back re-shows the earlier page by hand. From step 2 it returns to the password
		// page (1); from step 1 it returns to the phone page and shows the agreement again (0); a
		// press at step 0 makes regist -1 and leaves the screen.
		tv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				regist--;
				if (regist == 1) {
					pro_third.setTextColor(Color.parseColor("#999999"));
					pro_two.setTextColor(Color.parseColor("#ffcb00"));
					tv_next.setVisibility(View.VISIBLE);
					tv_next.setText("确定");
					regist_phone.setVisibility(View.GONE);
					regist_ident.setVisibility(View.GONE);
					regist_pwd.setVisibility(View.VISIBLE);
					regist_pwd2.setVisibility(View.VISIBLE);
					ll_agreement.setVisibility(View.GONE);
					ll_login.setVisibility(View.GONE);
				} else if (regist == 0) {
					pro_one.setTextColor(Color.parseColor("#ffcb00"));
					pro_two.setTextColor(Color.parseColor("#999999"));
					tv_next.setText("下一步");
					regist_phone.setVisibility(View.VISIBLE);
					regist_ident.setVisibility(View.VISIBLE);
					regist_pwd.setVisibility(View.GONE);
					regist_pwd2.setVisibility(View.GONE);
					ll_agreement.setVisibility(View.VISIBLE);
				} else if (regist < 0) {
					back();
				}
			}
		});

		tv_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Incremented before the checks, so the value tested is the step being entered. A
				// third press after success makes regist 3, which matches no branch and does
				// nothing.
				regist++;
				if (regist == 1) {
					if(b_agreement){
					// The page only changes once ConfirmYzmforregist gets code "0"; a rejected
					// code sets regist back to 0.
					ConfirmYzmforregist(phone.getText().toString(),check_num_ed.getText().toString().trim());
					}else{
						showToastShort(getResources().getString(R.string.agreement));
						// Undoes the increment above, so the next tap tries step 1 again.
						regist = 0;
					}
				} else if (regist == 2) {
					
					// Sends an empty string as the inviter, which registUser maps to "nickname". A
					// rejected registration sets regist back to 1, so the next tap retries this
					// call.
					registUser(phone.getText().toString().trim(), setpwd_ed
							.getText().toString().trim(), gender, setpwd_ed2.getText().toString().trim(),
							check_num_ed.getText().toString().trim(),"");
				}
			}
		});

		phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			// Removes a space as soon as it becomes the last character. The delete edits the
			// Editable, which calls this watcher again; on that pass the last character is no
			// longer a space, so the else branch runs. Only the final character is checked.
			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() >= 1
						&& s.toString()
								.subSequence(s.length() - 1, s.length())
								.equals(" ")) {
					s.delete(s.length() - 1, s.length());
					showToastShort("不能输入空格");
				} else {
					// At exactly 11 characters the code button is highlighted; below 11 it is
					// greyed; above 11 its colours stay as they were.
					if (s.toString().length() == 11) {
						check_num.setBackgroundColor(getResources().getColor(
								R.color.darkblue));
						check_num.setTextColor(getResources().getColor(
								R.color.white));
					} else if (s.toString().length() < 11) {
						check_num.setBackgroundColor(getResources().getColor(
								R.color.white));
						check_num.setTextColor(getResources().getColor(
								R.color.weak_gray));
					}

				}
			}

		});

		check_num.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button only reacts while it shows "获取验证码". During the countdown its text is
				// a number, so taps do nothing, even before setClickable(false) takes effect.
				if ("获取验证码".equals(check_num.getText().toString().trim())) {
					phone_yzm = phone.getText().toString();
					
					// The number is checked locally with REGEX_MOBILE before the "register" SMS
					// request is sent.
					if(isMobile(phone_yzm)){
						getSms(phone_yzm,"register");
					}else{
						showToastShort("请输入正确的手机号码");
					}
				}

			}
		});

		setpwd_ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() >= 1
						&& s.toString()
								.subSequence(s.length() - 1, s.length())
								.equals(" ")) {
					s.delete(s.length() - 1, s.length());
					showToastShort("不能输入空格");
				} else {
					// Shows the clear icon only while the field has text.
					if (Utility.isNotNull(s.toString())) {
						del_psw.setVisibility(View.VISIBLE);
					} else {
						del_psw.setVisibility(View.INVISIBLE);
					}
				}
			}

		});
		setpwd_ed2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() >= 1
						&& s.toString()
						.subSequence(s.length() - 1, s.length())
						.equals(" ")) {
					s.delete(s.length() - 1, s.length());
					showToastShort("不能输入空格");
				} else {
					if (Utility.isNotNull(s.toString())) {
						del_psw2.setVisibility(View.VISIBLE);
					} else {
						del_psw2.setVisibility(View.INVISIBLE);
					}
				}
			}
			
		});

		del_psw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setpwd_ed.setText(null);
			}
		});
		del_psw2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setpwd_ed2.setText(null);
			}
		});

		// Returns to the caller with the phone and password captured by the success callbacks. If
		// a step has not succeeded, the matching value is still null in the result intent.
		to_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent(CommonNextActivity.this,
						CommonActivity.class);
				data.putExtra("phone", setphone);
				data.putExtra("pwd", setpwd);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});

	}
	/**
	 * 验证手机号码
	 */
	public static boolean isMobile(final String mobile) { 
		// Pattern.matches must match the whole input, so "013812345678", with a leading zero and
		// twelve digits, fails even though it contains a valid number.
		return Pattern.matches(REGEX_MOBILE, mobile);
		
		
	} 
	/**
	 * 注册前校验验证码
	 */
	protected void ConfirmYzmforregist(String phone,String yzm) {
		// Posts phone and confirmyzm to "ConfirmYzm". Code "0" moves the registration to the
		// password page, hides the agreement row and saves the trimmed phone into setphone. Any
		// other code shows the message and resets regist to 0. A null reply shows the network
		// error and clears the saved login bean, but leaves regist at 1.
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			dataMap.put("phone", phone);
			dataMap.put("confirmyzm", yzm);
			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("ConfirmYzm");
			bean.setParseClass(LoginParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean,
					new DataCallback<LoginParserBean>() {
						@Override
						public void processData(int code,
								LoginParserBean parserInfo,
								String responseStr) {
							if (parserInfo != null) {
								if ("0".equals(parserInfo.getCode())) {
									// The views are looked up again, because this callback cannot
									// reach the locals of initRegistUser.
									final LinearLayout regist_phone = (LinearLayout) findViewById(R.id.regist_phone);
									final LinearLayout regist_ident = (LinearLayout) findViewById(R.id.regist_ident);
									final LinearLayout regist_pwd = (LinearLayout) findViewById(R.id.regist_pwd);
									final LinearLayout regist_pwd2 = (LinearLayout) findViewById(R.id.regist_pwd2);
		
									final TextView pro_one = (TextView) findViewById(R.id.pro_one);
									final TextView pro_two = (TextView) findViewById(R.id.pro_two);
								
									final TextView tv_next = (TextView) findViewById(R.id.tv_next);
									regist_phone.setVisibility(View.GONE);
									regist_ident.setVisibility(View.GONE);
									regist_pwd.setVisibility(View.VISIBLE);
									regist_pwd2.setVisibility(View.VISIBLE);
									pro_one.setTextColor(Color
											.parseColor("#999999"));
									pro_two.setTextColor(Color
											.parseColor("#ffcb00"));
									tv_next.setVisibility(View.VISIBLE);
									tv_next.setText("确定");
									
									LinearLayout ll_agreement=(LinearLayout)findViewById(R.id.ll_agreement);
									ll_agreement.setVisibility(View.GONE);
									final EditText phone = (EditText) findViewById(R.id.phone_ed);
									setphone = phone.getText().toString()
											.trim();
								
									
								} else {
									showToastShort(parserInfo.getMessage());
									regist = 0;
								}
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
								Utility.setLoginParserBean(
										CommonNextActivity.this, null);
							}
						}
					}, false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}
	/**
	 * 忘记密码
	 */
	private void initForgetPswStep1() {
		// Forgot-password wizard for mode 30, with the same step counter as registration but no
		// agreement check. The phone field is prefilled from the "phone" extra, which also seeds
		// setphone; step 1 verifies the code with ConfirmYzm and step 2 calls ResetPwd.
		setphone = getIntent().getStringExtra("phone");
		final TextView tv_next = (TextView) findViewById(R.id.tv_next);
		final ImageButton tv_back = (ImageButton) findViewById(R.id.iv_left);
		final LinearLayout regist_phone = (LinearLayout) findViewById(R.id.regist_phone);
		final LinearLayout regist_ident = (LinearLayout) findViewById(R.id.regist_ident);
		final LinearLayout ll_login = (LinearLayout) findViewById(R.id.ll_login);
		final TextView pro_one = (TextView) findViewById(R.id.pro_one);
		final TextView pro_two = (TextView) findViewById(R.id.pro_two);
		final TextView pro_third = (TextView) findViewById(R.id.pro_third);
		final EditText phone = (EditText) findViewById(R.id.phone_ed);
		final TextView check_num = (TextView) findViewById(R.id.check_num);
		final EditText check_num_ed = (EditText) findViewById(R.id.check_num_ed);
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		phone.setText(setphone);
		// The code field also gets the phone keypad here, whereas registration uses the number
		// keypad.
		check_num_ed.setInputType(InputType.TYPE_CLASS_PHONE);
		final LinearLayout regist_pwd = (LinearLayout) findViewById(R.id.regist_pwd);
		final LinearLayout regist_pwd2 = (LinearLayout) findViewById(R.id.regist_pwd2);
		final EditText setpwd_ed = (EditText) findViewById(R.id.setpwd_ed);
		final EditText setpwd_ed2 = (EditText) findViewById(R.id.setpwd_ed2);
		final ImageView del_psw = (ImageView) findViewById(R.id.del_psw);
		final ImageView del_psw2 = (ImageView) findViewById(R.id.del_psw2);
		final TextView to_login = (TextView) findViewById(R.id.to_login);

		tv_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				regist++;
				if (regist == 1) {
					ConfirmYzm(phone.getText().toString(),
							check_num_ed.getText().toString());
				} else if (regist == 2) {
					ResetPwd(setpwd_ed.getText().toString(), setpwd_ed2.getText()
							.toString());
				}
			}
		});

		tv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same page rules as the registration back button, without touching the agreement
				// row, which this layout is not asked for.
				regist--;
				if (regist == 1) {
					pro_third.setTextColor(Color.parseColor("#999999"));
					pro_two.setTextColor(Color.parseColor("#ffcb00"));
					regist_phone.setVisibility(View.GONE);
					regist_ident.setVisibility(View.GONE);
					regist_pwd.setVisibility(View.VISIBLE);
					regist_pwd2.setVisibility(View.VISIBLE);
					ll_login.setVisibility(View.GONE);
				} else if (regist == 0) {
					pro_one.setTextColor(Color.parseColor("#ffcb00"));
					pro_two.setTextColor(Color.parseColor("#999999"));
					regist_phone.setVisibility(View.VISIBLE);
					regist_ident.setVisibility(View.VISIBLE);
					regist_pwd.setVisibility(View.GONE);
					regist_pwd2.setVisibility(View.GONE);
				} else if (regist < 0) {
					back();
				}
			}
		});

		phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() >= 1
						&& s.toString()
								.subSequence(s.length() - 1, s.length())
								.equals(" ")) {
					s.delete(s.length() - 1, s.length());
					showToastShort("不能输入空格");
				} else {
					if (s.toString().length() == 11) {
						check_num.setBackgroundColor(getResources().getColor(
								R.color.darkblue));
						check_num.setTextColor(getResources().getColor(
								R.color.white));
					} else if (s.toString().length() < 11) {
						check_num.setBackgroundColor(getResources().getColor(
								R.color.white));
						check_num.setTextColor(getResources().getColor(
								R.color.weak_gray));
					}

				}
			}

		});

		check_num.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike registration, the number is not checked against REGEX_MOBILE before the
				// "findpwd" SMS request.
				if ("获取验证码".equals(check_num.getText().toString())) {
					phone_yzm = phone.getText().toString();
					getSms(phone_yzm,"findpwd");
				}

			}
		});

		setpwd_ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() >= 1
						&& s.toString()
								.subSequence(s.length() - 1, s.length())
								.equals(" ")) {
					s.delete(s.length() - 1, s.length());
					showToastShort("不能输入空格");
				} else {
					if (Utility.isNotNull(s.toString())) {
						del_psw.setVisibility(View.VISIBLE);
					} else {
						del_psw.setVisibility(View.INVISIBLE);
					}
				}
			}

		});
		setpwd_ed2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null && s.length() >= 1
						&& s.toString()
						.subSequence(s.length() - 1, s.length())
						.equals(" ")) {
					s.delete(s.length() - 1, s.length());
					showToastShort("不能输入空格");
				} else {
					if (Utility.isNotNull(s.toString())) {
						del_psw2.setVisibility(View.VISIBLE);
					} else {
						del_psw2.setVisibility(View.INVISIBLE);
					}
				}
			}

		});

		del_psw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setpwd_ed.setText(null);
			}
		});
		del_psw2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setpwd_ed2.setText(null);
			}
		});

		to_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent(CommonNextActivity.this,
						CommonActivity.class);
				data.putExtra("phone", setphone);
				data.putExtra("pwd", setpwd);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});

	}

	/**
	 * Forgot-password version of ConfirmYzmforregist: the request and the success page switch are
	 * the same, minus the agreement row. On a rejected code regist becomes 0 before the message is
	 * shown.
	 */
	protected void ConfirmYzm(String phone,String yzm) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			dataMap.put("phone", phone);
			dataMap.put("confirmyzm", yzm);
			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("ConfirmYzm");
			bean.setParseClass(LoginParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean,
					new DataCallback<LoginParserBean>() {
						@Override
						public void processData(int code,
								LoginParserBean parserInfo,
								String responseStr) {
							if (parserInfo != null) {
								if ("0".equals(parserInfo.getCode())) {
									final LinearLayout regist_phone = (LinearLayout) findViewById(R.id.regist_phone);
									final LinearLayout regist_ident = (LinearLayout) findViewById(R.id.regist_ident);
									final LinearLayout regist_pwd = (LinearLayout) findViewById(R.id.regist_pwd);
									final LinearLayout regist_pwd2 = (LinearLayout) findViewById(R.id.regist_pwd2);
									final TextView pro_one = (TextView) findViewById(R.id.pro_one);
									final TextView pro_two = (TextView) findViewById(R.id.pro_two);
									final TextView tv_next = (TextView) findViewById(R.id.tv_next);
									regist_phone.setVisibility(View.GONE);
									regist_ident.setVisibility(View.GONE);
									regist_pwd.setVisibility(View.VISIBLE);
									regist_pwd2.setVisibility(View.VISIBLE);
									pro_one.setTextColor(Color
											.parseColor("#999999"));
									pro_two.setTextColor(Color
											.parseColor("#ffcb00"));
									tv_next.setVisibility(View.VISIBLE);
									tv_next.setText("确定");
									final EditText phone = (EditText) findViewById(R.id.phone_ed);
									setphone = phone.getText().toString()
											.trim();
								} else {
									regist = 0;
									showToastShort(parserInfo.getMessage());
								}
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
								Utility.setLoginParserBean(
										CommonNextActivity.this, null);
							}
						}
					}, false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * Sends only the two password fields to "ResetPwd". On code "0" the third progress label is
	 * highlighted, the next button and the password rows are hidden, the login row is shown and
	 * the trimmed new password is saved into setpwd. Any other code sets regist back to 1 so the
	 * next tap retries. The message is toasted in both cases.
	 */
	protected void ResetPwd(String newpwd, String confirmnewpwd) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			dataMap.put("newpwd", newpwd);
			dataMap.put("confirmnewpwd", confirmnewpwd);
			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("ResetPwd");
			bean.setParseClass(LoginParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServer(bean,
					new DataCallback<LoginParserBean>() {
						@Override
						public void processData(int code,
								LoginParserBean parserInfo,
								String responseStr) {
							if (parserInfo != null) {
								if ("0".equals(parserInfo.getCode())) {
									final TextView pro_two = (TextView) findViewById(R.id.pro_two);
									final TextView pro_third = (TextView) findViewById(R.id.pro_third);
									final TextView tv_next = (TextView) findViewById(R.id.tv_next);
									final LinearLayout ll_login = (LinearLayout) findViewById(R.id.ll_login);
									final LinearLayout regist_pwd = (LinearLayout) findViewById(R.id.regist_pwd);
									final LinearLayout regist_pwd2 = (LinearLayout) findViewById(R.id.regist_pwd2);
									pro_two.setTextColor(Color
											.parseColor("#999999"));
									pro_third.setTextColor(Color
											.parseColor("#ffcb00"));
									tv_next.setVisibility(View.GONE);
									ll_login.setVisibility(View.VISIBLE);
									regist_pwd.setVisibility(View.GONE);
									regist_pwd2.setVisibility(View.GONE);
									final TextView setpwd_ed = (TextView) findViewById(R.id.setpwd_ed);
									setpwd = setpwd_ed.getText().toString()
											.trim();
								} else {
									// Undoes the increment from the next button, so the following
									// tap repeats step 2 rather than jumping to 3.
									regist = 1;
								}
								showToastShort(parserInfo.getMessage());
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
								Utility.setLoginParserBean(
										CommonNextActivity.this, null);

							}
						}
					}, false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * Registration request. Unlike most requests here, it uses the inherited serverDataManager
	 * instead of building its own. Success shows the finished page and saves the trimmed password
	 * for the login hand-off; a rejection sets regist to 1 so the next tap resubmits.
	 */
	private void registUser(String phone, String password, String gender,
			String confirmpwd, String confirmyzm, String inviter) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			dataMap.put("phone", phone);
			dataMap.put("password", password);
			dataMap.put("confirmpwd", confirmpwd);
			dataMap.put("confirmyzm", confirmyzm);
			dataMap.put("gender", gender);
			// The inviter argument is sent under the key "nickname".
			dataMap.put("nickname", inviter);

			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("register");
			bean.setParseClass(BaseParserBean.class);

			serverDataManager.getDataFromServer(bean,
					new DataCallback<BaseParserBean>() {
						@Override
						public void processData(int code,
								BaseParserBean responseBase, String responseStr) {
							if (responseBase != null) {
								if ("0".equals(responseBase.getCode())) {
									final LinearLayout regist_pwd = (LinearLayout) findViewById(R.id.regist_pwd);
									final LinearLayout regist_pwd2 = (LinearLayout) findViewById(R.id.regist_pwd2);
									final TextView pro_two = (TextView) findViewById(R.id.pro_two);
									final TextView pro_third = (TextView) findViewById(R.id.pro_third);
									final TextView tv_next = (TextView) findViewById(R.id.tv_next);
									final LinearLayout ll_login = (LinearLayout) findViewById(R.id.ll_login);
									regist_pwd.setVisibility(View.GONE);
									regist_pwd2.setVisibility(View.GONE);
									pro_two.setTextColor(Color
											.parseColor("#999999"));
									pro_third.setTextColor(Color
											.parseColor("#ffcb00"));
									tv_next.setVisibility(View.GONE);
									ll_login.setVisibility(View.VISIBLE);
									final EditText setpwd_ed = (EditText) findViewById(R.id.setpwd_ed);
									setpwd = setpwd_ed.getText().toString()
											.trim();
								} else {
									regist = 1;
								}
								showToastShort(responseBase.getMessage());
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));

							}
						}
					}, false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * Values handed back to the caller by the to_login buttons; setphone is set when the code is
	 * accepted, and setpwd when registration or reset succeeds.
	 */
	protected String setphone;
	protected String setpwd;

	/**
	 * Requests an SMS code for the given purpose ("register" or "findpwd"). Every parsed reply is
	 * toasted and clears verification_code. Code "0" focuses the code field and starts a 59-step
	 * countdown on the button; "-2" opens an image-code dialog fed with the server's
	 * verification_code; any other code only shows the message.
	 */
	public void getSms(String phone,String type) {
		try {
			// Looked up before the request and null-checked in the callback, since this method may
			// run on a layout without that field.
			final EditText check_num_ed = (EditText) findViewById(R.id.check_num_ed);
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> dataMap = new LinkedHashMap<String, Object>();
			dataMap.put("phone", phone);
			dataMap.put("type", type);
			dataMap.put("verification_code", verification_code);
			bean.setRequestDataMap(dataMap);
			bean.setContext(this);
			bean.setHttpType(4);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("sendsms");
			bean.setParseClass(BaseParserBean.class);

			serverDataManager.getDataFromServer(bean,
					new DataCallback<BaseParserBean>() {

						@Override
						public void processData(int code,
								BaseParserBean responseBase, String responseStr) {
							if (responseBase != null) {
								Toast.makeText(CommonNextActivity.this,
										responseBase.getMessage(),
										Toast.LENGTH_SHORT).show();
								verification_code = "";
								if ("0".equals(responseBase.getCode())) {

									if (check_num_ed != null) {
										check_num_ed.requestFocus();
									}
									// The countdown starts from 59; the first message shows 59 and
									// the last shows 1.
									seconds = 59;

									// Clearing pending messages first keeps two countdowns from
									// running at once if a second success arrives mid-count.
									handler.removeMessages(0);
									handler.sendEmptyMessageDelayed(0, 0);
								} else if ("-2".equals(responseBase.getCode())) {
									CustomDialog customDialog = new CustomDialog(
											CommonNextActivity.this);
									customDialog.showImgYzmDialog(
											type,
											responseBase.getVerification_code());
								}
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}

						}
					}, false);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * seconds is the countdown value, written by getSms and decremented by handler once per
	 * message.
	 */
	protected int seconds, total;
	// 验证码倒计时，每秒刷新一次按钮文字
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Each message shows the current value, then decrements it. From 59 the label reads
			// 59, 58 and so on, one step per 1000 ms; after the message that shows 1, seconds
			// drops to 0, so the button becomes clickable again and its text goes back to "获取验证码",
			// which re-enables the click check.
			TextView check_num = (TextView) findViewById(R.id.check_num);
			check_num.setText(seconds + "");
			seconds--;
			if (seconds > 0) {
				check_num.setClickable(false);
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				check_num.setClickable(true);
				check_num.setText("获取验证码");
			}
		}
	};

	/**
	 * GET request for the address list; a parsed reply is passed to initAddressUI together with
	 * the caller's type, and a null reply is ignored without a toast.
	 */
	protected void getAddressShop(final int type) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("MyServiceAddressList");
			bean.setParseClass(ServiceAddressBean.class);

			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServerHttpGet(bean,
					new DataCallback<ServiceAddressBean>() {
						@Override
						public void processData(int code,
								ServiceAddressBean item, String responseStr) {
							if (item != null) {
								initAddressUI(item, type);
							}
						}
					}, true);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}

	/**
	 * 获取默认服务地址
	 */
	protected String addressid;

	/**
	 * Fetches the default address before the list. Code "0" stores its id in addressid, and any
	 * other code stores an empty string. Then, only for from 38 or 76, the list is loaded, so the
	 * list request always starts after addressid is known. A null reply shows the network error
	 * and skips the list.
	 */
	private void getDefaultAddress(final int from) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			bean.setRequestDataMap(map);
			bean.setContext(this);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("MyDefaultServiceAddress");
			bean.setParseClass(DefaultAddressBean.class);
			ServerDataManager dataManager = new ServerDataManager(this,
					getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServerHttpGet(bean,
					new DataCallback<DefaultAddressBean>() {
						@Override
						public void processData(int code,
								DefaultAddressBean item, String responseStr) {
							if (item != null) {
								if ("0".equals(item.getCode())) {
									addressid = item.getId();
								} else {
									addressid = "";
								}
								if (from == 38
										|| from == 76) {
									getAddressShop(from);
								}
							} else {
								showToastShort(getResources().getString(
										R.string.net_not_connect));
							}
						}
					}, true);
		} catch (Exception e) {
			LogTool.e("NetUtil", e);
		}
	}
	
	
	/**
	 * Accepts plain ints or dotted decimals. "42" and "4.2" pass, and so do "4." and ".5", because
	 * Double.parseDouble accepts them. "99999999999" fails: it is out of int range, and although
	 * it parses as a double it has no dot.
	 */
	public static boolean isNumber(String str){
	    return isInteger(str)||isDouble(str);
	}
	
	/**
	 * True only for text that Integer.parseInt accepts, which means an optional sign and digits
	 * within the int range; "2147483648" is one past that range, so it returns false.
	 */
	public static boolean isInteger(String str){
	    boolean flag = true;
	    try{
	        Integer.parseInt(str);
	    }catch(NumberFormatException e){
	        flag = false;
	    }
	    return flag;
	}
	
	/**
	 * Parsing alone is not enough: "3" and "NaN" both parse, but without a "." they return false,
	 * which leaves whole numbers to isInteger.
	 */
	public static boolean isDouble(String str){
	    boolean flag = true;
	    try{
	        Double.parseDouble(str);
	        if(str.contains("."))
	            flag = true;
	        else
	            flag = false;
	    }catch(NumberFormatException e){
	        flag = false;
	    }
	    return flag;
	}

	/**
	 * Waits two seconds in the background and then, on the main thread, stops whichever
	 * pull-to-refresh views exist, shows the all-loaded toast and notifies the adapter. An
	 * interrupted sleep ends the wait early with no other effect, and the empty result array is
	 * never read.
	 */
	private class GetDataTask extends
			AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return new String[0];
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Each view is null-checked because a screen may use only the list view or only the
			// grid view.
			if (mPullRefreshListView != null) {
				mPullRefreshListView.onRefreshComplete();
			}
			if (mPullRefreshGridView != null) {
				mPullRefreshGridView.onRefreshComplete();
			}
			showToastShort("亲，已经全部加载完成了");
			mAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	}
}
