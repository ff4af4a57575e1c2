package com.privilio.loveingrechingdoor.pintuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privilio.loveingrechingdoor.domain.GrouplistBean;

import java.util.List;

/**
 * 即将开团：商品、离开团的倒计时和“提醒我”（设过提醒的显示“已提醒”）
 */
public class PinTuanThenAdapter extends PinTuanIngAdapter {
    private OnSeckillClick onSeckillClick;

    public PinTuanThenAdapter(Context context, List<GrouplistBean.ListBean> list) {
        super(context, list);
    }

    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    @Override
    protected void bindButton(TextView button, final GrouplistBean.ListBean entity, final int position) {
        button.setText(entity.isIs_notice() ? "已提醒" : "提醒我");
        button.setOnClickListener(entity.isIs_notice() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSeckillClick != null) {
                    onSeckillClick.onSeckillClickAwake(entity.getId(), position);
                }
            }
        });
    }

    public interface OnSeckillClick {
        void onSeckillClickAwake(String id, int position);
    }
}
