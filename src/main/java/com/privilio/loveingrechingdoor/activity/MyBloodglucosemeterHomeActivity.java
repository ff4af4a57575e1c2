/*
 * Shows a blood glucose meter user's home screen. On start it fetches the user detail from the
 * server and fills the header, sign-in block, customer count and chart from it. If the user has a
 * latest record, it then fetches that record's detail to show its status, meal timing and value.
 * myitem and lastRecordBeen stay null until the first successful user-detail reply, and the click
 * handlers read them, so each handler checks them first. Signing in, or getting RESULT_OK back
 * from a started screen, fetches the user detail again and refreshes everything.
 */
package com.privilio.loveingrechingdoor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.common.CustomDialog;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.GetBloodGlucoseRecordDetailBean;
import com.privilio.loveingrechingdoor.domain.GetBloodGlucoseUserDetailBean;
import com.privilio.loveingrechingdoor.mine.myfund.activity.IGoldActivity;

import java.util.LinkedHashMap;
import java.util.List;

public class MyBloodglucosemeterHomeActivity extends BaseActivity {

    /**
     * ButterKnife fills these views in initView, so they are null before bind runs and must not be
     * touched in callbacks that could fire earlier.
     */
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_vcurrency)
    TextView tvVcurrency;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.ll_qdinfo2)
    LinearLayout llQdinfo2;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.tv_vcurrency_record2)
    TextView tvVcurrencyRecord2;
    @BindView(R.id.ll_qdinfo)
    LinearLayout llQdinfo;
    @BindView(R.id.xuetang_mycustom)
    LinearLayout xuetangMycustom;
    @BindView(R.id.head_imgview)
    ImageView headImgview;
    /**
     * This id comes from a different R class than the other bindings, so the inflated layout must
     * still contain a view with that id or binding fails.
     */
    @BindView(cn.smssdk.gui.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num_custom)
    TextView tvNumCustom;
    @BindView(R.id.tv_xuetang_state)
    TextView tvXuetangState;
    @BindView(R.id.tv_chifan_time)
    TextView tvChifanTime;
    @BindView(R.id.tv_xuetang_value)
    TextView tvXuetangValue;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_moreinfo)
    TextView tvMoreinfo;
    @BindView(R.id.fl_detail)
    FrameLayout flDetail;
    @BindView(R.id.tv_HealthReport_detail)
    TextView tvHealthReportDetail;
    @BindView(R.id.ll_HealthReport)
    LinearLayout llHealthReport;
    @BindView(R.id.tv_history_detail)
    TextView tvHistoryDetail;
    @BindView(R.id.tv_measure_info)
    TextView tvMeasureInfo;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rl_personal_information)
    RelativeLayout rlPersonalInformation;

    /**
     * The user detail from the latest successful GetBloodGlucoseUserDetail reply. It is read by
     * initMp, the sign-in message and the profile and history handlers.
     */
    private GetBloodGlucoseUserDetailBean.DataBean myitem;
    /**
     * The user's records, taken from the same reply. Every user of this list reads only element 0,
     * the record whose detail is fetched and opened.
     */
    private List<GetBloodGlucoseUserDetailBean.DataBean.LastRecordBean> lastRecordBeen;
    /**
     * Static handle to the instance that ran initView last. Each new instance overwrites it.
     */
    public static MyBloodglucosemeterHomeActivity Intaface=null;
    @Override
    protected void initView() {
        // Order matters: the layout must be inflated before ButterKnife binds, and binding must
        // finish before the request whose callback writes into the bound views.
        setContentView(R.layout.activity_bloodglucosemeter_home);
        ButterKnife.bind(this);
        Intaface=this;
        showBackBtn();
        GetBloodGlucoseUserDetail();
        initOnclick();
    }

    @Override
    protected void initData() {

    }

    /**
     * Any RESULT_OK triggers a reload, whatever the request code. The profile screen started with
     * code 125 is the one launched for a result here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            GetBloodGlucoseUserDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are routed here, because initOnclick registers this activity just for
        // tvSign and xuetangMycustom. Other views have their own listeners.
        switch (v.getId()) {
            case R.id.tv_sign:
                BloodGlucoseSign();
                break;
            case R.id.xuetang_mycustom:
                startActivity(new Intent(MyBloodglucosemeterHomeActivity.this, MyBGMCustomerActivity.class));
                break;
        }
    }

    /**
     * Detail of the latest record, written by the GetBloodGlucoseRecordDetail callback and read
     * only by initdataMp.
     */
    private GetBloodGlucoseRecordDetailBean.DataBean dataBean;
    /**
     * Fetches one record by id. A reply with code "0" is stored and rendered. Any other code shows
     * the server's message, and a null reply shows a network error toast. An exception while
     * building the request is only logged.
     */
    private void GetBloodGlucoseRecordDetail(String id) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("id",id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            // Uses the same settings as the other two requests here: httpType 4, no encryption,
            // and the smart_url base address.
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBloodGlucoseRecordDetail");
            requestBean.setParseClass(GetBloodGlucoseRecordDetailBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<GetBloodGlucoseRecordDetailBean>() {
                @Override
                public void processData(int paramInt, GetBloodGlucoseRecordDetailBean t, String paramString) {
                    if (t != null) {
                        // getCode is compared without a null check here, unlike the user-detail
                        // callback.
                        if (t.getCode().equals("0")) {
                            dataBean = t.getData();
                            initdataMp();
                        } else {
                            showToastShort(t.getMessage());
                        }
                    } else {
                        showToastShort("网络链接错误");
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Maps the record's status to a label and background. A status other than 1, 2 or 3 leaves the
     * label as it was, which is the empty text set by initMp.
     */
    private void initdataMp() {
        int type = dataBean.getStatus();
        if (type == 1) {   //1 偏低 2 正常 3 偏高
            tvXuetangState.setBackgroundResource(R.drawable.bgm_text_jianbian_di);
            tvXuetangState.setText("偏低");
        } else if (type == 3) {
            tvXuetangState.setBackgroundResource(R.drawable.bgm_text_yuan_jianbian);
            tvXuetangState.setText("偏高");
        } else if (type == 2) {
            tvXuetangState.setBackgroundResource(R.drawable.bgm_text_jianbian_green);
            tvXuetangState.setText("正常");
        }
        // "2" means before a meal. Every other value, including null-free strings like "1", shows
        // after a meal.
        if (dataBean.getBg_state().equals("2")) {
            tvChifanTime.setText("餐前");
        } else {
            tvChifanTime.setText("餐后");
        }
        // Appending "" turns the value into text whatever numeric type the getter returns.
        tvXuetangValue.setText(dataBean.getBlood_glucose()+"");
    }

    /**
     * Fetches the current user's detail with an empty parameter map. Only a non-null reply with
     * code "0" is used. Other replies are dropped without any message, so the screen keeps its
     * previous contents.
     */
    private void GetBloodGlucoseUserDetail() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("GetBloodGlucoseUserDetail");
            requestBean.setParseClass(GetBloodGlucoseUserDetailBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<GetBloodGlucoseUserDetailBean>() {
                @Override
                public void processData(int paramInt, GetBloodGlucoseUserDetailBean result, String paramString) {
                    // Checking for a null code here means a reply without a code is ignored
                    // instead of failing on equals.
                    if (result != null && result.getCode() != null && result.getCode().equals("0")) {
                        myitem = result.getData();
                        // If data is present but the record list is null or empty, initMp skips
                        // the record request and the handlers do nothing.
                        lastRecordBeen = result.getData().getLast_record();
                        initMp();
                    }
                }
            }, true);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }


    /**
     * Starts the record-detail request first. If its reply arrives after this method returns, the
     * blanking of state and value below runs first and initdataMp fills them in afterwards. When
     * there is no record, they stay blank.
     */
    private void initMp() {
        if (lastRecordBeen != null && !lastRecordBeen.isEmpty()) {
            GetBloodGlucoseRecordDetail(lastRecordBeen.get(0).getId());
        }
        ImageView head_img = (ImageView) findViewById(R.id.head_imgview);
        // Only gender "0" gets the women's avatar. Any other value, including one the server does
        // not send, gets the men's avatar.
        if (myitem.getGender().equals("0")) {
            head_img.setImageResource(R.drawable.women);
        } else {
            head_img.setImageResource(R.drawable.men_2x);
        }
        TextView tv_vcurrency_record = (TextView) findViewById(R.id.tv_vcurrency_record);
        TextView tv_vcurrency_record2 = (TextView) findViewById(R.id.tv_vcurrency_record2);
        tv_vcurrency_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_vcurrency_record2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only 1 counts as already signed in. It hides the sign button and shows the reward
        // amount. Any other value shows the button and the sign-in prompt.
        if (myitem.getIsHasSign() == 1) { //1已经签到
            rlSign.setVisibility(View.GONE);
            llQdinfo.setVisibility(View.GONE);
            llQdinfo2.setVisibility(View.VISIBLE);
            TextView tv_vcurrency = (TextView) findViewById(R.id.tv_vcurrency);
            // For example, a reward of 5 is shown as "5积分".
            tv_vcurrency.setText(myitem.getBlood_detector_sign_vcurrency() + "积分");
        } else {
            rlSign.setVisibility(View.VISIBLE);
            tvSign.setText("马上签到");
            llQdinfo.setVisibility(View.VISIBLE);
            llQdinfo2.setVisibility(View.GONE);
        }

        tvName.setText(myitem.getName());
        // Appending "" turns the count into text, so 3 is shown as "3".
        tvNumCustom.setText(myitem.getCustomerCount() + "");
        tvXuetangState.setText("");
        tvXuetangValue.setText("");

        // The whole record list goes to the shared chart helper. The same list supplies the record
        // id used above.
        Chart.BGMDetector_chart(this, myitem.getLast_record(), 140, "");

    }

    /**
     * Runs right after the user-detail request is sent and before its reply arrives. Handlers that
     * read fetched data therefore return early while it is still null or empty.
     */
    private void initOnclick() {
        tvSign.setOnClickListener(this);
        xuetangMycustom.setOnClickListener(this);
        // This tile, tvMoreinfo and llHealthReport all open the detail screen for the same latest
        // record.
        flDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastRecordBeen == null || lastRecordBeen.isEmpty()) return;
                startActivity(new Intent(MyBloodglucosemeterHomeActivity.this, MyBGMceliangDetailActivity.class)
                        .putExtra("id", lastRecordBeen.get(0).getId()));
            }
        });

        tvMoreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastRecordBeen == null || lastRecordBeen.isEmpty()) return;
                startActivity(new Intent(MyBloodglucosemeterHomeActivity.this, MyBGMceliangDetailActivity.class)
                        .putExtra("id", lastRecordBeen.get(0).getId()));
            }
        });

        headImgview . setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myitem == null) return;
                // Opens the profile screen for a result with request code 125, passing the user id
                // and the fixed extras item=1 and isnewmatch=0. Coming back with RESULT_OK reloads
                // the user detail.
                startActivityForResult(new Intent(MyBloodglucosemeterHomeActivity.this, MyBGMHomeinfoActivity.class)
                        .putExtra("id",myitem.getId())
                        .putExtra("item",1)
                .putExtra("isnewmatch",0), 125);
            }
        });

        llHealthReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastRecordBeen == null || lastRecordBeen.isEmpty()) return;
                startActivity(new Intent(MyBloodglucosemeterHomeActivity.this, MyBGMceliangDetailActivity.class)
                        .putExtra("id", lastRecordBeen.get(0).getId()));
            }
        });
        tvMeasureInfo. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myitem == null) return;
                // The history screen is keyed by device id, not by user id.
                startActivity(new Intent(MyBloodglucosemeterHomeActivity.this, MyBGMHistoryActivity.class)
                        .putExtra("deviceid", myitem.getDeviceid()));
            }
        });

    }

    /**
     * Posts a sign-in with no parameters. Code "-1" shows the server's message in a custom toast.
     * Code "0" reloads the user detail and opens a dialog. Any other code, or a null reply, shows
     * the network error text.
     */
    private void BloodGlucoseSign() {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("BloodGlucoseSign");
            requestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            serverDataManager.getDataFromServer(requestBean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int paramInt, BaseParserBean result, String paramString) {
                    if (result != null) {
                        String msg = null;
                        String getCode = result.getCode();
                        if (getCode.equals("-1")) {
                            msg = result.getMessage();
                            showCustomToastShort(msg, 142);
                        } else {
                            if (getCode.equals("0")) {  // 操作成功
                                // The reward comes from myitem before the reload, so it is the
                                // amount from the previous reply. For example, a reward of 10
                                // gives "签到获得10积分!\n明天再来哦".
                                msg = "签到获得" + myitem.getBlood_detector_sign_vcurrency() + "积分!\n明天再来哦";
                                GetBloodGlucoseUserDetail();
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                                // Returning here means the dialog below is only ever built for
                                // code "0".
                                return;
                            }
                            final CustomDialog customDialog = new CustomDialog(MyBloodglucosemeterHomeActivity.this);
                            // The first button only closes the dialog. The second closes it and
                            // opens the points screen.
                            customDialog.showNormalDialog(msg, "确认", "查看积分", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                    startActivity(new Intent(MyBloodglucosemeterHomeActivity.this, IGoldActivity.class));
                                }
                            });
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

}
