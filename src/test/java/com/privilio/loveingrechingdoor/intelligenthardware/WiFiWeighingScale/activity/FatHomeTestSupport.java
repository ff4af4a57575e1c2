package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Devices;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import java.text.SimpleDateFormat;
import java.util.Date;

/** WiFi 体脂秤的测试：秤自己把称量发给服务端，App 的页面读回来 */
public abstract class FatHomeTestSupport extends DeviceTestSupport {

    /** 登录、绑定体脂秤 FAT01（还没有称过） */
    void bindScale() {
        logIn("13800000001", "123456");
        post(R.string.host_url, "UserBindFatScale", BaseParserBean.class, "value", "FAT01");
    }

    /** 登录、绑定体脂秤 FAT01，它称过 1 号使用者两次（昨天 62.5kg、今天 64.0kg），从我的智能打开它的首页等数据显示出来 */
    NewMyFatScaleHomeActivity openHome() throws Exception {
        bindScale();
        // The backdated reading is sent with an explicit time, formatted as "yyyy-MM-dd HH:mm:ss",
        // one Devices.DAY before now.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - Devices.DAY));
        reading("FAT01", "userno", "1", "weight", "62.5", "time", yesterday);
        // This reading carries no time. It is the later one, so the home compares 64.0 with 62.5,
        // a gain of 1.5 kg.
        reading("FAT01", "userno", "1", "weight", "64.0");
        NewMyFatScaleHomeActivity activity = openDevice("WiFi智能体脂秤", NewMyFatScaleHomeActivity.class);
        waitUntil(() -> text(activity, R.id.tv_name).length() > 0);
        return activity;
    }
}
