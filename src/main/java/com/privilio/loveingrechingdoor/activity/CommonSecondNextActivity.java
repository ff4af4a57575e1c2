/*
 * Hosts several unrelated secondary screens in one activity, chosen by the integer KEY_FROM extra.
 * initView reads that value into from and inflates the matching layout; initData switches on the
 * same field, so it depends on initView having run first. Most screens wire a button that fills a
 * RequestBean with a parameter map, an endpoint name and a parser class, sends it through a
 * ServerDataManager, and handles the parsed reply with a toast, a result code and back(). Token
 * purchase passes the server's order to a payment activity under request code 72, and
 * onActivityResult also keeps a row of picked images under request codes 2 and 3. The fields
 * cardtype, currentImageIndex, bitmap and myorder carry state between listeners and callbacks.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.privilio.loveingrechingdoor.alipay.AliPayActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.CommonNetUtil;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.control.CommonAdapter;
import com.privilio.loveingrechingdoor.control.listener.DataBack;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.ComponentsBean;
import com.privilio.loveingrechingdoor.domain.CouponsBean;
import com.privilio.loveingrechingdoor.domain.MyPayCoupon;
import com.privilio.loveingrechingdoor.domain.MyRequestDetail;
import com.privilio.loveingrechingdoor.domain.OrderBean;
import com.privilio.loveingrechingdoor.domain.TokensOrderBean;
import com.privilio.loveingrechingdoor.view.PullScollToRefreshView;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sourceforge.simcpux.PayActivity;

/***
 * 其它二级页面activity
 */
public class CommonSecondNextActivity extends BaseActivity
{
    public static String id;
    protected ComponentsBean.Brief         brief;
    /**
     * Sent as the type parameter by AppSellAfter. The local variables named type in initView and
     * initData shadow this field and never change it.
     */
    protected int                          type               = 1;
    private final List<ComponentsBean.ComponentItem> list     = new ArrayList<ComponentsBean.ComponentItem>();
    private CommonAdapter                  mAdapter;
    /**
     * Screen selector read from KEY_FROM in initView. It is -1 when the extra is absent, which
     * matches no case, so no layout is set and initData does nothing.
     */
    private int                            from;
    private int                            currentmouth       = 1;
    private String[]                       money              = null;
    protected String                       star               = "5";
    Handler                                handler            = new Handler();
    /**
     * Payment method picked on the token screen: 1 for AliPayActivity (the default), 0 for the
     * bank row, 2 for PayActivity. It is read when the buytokens reply arrives, not when confirm
     * is pressed.
     */
    private int                            cardtype;
    /**
     * Copied from Utility once, when the activity object is created. A later reassignment of
     * Utility.Currentlat or Currentlon is not seen here.
     */
    private String                         lat                = Utility.Currentlat;
    private String                         lng                = Utility.Currentlon;
    private PullToRefreshListView          mPullRefreshListView;
    private PullScollToRefreshView         mPullScollToRefreshView;
    private List<CouponsBean.CouponsDataBean> olist;
    static final int                       MENU_MANUAL_REFRESH = 0;
    static final int                       MENU_DISABLE_SCROLL = 1;
    static final int                       MENU_SET_MODE = 2;
    static final int                       MENU_DEMO = 3;
    protected int pageNum;
    private Bitmap                         bitmap;
    /**
     * Zero-based child index in img_lay of the image the user last tapped. It is derived from that
     * view's one-based tag and read when request 3 returns.
     */
    protected int                          currentImageIndex;
    protected Integer                      total;
    @Override
    public   void onClick(View arg0){ }

    @Override
    protected void initView() {
       
            /**获取跳转的参数**/
        from = getIntent().getIntExtra("KEY_FROM", -1);
        MyRequestDetail item = (MyRequestDetail) getIntent().getSerializableExtra("taskinfo");
        switch (from) {
            case 27:
                setContentView(R.layout.hasfinish_detail );
                showBackBtn();
                showTitle("订单详情", null);
                break;
            case 30:
                setContentView(R.layout.forget_psw);
                break;
            case 1007:
                setContentView(R.layout.componentitem2);
                break;
            case 39:
                setContentView(R.layout.liuyan_edit);
                break;
            case 50:
                setContentView(R.layout.update_account_psw);
                break;
            case 51:
                setContentView(R.layout.update_psw);
                break;
            case 42:
                // The withdrawal layout depends on KEY_TYPE (0, 1 or 2). initData reads the same
                // extra again and passes it to initTixianUI, which sends it to the server as
                // cardtype.
                int type = getIntent().getIntExtra("KEY_TYPE",-1);
                switch(type){
                    case 0:
                        setContentView(R.layout.tixian_input);
                        break;
                    case 1:
                        setContentView(R.layout.alipay_tixian);
                        break;
                    case 2:
                        setContentView(R.layout.wx_tixian);
                        break;
                    default:
                        break;
                }
                showBackBtn();
                showTitle("提现", null);
                break;
            case 1402:
                setContentView(R.layout.charge);
                break;
           
            default:
                break;

        }
    }

    @Override
    protected void initData() {
        // Each case finishes the screen whose layout initView inflated for the same from value.
        // The title and back button are set here for some screens and in initView for others.
        switch (from) {
            case 27:
                initHasFinishedOrderDetail();
                break;
            case 30:
                showTitle("重置登录密码", null);
                showBackBtn();
                initForgetPswUI();
                break;
            case 1007:
                showBackBtn();
                showTitle("顾客评价", null);
                initCustomSingleComponent();
                break;
            case 39:
                showTitle("给服务商留言", null);
                showBackBtn();
                break;
            case 50:
                // Both password screens share initPswUI. The string passed in is the endpoint name
                // that ChangeAccountPsw later posts to.
                initPswUI("changepwd");
                break;
            case 51:
                initPswUI("ChangePaypwd");
                break;
            case 42:
                int type = getIntent().getIntExtra("KEY_TYPE",-1);
                initTixianUI(type);
                break;
            case 1402:
                showBackBtn();
                showTitle("购买令牌", null);
                initchargetoken();
                break;
        }

    }
    /**
     * Sets up the token purchase screen. The amount comes fixed from the charge extra, the three
     * payment rows act as a single-choice selector, and confirm posts the amount to buytokens
     * before opening the chosen payment screen.
     */
    private void initchargetoken() {
        final String charge = getIntent().getStringExtra("charge");
        LinearLayout Alipay_pay = (LinearLayout) findViewById(R.id.Alipay_pay);
        LinearLayout Bank_pay = (LinearLayout) findViewById(R.id.Bank_pay);
        LinearLayout WeChat_pay = (LinearLayout) findViewById(R.id.WeChat_pay);
        final ImageView iv_status1 = (ImageView) findViewById(R.id.iv_status1);
        final ImageView iv_status2 = (ImageView) findViewById(R.id.iv_status2);
        final ImageView iv_status3 = (ImageView) findViewById(R.id.iv_status3);
        EditText et_money_chongzhi = (EditText) findViewById(R.id.et_money_chongzhi);
        Utility.tvText(et_money_chongzhi,charge);
        // The field is disabled and cannot take focus, so the amount cannot be edited. chargeToken
        // sends the charge extra itself, not the text in this field.
        et_money_chongzhi.setEnabled(false);
        et_money_chongzhi.setFocusable(false);
        et_money_chongzhi.clearFocus();
        Utility.tvText((TextView) findViewById(R.id.tv_money),"金额");
        TextView confirBtn = (TextView) findViewById(R.id.confirBtn);
        // Starts on method 1, so confirm works even if no row is tapped first.
        this.cardtype = 1;
        Alipay_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row marks only its own indicator as selected and clears the other two,
                // which keeps the three images in step with cardtype.
                iv_status1.setImageResource(R.drawable.select);
                iv_status2.setImageResource(R.drawable.noselect);
                iv_status3.setImageResource(R.drawable.noselect);
                cardtype = 1;
            }
        });
        Bank_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_status1.setImageResource(R.drawable.noselect);
                iv_status2.setImageResource(R.drawable.select);
                iv_status3.setImageResource(R.drawable.noselect);
                cardtype = 0;
            }
        });
        WeChat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_status1.setImageResource(R.drawable.noselect);
                iv_status2.setImageResource(R.drawable.noselect);
                iv_status3.setImageResource(R.drawable.select);
                cardtype = 2;
            }
        });
        confirBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	chargeToken(charge);
            }
            //充值令牌接口
            private void chargeToken(String money){
                try{
                    RequestBean requestBean = new RequestBean();
                    LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                    params.put("money",money);
                    requestBean.setRequestDataMap(params);
                    requestBean.setContext(CommonSecondNextActivity.this);
                    requestBean.setHttpType(4);
                    requestBean.setNeedEncrypting(false);
                    requestBean.setRequestUrl("buytokens");
                    requestBean.setParseClass(TokensOrderBean.class);
                    // Builds a new manager for this request from the host_url string resource, not
                    // the inherited serverDataManager.
                    ServerDataManager dataMager = new ServerDataManager(CommonSecondNextActivity.this, getResources().getString(R.string.host_url),
                            null,null);
                    dataMager.getDataFromServer(requestBean, new DataCallback<TokensOrderBean>() {
                        @Override
                        public void processData(int paramInt, TokensOrderBean item, String paramString) {
                            if (item !=null) {
                                if ("-1".equals(item.getCode())) {
                                    showToastShort(item.getMessage());
                                } else {
                                	if(cardtype == 0){
                                		//unionpay
									}else{
										if(cardtype == 1){
											//alipay
											startActivityForResult(new Intent(CommonSecondNextActivity.this, AliPayActivity.class).putExtra("KEY_OBJECT", item).
		                                             putExtra("KEY_FROM", 1402),
		                                             72);
										}else if(cardtype == 2){
											//wxpay
											startActivityForResult(new Intent(CommonSecondNextActivity.this, PayActivity.class).putExtra("KEY_OBJECT", item).
		                                             putExtra("KEY_FROM", 1402),
		                                             72);
										}
									}
                                }
                            }
                         }
                    }, "请稍后", false);
                }catch(Exception e){
                    // Exceptions thrown while building or sending the request are only logged, so
                    // the user gets no message in that case.
                    LogTool.e(TAG, e);
                }
            }
        });
    }

	/**
     * 提现UI
     */
    private void initTixianUI(int type) {
        // type is the layout variant from KEY_TYPE. The separate type extra read below becomes
        // drawType, and both values are sent.
        final EditText ed1 = (EditText)findViewById(R.id.realname);
        final EditText ed2 = (EditText)findViewById(R.id.cardnumber);
        final EditText ed3 = (EditText)findViewById(R.id.money_tixian);
        final TextView confirBtn= (TextView) findViewById(R.id.confirBtn);
        final EditText ed4 = (EditText)findViewById(R.id.phone);
        final int drawType = getIntent().getIntExtra("type",0);
        // amount defaults to 0 when the extra is absent, so the field then reads 0.0. A passed
        // 12.5f is shown as 12.5.
        final float amount = getIntent().getFloatExtra("amount",0);

        final String money_tixian = amount+"";
        // The amount field is locked. The value sent is always the text built from the amount
        // extra.
        ed3.setFocusable(false);
        ed3.setFocusableInTouchMode(false);
        ed3.setEnabled(false);

        // Prefills name, card number and phone with the values the last submit saved, and skips
        // any field the current layout variant lacks.
        if(ed1!=null){
            ed1.setText(Utility.getSavedString(this, "tx_realname"));
        }
        if(ed2!=null){
            ed2.setText(Utility.getSavedString(this, "tx_cardnumber"));
        }
        if(ed4!=null){
            String tx_phone = Utility.getSavedString(CommonSecondNextActivity.this,"tx_phone");
            ed4.setText(tx_phone);
        }

        ed3.setText(money_tixian);
        confirBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The checks run in order and stop at the first failure. The numeric check strips
                // every dot first, so the amount text 12.5 is tested as 125 and passes.
                if(Utility.isNull(ed1.getText().toString())){
                    showToastShort("请输入姓名");
                }else if(Utility.isNull(ed2.getText().toString())){
                    showToastShort("请输入账号或卡号");
                }else if(Utility.isNull(ed3.getText().toString())){
                    showToastShort("请输入金额");
                }else if(!Utility.isNumeric(ed3.getText().toString().replace(".", ""))){
                    showToastShort("金额不合法");
                }else{
                    tiXianServer(type);
                }
            }

            /**
             * 提现接口
             */
            private void tiXianServer(int type) {
                // Name, card number and phone are saved to preferences while the request is being
                // built, so they are prefilled next time even if the withdrawal is refused.
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                params.put("cardtype",type);
                params.put("cardnumber",ed2.getText().toString());
                Utility.setSavedString(CommonSecondNextActivity.this,"tx_cardnumber",ed2.getText().toString());
                params.put("realname",ed1.getText().toString());
                Utility.setSavedString(CommonSecondNextActivity.this,"tx_realname",ed1.getText().toString());
                params.put("money",ed3.getText().toString());
                // drawType comes from the type extra, defaulting to 0, and is separate from the
                // cardtype sent above.
                params.put("type", drawType);
                if(ed4!=null){
                    params.put("phone",ed4.getText().toString());
                    Utility.setSavedString(CommonSecondNextActivity.this,"tx_phone",ed4.getText().toString());
                }
                requestBean.setRequestDataMap(params);
                requestBean.setContext(CommonSecondNextActivity.this);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl("takemoney");
                requestBean.setParseClass(BaseParserBean.class);
                ServerDataManager dataMager = new ServerDataManager(CommonSecondNextActivity.this, getResources().getString(R.string.host_url),
                        null,null);
                dataMager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                    @Override
                    public void processData(int paramInt, BaseParserBean result, String paramString) {
                        // Every non-null reply shows its message, but only code 0 returns
                        // RESULT_OK and closes the screen.
                        if (result != null) {
                            showToastShort(result.getMessage());
                            if ("0".equals(result.getCode())) {
                                setResult(RESULT_OK);
                                back();
                            }
                        }
                    }
                }, true);
            }
        });
    }
    /**
     * 已完成订单详情
     */
    private void initHasFinishedOrderDetail() {
        showBackBtn();
        String orderid = getIntent().getStringExtra("KEY_ID");
    }


    protected Context getActivity() {
        return null;
    }

    

    /**
     * ＃AddServiceAddress添加新的地址
     *
     * @param district
     * @param street
     * @param address
     * @param lat      纬度
     * @param lng      经度
     */
    protected void AddServiceAddress(String name_ed, String phone_ed, String district, String street, String address, String lat, String lng, String type, String id) {
        // Validation stops at the first missing or invalid value, in this order: name, phone,
        // phone format, address, street, district. A type of "add" picks AddServiceAddress and any
        // other value picks UpdateServiceAddress; id is sent in both cases. A null type throws
        // inside the try and is only logged.
        try {
            if (Utility.isNull(name_ed)) {
                showToastShort("请输入姓名");
            } else if (Utility.isNull(phone_ed)) {
                showToastShort("请输入联系电话");
            } else if (!Utility.isPhoneNumberValid(phone_ed, false)) {
                showToastShort("电话号码不正确");
            } else if (Utility.isNull(address)) {
                showToastShort("请输入详细地址");
            } else if (Utility.isNull(street)) {
                showToastShort("请输入街道名称");
            } else if (Utility.isNull(district)) {
                showToastShort("请输入行政区名");
            } else {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                params.put("name", name_ed);
                params.put("phone", phone_ed);
                params.put("id", id);
                params.put("district", district);
                params.put("street", street);
                params.put("address", address);
                params.put("lat", lat);
                params.put("lng", lng);
                requestBean.setRequestDataMap(params);
                requestBean.setContext(CommonSecondNextActivity.this);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                if(type.equals("add")){
                    requestBean.setRequestUrl("AddServiceAddress");

                }else{
                    requestBean.setRequestUrl("UpdateServiceAddress");

                }
                requestBean.setParseClass(BaseParserBean.class);
                // Uses the inherited serverDataManager. A null reply is reported with the
                // net_not_connect string, and only code 0 returns RESULT_OK and closes.
                serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                	@Override
                	public void processData(int paramInt, BaseParserBean result, String paramString) {
                		if (result != null) {
                			showToastShort(result.getMessage());
                			if ("0".equals(result.getCode())) {
                				setResult(RESULT_OK);
                				back();
                			}
                		}else {
                			showToastShort(getResources().getString(R.string.net_not_connect));
                		}
                	}
                }, false);
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * ＃SetDefaultServiceAddress设置默认的服务地址
     *
     * @param id
     */
    protected void SetDefaultServiceAddress(String id) {
        // Sent through getDataFromServerHttpGet with HTTP type 2, whereas the add, update and
        // password calls use getDataFromServer with type 4.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("id", id);
            requestBean.setRequestDataMap(params);
            requestBean.setContext(CommonSecondNextActivity.this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("SetServiceAddressDefault");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager dataMager = new ServerDataManager(CommonSecondNextActivity.this, getResources().getString(R.string.host_url),
                    null,null);
            dataMager.getDataFromServerHttpGet(requestBean, new DataCallback<BaseParserBean>() {

				@Override
				public void processData(int paramInt, BaseParserBean result, String paramString) {
					if (result != null) {
						showToastShort(result.getMessage());
						if ("0".equals(result.getCode())) {
							setResult(RESULT_OK);
							back();
						}

					}
				}
			}, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /***
     * ＃DelServiceAddress删除服务地址
     *
     * @param id
     */
    protected void DelServiceAddress(String id) {
        // Follows the same request shape as SetDefaultServiceAddress, with the
        // DeleteServiceAddress endpoint.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("id", id);
            requestBean.setRequestDataMap(params);
            requestBean.setContext(CommonSecondNextActivity.this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("DeleteServiceAddress");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager dataMager = new ServerDataManager(CommonSecondNextActivity.this, getResources().getString(R.string.host_url),
                    null,null);
            dataMager.getDataFromServerHttpGet(requestBean, new DataCallback<BaseParserBean>() {
                
				@Override
				public void processData(int paramInt, BaseParserBean result, String paramString) {
					// Closes with RESULT_OK on any non-null reply, without checking the code as
					// SetDefaultServiceAddress does.
					if (result != null) {
						showToastShort(result.getMessage());
						setResult(RESULT_OK);
						back();
					}
				}
			}, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Checks in order that the current, new and repeated passwords are present, then that the two
     * new ones match exactly. type is the endpoint name, changepwd or ChangePaypwd from initPswUI.
     * On code 0 it closes without setting a result.
     */
    protected void ChangeAccountPsw(String nowpwd, String newpwd, String confirmnewpwd, String type) {
        try {
            if (Utility.isNull(nowpwd)) {
                showToastShort("请输入原密码");
            } else if (Utility.isNull(newpwd)) {
                showToastShort("请输入新密码");
            } else if (Utility.isNull(confirmnewpwd)) {
                showToastShort("请再次输入新密码");
            } else if (!newpwd.equals(confirmnewpwd)) {
                showToastShort("两次输入的新密码不一样");
            } else {
                RequestBean requestBean = new RequestBean();
                LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                params.put("nowpwd", nowpwd);
                params.put("newpwd", newpwd);
                params.put("confirmnewpwd", confirmnewpwd);
                requestBean.setRequestDataMap(params);
                requestBean.setContext(CommonSecondNextActivity.this);
                requestBean.setHttpType(4);
                requestBean.setNeedEncrypting(false);
                requestBean.setRequestUrl(type);
                requestBean.setParseClass(BaseParserBean.class);
                serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                    @Override
                    public void processData(int paramInt, BaseParserBean result, String paramString) {
                        if (result != null) {
                            showToastShort(result.getMessage());
                            if ("0".equals(result.getCode())) {
                                back();
                            }

                        }else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }, false);
            }
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 修改密码的UI
     */
    private void initPswUI(final String type) {
        // The layout's own back button calls finish() directly instead of back().
        ImageButton iv_left = (ImageButton) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText current_psw = (EditText) findViewById(R.id.current_psw);
        final EditText new_psw = (EditText) findViewById(R.id.new_psw);
        final EditText new_pswag = (EditText) findViewById(R.id.new_psw_ag);
        TextView change_btn = (TextView) findViewById(R.id.change_btn);
        change_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeAccountPsw(current_psw.getText().toString(), new_psw.getText().toString(), new_pswag.getText().toString(), type);
            }
        });
    }

    /**
     * The phone number comes from KEY_MESSAGE and is sent unchanged. Both password fields are
     * trimmed, and resetpwd sends the pair without comparing them locally.
     */
    private void initForgetPswUI() {
        final String phone = getIntent().getStringExtra("KEY_MESSAGE");
        TextView confir_btn = (TextView) findViewById(R.id.confir_btn);
        final EditText newpsw = (EditText) findViewById(R.id.newpsw);
        final EditText newpsw_ag = (EditText) findViewById(R.id.newpsw_ag);
        confir_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetpwd(newpsw.getText().toString().trim(), newpsw_ag.getText().toString().trim(), phone);
            }
        });
    }

    /**
     * 发起申诉
     *
     * @param questionid
     * @param reason
     */
    private void AppSellAfter(final String questionid, final String reason) {
    	// Only the network call runs on the thread pool. The Handler is created on the calling
    	// thread, and the reply is posted through it so the dialog and toast are handled on that
    	// thread.
    	final String path = ImageUtil.path;
    	showProgressDialog();
    	final Handler handler = new Handler();
    	ThreadPoolManager.getInstance().addTask(new Runnable() {
    		@Override
    		public void run() {
    			try {
    				RequestBean bean = new RequestBean();
    				LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
    				params.put("questionid", questionid);
    				params.put("reason", reason);
    				params.put("type", type);
    				bean.setRequestDataMap(params);
    				bean.setContext(CommonSecondNextActivity.this);
    				bean.setRequestUrl(getResources().getString(R.string.host_url) + "CustomerService");
    				bean.setParseClass(BaseParserBean.class);
    				// Sets the login cookie as name=value from the saved login bean before the
    				// request is sent.
    				CommonNetUtil.setCookie( Utility.
    						getLoginParserBean(CommonSecondNextActivity.this).
    						getCname()+"="+ Utility.getLoginParserBean(CommonSecondNextActivity.this).getCvalue());
    				CommonNetUtil.Repaly(bean, new DataBack() {
    					@Override
    					public void getdataBack(final Object obj) {
    						// Only a non-null reply dismisses the progress dialog, shows the
    						// message and calls delUploadImage.
    						if (obj != null) {
    							handler.post(new Runnable() {
    								@Override
    								public void run() {
    									dismissProgressDialog();
    									final BaseParserBean bean = ((BaseParserBean) obj);
    									showToastShort(bean.getMessage());
    									CommonNetUtil.delUploadImage();
    								}
    							});
    						}
    					}
    				}, new String[]{"imgFile1", "imgFile2", "imgFile3", "imgFile4"});
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	});
    }


    /**
     * 重置登录密码
     */
    private void resetpwd(String newpwd, String confirmnewpwd, String phone) {
        // Reply handling matches ChangeAccountPsw: code 0 closes, any other non-null reply only
        // shows its message, and a null reply shows the net_not_connect string.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("newpwd", newpwd);
            params.put("confirmnewpwd", confirmnewpwd);
            params.put("phone", phone);
            requestBean.setRequestDataMap(params);
            requestBean.setContext(CommonSecondNextActivity.this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("resetpwd");
            requestBean.setParseClass(BaseParserBean.class);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result != null) {
                        showToastShort(result.getMessage());
                        if ("0".equals(result.getCode())) {
                            back();
                        }
                    }else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }, false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderData(String questionid, final DataBack dataBack) {
        // Any non-null reply is stored in myorder and passed to dataBack, even when its code is -1
        // (the message is shown first in that case). A null reply leaves myorder unchanged and
        // does not call dataBack.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("questionid", questionid);
            requestBean.setRequestDataMap(params);
            requestBean.setContext(CommonSecondNextActivity.this);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("order");
            requestBean.setParseClass(OrderBean.class);
            ServerDataManager dataMager = new ServerDataManager(CommonSecondNextActivity.this, getResources().getString(R.string.host_url),
                    null,null);
            dataMager.getDataFromServerHttpGet(requestBean, new DataCallback<OrderBean>() {
                @Override
                public void processData(int paramInt, OrderBean result, String paramString) {
                    if (result != null) {
                        if (Utility.isNotNull(result.getCode()) && "-1".equals(result.getCode())) {
                            showToastShort(result.getMessage());
                        }
                        myorder = result;
                        if (dataBack != null) {
                            dataBack.getdataBack(myorder);
                        }
                    }

                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    private void initCustomSingleComponent() {
        String componentid = getIntent().getStringExtra("KEY_ID");
    }

    /**
     * Fills four rating bars and labels from brief, each only when its average string is present.
     * The overall score is shown as a percentage of five stars: an avg_star of 4.5 gives 4.5 / 5 *
     * 100 = 90.0%.
     */
    public void value() {
        RatingBar rpraise = (RatingBar) findViewById(R.id.ratingbar_praise);
        TextView tv_praise = (TextView) findViewById(R.id.tv_praise);

        RatingBar rmajor = (RatingBar) findViewById(R.id.ratingbar_major);
        TextView tv_major = (TextView) findViewById(R.id.tv_major);

        RatingBar rpunctual = (RatingBar) findViewById(R.id.ratingbar_punctual);
        TextView tv_punctual = (TextView) findViewById(R.id.tv_punctual);

        RatingBar rcostperformance = (RatingBar) findViewById(R.id.ratingbar_costperformance);
        TextView tv_costperformance = (TextView) findViewById(R.id.tv_costperformance);

        if (brief != null && Utility.isNotNull(brief.getAvg_speed())) {
            tv_punctual.setText(brief.getAvg_speed());
            rpunctual.setRating(Float.parseFloat(brief.getAvg_speed()));//准时
        }
        if (brief != null && Utility.isNotNull(brief.getAvg_tech())) {
            tv_major.setText(brief.getAvg_tech());
            rmajor.setRating(Float.parseFloat(brief.getAvg_tech()));//专业
        }
        if (brief != null && Utility.isNotNull(brief.getAvg_quality())) {
            tv_costperformance.setText(brief.getAvg_quality());
            rcostperformance.setRating(Float.parseFloat(brief.getAvg_quality()));//性价比
        }
        if (brief != null && Utility.isNotNull(brief.getAvg_star())) {
            DecimalFormat d = new DecimalFormat("0.00#");
            tv_praise.setText(Float.parseFloat(brief.getAvg_star()) / 5.0f * 100 + "%");
            rpraise.setRating(Float.parseFloat(brief.getAvg_star()));//评价
        }


        /**评价数,销量**/
        TextView evaluate_tv = (TextView) findViewById(R.id.evaluate_tv);
        TextView sellnums_tv = (TextView) findViewById(R.id.sellnums_tv);
        /**等级图标**/
        LinearLayout level_lay = (LinearLayout) findViewById(R.id.level_lay);
        // Level, sell count and comment count are read from brief with no null check, so value
        // must only be called after brief is set. The level string must also parse as an integer.
        Utility.setDavLevelIcon(level_lay, Integer.parseInt(brief.getLevel()));
        sellnums_tv.setText(brief.getSell_num());
        evaluate_tv.setText(brief.getComment_count());
    }

    private BroadcastReceiver myReceiver;

    @Override
    protected void onDestroy() {
        // myReceiver is unregistered only when it holds a receiver, so a null field skips the
        // call.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();
    }


    /**
     * Holds the most recent order reply stored by getOrderData.
     */
    protected OrderBean myorder;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 returns a picked image URI as the KEY_INFO string. The image is decoded,
        // appended to img_lay, saved under the new child count and tagged with that one-based
        // position, so the third image becomes 3.png with tag 3.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(data.getStringExtra("KEY_INFO"))));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            View imageview = View.inflate(this, R.layout.imageitem, null);
            ImageView iv = (ImageView) imageview.findViewById(R.id.img_item);
            iv.setImageBitmap(bitmap);
            final LinearLayout img_lay = (LinearLayout) findViewById(R.id.img_lay);
            img_lay.addView(imageview, img_lay.getChildCount());
            // Called after addView, so the count already includes the new image.
            ImageUtil.storeInSD(bitmap, img_lay.getChildCount() + ".png");
            imageview.setTag(img_lay.getChildCount());//位置1开始
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag minus one gives the child index, and request 3 then acts on that
                    // child.
                    currentImageIndex = Integer.valueOf(v.getTag().toString()) - 1;
                    startActivityForResult(new Intent(CommonSecondNextActivity.this, DialogActivity.class).
                            putExtra("KEY_FROM", 34), 3);
                }
            });
        }
        // A KEY_FLAG of -1 (or no flag) hides the tapped image instead of removing it, so the
        // child count and later numbered files keep their positions. A flag of 1 replaces that
        // image's bitmap and overwrites the same numbered file.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            int type = data.getIntExtra("KEY_FLAG", -1);
            LinearLayout img_lay = (LinearLayout) findViewById(R.id.img_lay);
            if (type == -1) {
                ((LinearLayout) img_lay.getChildAt(currentImageIndex)).setVisibility(View.GONE);
            } else if (type == 1) {
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(data.getStringExtra("KEY_INFO"))));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ImageView iv_ = (ImageView) ((LinearLayout) img_lay.getChildAt(currentImageIndex)).findViewById(R.id.img_item);
                iv_.setImageBitmap(bitmap);
                ImageUtil.storeInSD(bitmap, (currentImageIndex + 1) + ".png");
            }
        }
        // On return from payment, the screen closes with RESULT_OK when no data comes back or
        // KEY_FLAG is -1 or absent. Any other flag keeps this screen open.
        if (requestCode == 72 && resultCode == RESULT_OK) {
            int flag = -1;
            if (data != null) {
                flag = data.getIntExtra("KEY_FLAG", -1);
            }
            if (flag == -1) {
                setResult(RESULT_OK);
                back();
            }
		}
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Posts orderid and score to UpdateOrderCoupon. On code 0 it shows price formatted by df00 as
     * the amount paid, writes the coupon value into tv_notice and tags tv_notice with the coupon
     * so it can be read back from the view. The server message is shown for every non-null reply.
     * tv_price may be null, but tv_notice must not be.
     */
    private  void UpdateOrderCoupon(String orderid,String score,final MyPayCoupon.MyPayCouponItem qib,final int price,final TextView tv_price,final TextView tv_notice){
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("orderid", orderid);
            params.put("score", score);
            requestBean.setRequestDataMap(params);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("UpdateOrderCoupon");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager dataMager = new ServerDataManager(this, getResources().getString(R.string.host_url),
                    null,null);
            dataMager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
            	@Override
            	public void processData(int paramInt, BaseParserBean item, String paramString) {
            		if (item != null) {
	                        if ("0".equals(item.getCode())) {
	                            if (tv_price != null) {
	                                tv_price.setText(Html.fromHtml("<font color=\"#000000\">实付款</font>&nbsp;&nbsp;&nbsp;" + df00.format(price) + "元"));
	                            }
	                            tv_notice.setText("使用" + qib.getValue() + "元优惠券");
	                            tv_notice.setTag(qib);
	                        }
	                        showToastShort(item.getMessage());
	                }
            	}
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
}
