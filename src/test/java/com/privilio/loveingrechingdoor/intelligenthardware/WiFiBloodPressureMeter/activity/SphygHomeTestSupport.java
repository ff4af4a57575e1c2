package com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

/** WiFi 设备的测试：设备自己把读数发给服务端，App 的页面读回来 */
public abstract class SphygHomeTestSupport extends DeviceTestSupport {

    /** 登录、绑定 WiFi 血压计 SPHYG01、它测得 1 号使用者的一次血压（收缩压、舒张压、心率），从我的智能打开它的首页并等到数据显示出来 */
    protected MySphygHomeActivityNew openHome(String systolic, String diastolic, String heartRate) throws Exception {
        logIn("13800000001", "123456");
        // The meter is bound first, so the reading that follows is stored for this account.
        post(R.string.host_url, "UserBindSphygmomanometer", BaseParserBean.class, "value", "SPHYG01");
        reading("SPHYG01", "userno", "1", "systolic_pressure", systolic, "diastolic_pressure", diastolic, "heart_rate", heartRate);
        MySphygHomeActivityNew activity = openDevice("WiFi智能血压计", MySphygHomeActivityNew.class);
        // The null check keeps the wait from failing if the layout is not in place yet when
        // polling starts.
        waitUntil(() -> activity.findViewById(R.id.tv_high_presure) != null && text(activity, R.id.tv_high_presure).length() > 0);
        return activity;
    }
}
