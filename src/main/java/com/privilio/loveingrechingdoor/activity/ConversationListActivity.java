package com.privilio.loveingrechingdoor.activity;

import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

/**
 * 会话列表：客服账号连上融云后看到的聊天列表。会话由融云的服务器给出，这里没有会话时显示“暂无会话”
 */
public class ConversationListActivity extends BaseTwoActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.ac_conversation_list);
        mToolbarLayout.setTitle(getString(R.string.conversation_list_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
