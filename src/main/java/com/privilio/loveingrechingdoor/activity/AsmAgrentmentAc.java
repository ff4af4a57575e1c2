package com.privilio.loveingrechingdoor.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.TextExplainActivity;

/**
 * 爱上门服务商协议（申请成为服务商时查看）
 */
public class AsmAgrentmentAc extends TextExplainActivity {

    public AsmAgrentmentAc() {
        super(R.string.asm_agreement_title, R.string.asm_agreement_text);
    }
}
