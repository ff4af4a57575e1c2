package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

/**
 * 体脂报告（旧版体脂秤页面的“我的报告”“更多”、测量记录进入）：记录 id 的完整报告，
 * 同 MyClientFatDetailReportActivity，按自己的报告显示（flag 为 "0"）
 */
public class MyFatHomeDetailActivity extends MyClientFatDetailReportActivity {

    @Override
    protected void initData() {
        getIntent().putExtra("flag", "0");
        super.initData();
    }
}
