package com.privilio.loveingrechingdoor.activity;

import android.content.Intent;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.intelligenthardware.WiFiBloodPressureMeter.activity.SphygWifiSetActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.activity.ToothWeightBindAsmAc;

import java.util.LinkedHashMap;

/**
 * 血压计绑定页面：输入爱上门编号绑定 WiFi 血压计，绑定后去配置血压计的 WiFi
 */
public class SphygMatchActivity extends ToothWeightBindAsmAc {

    @Override
    protected void bind(String value) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("accountid", Utility.getLoginParserBean(this).getUser().getAccountid());
        map.put("value", value);
        requestBind("UserBindSphygmomanometer", R.string.host_url, map);
    }

    @Override
    protected void onBound() {
        setResult(RESULT_OK);
        startActivity(new Intent(this, SphygWifiSetActivity.class));
        finish();
    }

    /**
     * 去购买血压计
     */
    @Override
    protected void buy() {
        startActivity(new Intent(this, MyIntegralProductDetailActivity.class).putExtra("intentFlag", "1").putExtra("id", "1"));
    }
}
