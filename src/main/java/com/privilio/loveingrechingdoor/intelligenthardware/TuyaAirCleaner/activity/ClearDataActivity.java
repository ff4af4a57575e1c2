/*
 * Shows an air cleaner's history as week, month and year charts. onCreate reads the device id from
 * the launching intent, sets the toolbar, looks up three line charts and then requests the history
 * for that id. The response callback stores the week, month and year lists in fields and passes
 * each one, with this activity, to a Chart helper. Nothing is drawn until a response arrives with
 * code "0".
 */
package com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.activity;

import android.os.Bundle;
import android.view.View;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.common.Chart;
import com.privilio.loveingrechingdoor.intelligenthardware.TuyaAirCleaner.bean.GetAirCleanDetailBean;

import java.util.LinkedHashMap;
import java.util.List;

public class ClearDataActivity extends BaseTwoActivity {

    private LineChart lineChartone;
    private LineChart lineCharttwo;
    private LineChart lineChartthree;
    private String deviceid;
    private List<GetAirCleanDetailBean.ResultBean.YearBean> YearBean;
    private List<GetAirCleanDetailBean.ResultBean.MonthBean> MonthBean;
    private List<GetAirCleanDetailBean.ResultBean.WeekBean> WeekBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_data);
        // If the intent lacks this extra the id is null, and it still goes into the request map
        // unchanged.
        deviceid = getIntent().getStringExtra("deviceid");
        mToolbarLayout.setTitle("历史数据");
        mToolbarLayout.getTitlebar().setBackgroundColor(getResources().getColor(R.color.black));
        lineChartone = (LineChart) findViewById(R.id.lineChartone);
        lineCharttwo = (LineChart) findViewById(R.id.lineCharttwo);
        lineChartthree = (LineChart) findViewById(R.id.lineChartthree);
        getUserWeekData(deviceid);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the device id as the only parameter to the AirCleanerHistoryRecord method at the
     * smart_url base address, unencrypted, and parses the reply into GetAirCleanDetailBean.
     */
    private void getUserWeekData(String deviceid) {
        try {

            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
            hashMap.put("deviceid", deviceid);
            requestBean.setRequestDataMap(hashMap);
            requestBean.setContext(this);
            requestBean.setHttpType(4);
            requestBean.setNeedEncrypting(false);// 该请求不需要加密
            requestBean.setRequestUrl("AirCleanerHistoryRecord");// 要访问的接口方法
            requestBean.setParseClass(GetAirCleanDetailBean.class);
            showProgressDialog();
            ServerDataManager inTao = new ServerDataManager(this, getResources().getString(R.string.smart_url), null, null);
            inTao.getDataFromServer(requestBean, new DataCallback<GetAirCleanDetailBean>() {

                @Override
                public void processData(int paramInt, GetAirCleanDetailBean paramT, String paramString) {
                    // The dialog is hidden before the null check, so it closes whether or not a
                    // bean was parsed.
                    hideProgressDialog();
                    // A null bean leaves the fields and charts untouched and shows no message.
                    if (paramT != null) {
                        if (paramT.getCode().equals("0")) {
                            // The lists are charted in week, month, year order, each with the same
                            // 140 and empty string.
                            WeekBean = paramT.getResult().getWeek();
                            Chart.ClearWeek_chart(ClearDataActivity.this, WeekBean, 140, "");

                            MonthBean = paramT.getResult().getMonth();
                            Chart.ClearMonth_chart(ClearDataActivity.this, MonthBean, 140, "");

                            YearBean = paramT.getResult().getYear();
                            Chart.ClearYear_chart(ClearDataActivity.this, YearBean, 140, "");
                        } else {
                            // Any code other than "0" shows the server's message instead of
                            // drawing.
                            showToastShort(paramT.getMessage());
                        }
                    }
                }
            }, true);
        } catch (Exception e) {
            // Exceptions raised while building or dispatching the request are only printed, so the
            // charts stay empty.
            e.printStackTrace();
        }
    }


}
