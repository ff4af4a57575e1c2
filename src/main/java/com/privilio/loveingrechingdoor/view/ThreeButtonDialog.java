package com.privilio.loveingrechingdoor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 底部弹出的三按钮对话框：两个操作按钮加一个“取消”
 * （如 “拍照” / “从手机相册选择” / “取消”）
 */
public class ThreeButtonDialog extends Dialog {
    private final Button btn1;
    private final Button btn2;
    private View.OnClickListener btn1Listener;
    private View.OnClickListener btn2Listener;
    private boolean autoHide;

    public ThreeButtonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        btn1 = new Button(context);
        btn2 = new Button(context);
        Button btn3 = new Button(context);
        btn3.setText("取消");
        content.addView(btn1);
        content.addView(btn2);
        content.addView(btn3);
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(btn1Listener, v);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(btn2Listener, v);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void onButtonClick(View.OnClickListener listener, View v) {
        if (autoHide) {
            dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public ThreeButtonDialog setFirstButtonText(String text) {
        btn1.setText(text);
        return this;
    }

    public ThreeButtonDialog setThecondButtonText(String text) {
        btn2.setText(text);
        return this;
    }

    public ThreeButtonDialog setBtn1Listener(View.OnClickListener listener) {
        btn1Listener = listener;
        return this;
    }

    public ThreeButtonDialog setBtn2Listener(View.OnClickListener listener) {
        btn2Listener = listener;
        return this;
    }

    /**
     * 点了前两个按钮后对话框自动关闭
     */
    public ThreeButtonDialog autoHide() {
        autoHide = true;
        return this;
    }
}
