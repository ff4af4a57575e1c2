package com.privilio.loveingrechingdoor.intelligenthardware.Glucometer.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.TextExplainActivity;

/**
 * 血糖说明：空腹、餐后血糖的参考范围
 */
public class BloodGlucoseMeterExplainAc extends TextExplainActivity {

    public BloodGlucoseMeterExplainAc() {
        super(R.string.bloodglucose_explain_title, R.string.bloodglucose_explain_text);
    }
}
