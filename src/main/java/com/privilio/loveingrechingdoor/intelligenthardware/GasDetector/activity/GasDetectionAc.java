/*
 * Shows one gas detector, identified by the "SensorID" extra: its live reading and online state, a
 * line chart of seven days of values, and a check-in button. initView fires the check-in, live and
 * seven-day requests. Each request builds a RequestBean for the smart_url server, sends it through
 * ServerDataManager and updates views in its DataCallback, treating code "0" as success and a null
 * result as no network. Pull-down refresh clears the chart lists and repeats the live and
 * seven-day requests. The toolbar opens Wi-Fi setup with type 1, and unbinding closes this screen
 * and asks IndexActivity to refresh.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.GasDetector.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickinessRefreshViewHolder;
import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.IsSignBean;
import com.privilio.loveingrechingdoor.domain.WirealtimeBean;
import com.privilio.loveingrechingdoor.intelligenthardware.GasDetector.domain.GasDetectionBean;
import com.privilio.loveingrechingdoor.view.shapelinechart.LineChartData;
import com.privilio.loveingrechingdoor.view.shapelinechart.ShapeLineChart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 燃气探测器图表
 */
public class GasDetectionAc extends BaseTwoActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ShapeLineChart mWeekLineChart;
    private TextView tv_isonline;
    private LinearLayout llContent, llShuzhi;
    private RelativeLayout rlOne;
    private TextView tvShuzhi;
    private TextView tvStatue;
    private LinearLayout llOne;
    private TextView tvWenduWhere;
    private TextView tvWenduHow;
    private ImageView tvUpordown;
    private TextView tvUpordownHow;
    private TextView tvWenduStatue;
    private Button btnUnbind;
    private String SensorID;
    private Button btnSign;
    private LinearLayout llNodata;
    private BGARefreshLayout refreshloadmore;

    /**
     * Replaced wholesale by each seven-day response, and cleared on refresh.
     */
    private List<GasDetectionBean.DataBean> sevenList = new ArrayList<>();
    /**
     * Chart points built from sevenList are appended here, never replaced, so refresh must clear
     * this list before refetching; otherwise the old points would stay in front of the new ones.
     */
    private List<LineChartData> dataList1 = new ArrayList<>();

    private void findViews() {
        mWeekLineChart = (ShapeLineChart) findViewById(R.id.line_chart_week);
        tv_isonline = (TextView) findViewById(R.id.tv_isonline);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        rlOne = (RelativeLayout) findViewById(R.id.rl_one);
        llShuzhi = (LinearLayout) findViewById(R.id.ll_shuzhi);
        tvShuzhi = (TextView) findViewById(R.id.tv_shuzhi);
        tvStatue = (TextView) findViewById(R.id.tv_statue);
        llOne = (LinearLayout) findViewById(R.id.ll_one);
        tvWenduWhere = (TextView) findViewById(R.id.tv_wendu_where);
        tvWenduHow = (TextView) findViewById(R.id.tv_wendu_how);
        tvUpordown = (ImageView) findViewById(R.id.tv_upordown);
        tvUpordownHow = (TextView) findViewById(R.id.tv_upordown_how);
        tvWenduStatue = (TextView) findViewById(R.id.tv_wendu_statue);
        btnUnbind = (Button) findViewById(R.id.btn_unbind);
        btnSign = (Button) findViewById(R.id.btn_sign);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);

        refreshloadmore = (BGARefreshLayout) findViewById(R.id.refreshloadmore);
        // The delegate receives pull-down events. Load-more is hidden, and
        // onBGARefreshLayoutBeginLoadingMore declines it, so pull-down refresh is the only gesture
        // in use.
        refreshloadmore.setDelegate(this);
        refreshloadmore.setIsShowLoadingMoreView(false);
        refreshloadmore.setPullDownRefreshEnable(true);

        // 设置下拉刷新和上拉加载更多的风格
        BGAStickinessRefreshViewHolder stickinessRefreshViewHolder = new BGAStickinessRefreshViewHolder(GasDetectionAc.this, true);
        // Takes a colour resource id for the sticky drawing and a drawable for the rotating image.
        stickinessRefreshViewHolder.setStickinessColor(R.color.colorPrimary);
        stickinessRefreshViewHolder.setRotateImage(R.drawable.bga_refresh_stickiness);
        refreshloadmore.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Both buttons are routed to this activity's onClick, which tells them apart by comparing
        // view references.
        btnUnbind.setOnClickListener(this);
        btnSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnUnbind) {
            // The same "16" type code is also sent by toSign and isSign; unbinding sends only this
            // code, not SensorID.
            unBind("16");
        }
        if (v == btnSign) {
            // Only the unsigned label starts a check-in; once isSign has switched the label to the
            // signed one, taps do nothing.
            if (btnSign.getText().toString().equals("签到"))
                toSign(SensorID);
        }
    }

    @Override
    public void onToolbarRightClick(View view) {
        super.onToolbarRightClick(view);
        // Type 1 makes step two call back() after a successful pairing instead of opening a new
        // detector screen.
        Intent intent = new Intent(GasDetectionAc.this, GasConfigWifiStepOneAc.class).putExtra("type", 1);// 配网成功后回到本页
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // Read before any request is sent; if the extra is missing, SensorID is null and goes into
        // every request map as is.
        SensorID = getIntent().getStringExtra("SensorID");
        setContentView(R.layout.ac_gasdetecion);
        mToolbarLayout.setTitle("智能语音燃气报警器");
        mToolbarLayout.setRightTxt("配置WIFI");
        findViews();

        // Each of the three callbacks touches only its own views, so none depends on another
        // having run first.
        isSign(SensorID);
        getRealData(SensorID);
        getSevenDaysData(SensorID);
    }

    @Override
    protected void initData() {

    }

    private void unBind(final String unBindType) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("type", unBindType);
            // The dialog shown here is closed first thing in the callback, whatever the outcome.
            showProgressDialog();
            bean.setRequestDataMap(requestDataMap);
            bean.setContext(GasDetectionAc.this);
            // Every request in this class uses HTTP type 4, no encryption and the smart_url base;
            // only the endpoint name, the parameters and the parse class differ.
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("UnbindBtDeviceid");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    GasDetectionAc.this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(bean,
                    new DataCallback<BaseParserBean>() {

                        @Override
                        public void processData(int paramInt, BaseParserBean result,
                                                String resultNote) {
                            hideProgressDialog();
                            if (result != null) {
                                // Code "0" means success: the server message is shown, this screen
                                // closes, and IndexActivity, if an instance exists, reloads its
                                // data.
                                if (result.getCode().equals("0")) {
                                    showToastShort(result.getMessage());
                                    finish();
                                    if (IndexActivity.getInstance() != null) {
                                        IndexActivity.getInstance().setRefreshData();
                                    }
                                } else {
                                    showToastShort(result.getMessage());
                                }
                            } else {
                                // A null result is treated as a lost connection and reported with
                                // the net_not_connect string.
                                showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }

                    }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取7天的探测器数据
     */
    private void getSevenDaysData(String deviceId) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("SENSORID", deviceId);
            showProgressDialog();
            bean.setRequestDataMap(requestDataMap);
            bean.setContext(GasDetectionAc.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("GetSevenCh4");
            bean.setParseClass(GasDetectionBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    GasDetectionAc.this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(bean,
                    new DataCallback<GasDetectionBean>() {

                        @Override
                        public void processData(int paramInt, GasDetectionBean result,
                                                String resultNote) {
                            hideProgressDialog();
                            if (result != null) {
                                // A non-null but empty data list leaves the chart showing whatever
                                // it held before.
                                if (result.getCode().equals("0")) {
                                    if (result.getData() != null) {
                                        sevenList = result.getData();
                                        if (sevenList.size() > 0) {
                                            for (int i = 0; i < sevenList.size(); i++) {
                                                LineChartData datas = new LineChartData();
                                                // Each reading's value string is parsed as an int
                                                // and kept in server order with a blank item label.
                                                // For example, values "3", "5", "2" become points 3,
                                                // 5 and 2.
                                                datas.setPoint(Integer.parseInt(sevenList.get(i).getValue()));
                                                datas.setItem("");
                                                dataList1.add(datas);
                                            }
                                            // The chart gets the whole accumulated list, which is
                                            // why refresh clears dataList1 first.
                                            mWeekLineChart.setData(dataList1);
                                        }
                                    }
                                } else {
                                    showToastShort(result.getMessage());
                                }
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }

                    }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取探测器实时数据
     */
    private void getRealData(final String deviceId) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("SENSORID", deviceId);
            showProgressDialog();
            bean.setRequestDataMap(requestDataMap);
            bean.setContext(GasDetectionAc.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("wirealtime");
            bean.setParseClass(WirealtimeBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    GasDetectionAc.this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(bean,
                    new DataCallback<WirealtimeBean>() {

                        @Override
                        public void processData(int paramInt, WirealtimeBean result,
                                                String resultNote) {
                            hideProgressDialog();
                            if (result != null) {
                                if (result.getCode().equals("0")) {
                                    // The online memo is shown after the "设备" prefix; the gas
                                    // value and its status memo are shown as the server sends
                                    // them, with no parsing.
                                    tv_isonline.setText("设备" + result.getResult().getIsOnlineMemo());
                                    tvShuzhi.setText(result.getResult().getCh4_value());
                                    tvStatue.setText(result.getResult().getCh4_value_memo());
                                } else {
                                    // A failure code shows the server message and leaves the
                                    // previous readings on screen.
                                    showToastShort(result.getMessage());
                                }
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }

                    }, "请稍后", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the device in. Unlike the fetch methods, it opens no progress dialog of its own and
     * uses the getDataFromServer overload that takes only a boolean after the callback.
     */
    private void toSign(final String deviceid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("type", "16");
            requestDataMap.put("deviceid", deviceid);
            bean.setRequestDataMap(requestDataMap);
            bean.setContext(GasDetectionAc.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("BtOrWifiSign");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    GasDetectionAc.this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(bean,
                    new DataCallback<BaseParserBean>() {

                        @Override
                        public void processData(int paramInt, BaseParserBean result,
                                                String resultNote) {
                            if (result != null) {
                                // The server message is shown for success and failure alike; only
                                // code "0" re-queries isSign, so the button switches to its signed
                                // look.
                                showToastShort(result.getMessage());
                                if (result.getCode().equals("0")) {
                                    isSign(deviceid);
                                }
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }

                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the device is checked in, and sets the button label and background
     * to match.
     */
    private void isSign(String deviceid) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("type", "16");
            requestDataMap.put("deviceid", deviceid);
            bean.setRequestDataMap(requestDataMap);
            bean.setContext(GasDetectionAc.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("IsSign");
            bean.setParseClass(IsSignBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(
                    GasDetectionAc.this, getResources().getString(R.string.smart_url),
                    null, null);
            serverDataManager.getDataFromServer(bean,
                    new DataCallback<IsSignBean>() {

                        @Override
                        public void processData(int paramInt, IsSignBean result,
                                                String resultNote) {
                            if (result != null) {
                                if (result.getCode().equals("0")) {
                                    // An empty or null result means not checked in, and any
                                    // non-empty result counts as checked in. A code other than "0"
                                    // changes nothing and shows no toast.
                                    if (TextUtils.isEmpty(result.getResult())) {
                                        btnSign.setText("签到");
                                        btnSign.setBackgroundResource(R.drawable.smart_sign);
                                    } else {
                                        btnSign.setText("已签到");
                                        btnSign.setBackgroundResource(R.drawable.smart_yisign);
                                    }
                                }
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }

                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The requests start after a 1000 ms delay on the main thread. isSign is not repeated, so
        // the check-in state is not refreshed here.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Both lists are cleared before refetching so that getSevenDaysData does not
                // append to the old chart points.
                sevenList.clear();
                dataList1.clear();
                getRealData(SensorID);
                getSevenDaysData(SensorID);
                // Called right after the requests are sent, not when they answer; meanwhile each
                // request shows its own progress dialog.
                refreshloadmore.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }

}
