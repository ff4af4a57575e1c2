package com.privilio.loveingrechingdoor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity.MySkinRecordDetailActivity;

/**
 * 测肤仪测完一次后从底部弹出：“查看详情”打开刚建的测量记录，“继续测量”关闭弹框
 */
public class TakeMorePopWin extends PopupWindow {

    /**
     * @param recordId 刚创建的测量记录 id
     */
    public TakeMorePopWin(final Context context, final String recordId) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Button detail = new Button(context);
        detail.setText("查看详情");
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(context, MySkinRecordDetailActivity.class).putExtra("id", recordId));
            }
        });
        Button more = new Button(context);
        more.setText("继续测量");
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(detail);
        content.addView(more);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
