package com.privilio.loveingrechingdoor.intelligenthardware.bluetoothlexin.activity;

import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.MyConst;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.MyPara;
import com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.activity.BloodGlucoseMeterAc;

/**
 * 智能血糖仪二代（type 29，设备名 1LS_G_10）：测量、上传、签到与一代相同，解绑时上传本设备的 type
 */
public class BloodGlucoseMeterAcTwo extends BloodGlucoseMeterAc {

    @Override
    protected void initView() {
        super.initView();
        // 服务绑定成功后按此设备名搜索
        deviceName = MyConst.BGM_2;
        MyPara.deviceName = deviceName;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_unbind) {
            unBind(getIntent().getStringExtra("type"));
        } else {
            super.onClick(v);
        }
    }
}
