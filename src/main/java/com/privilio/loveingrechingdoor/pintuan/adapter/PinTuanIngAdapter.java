package com.privilio.loveingrechingdoor.pintuan.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.privilio.loveingrechingdoor.domain.GrouplistBean;

import java.util.List;

/**
 * 正在拼团：商品、离结束的倒计时（每秒刷新）和“去参团”
 */
public class PinTuanIngAdapter extends PinTuanMyAdapter {
    private final Handler mHandler = new Handler();
    private final Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
            mHandler.postDelayed(this, 1000);
        }
    };
    private OnSeckillClick onSeckillClick;

    public PinTuanIngAdapter(Context context, List<GrouplistBean.ListBean> list) {
        super(context, list);
    }

    public void setOnSeckillClick(OnSeckillClick onSeckillClick) {
        this.onSeckillClick = onSeckillClick;
    }

    /** 开始每秒刷新倒计时 */
    public void startRefreshTime() {
        mHandler.removeCallbacks(mRefreshTimeRunnable);
        mHandler.post(mRefreshTimeRunnable);
    }

    public void cancelRefreshTime() {
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    @Override
    protected ItemView createItemView() {
        ItemView itemView = super.createItemView();
        itemView.cv_countdown = new CountdownView(context, null);
        itemView.texts.addView(itemView.cv_countdown);
        itemView.tv_button = new TextView(context);
        itemView.texts.addView(itemView.tv_button);
        return itemView;
    }

    @Override
    protected void bindData(ItemView itemView, GrouplistBean.ListBean entity, int position) {
        super.bindData(itemView, entity, position);
        // endTime：拿到列表时算好的结束（或开始）时刻
        itemView.cv_countdown.updateShow(Math.max(0, entity.getEndTime() - System.currentTimeMillis()));
        bindButton(itemView.tv_button, entity, position);
    }

    protected void bindButton(TextView button, final GrouplistBean.ListBean entity, final int position) {
        button.setText("去参团");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSeckillClick != null) {
                    onSeckillClick.onSeckillClickCanTuan(entity.getId(), position);
                }
            }
        });
    }

    public interface OnSeckillClick {
        void onSeckillClickCanTuan(String id, int position);
    }
}
