package com.privilio.loveingrechingdoor.mine.share.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.TextExplainActivity;

/**
 * 分享说明：佣金、奖励金与提现的规则
 */
public class ShareExplainAc extends TextExplainActivity {

    public ShareExplainAc() {
        super(R.string.share_explain_title, R.string.share_explain_text);
    }
}
