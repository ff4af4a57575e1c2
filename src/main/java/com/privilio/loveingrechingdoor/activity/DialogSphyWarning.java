package com.privilio.loveingrechingdoor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 血压测量结果异常的提醒：type 1 建议咨询医生，type 2 推荐商品（标题和图片）。
 * 两个按钮回调 ClickListenerInterface。
 */
public class DialogSphyWarning extends AlertDialog {
    private ClickListenerInterface clickListenerInterface;

    public DialogSphyWarning(Context context, int theme, int type, String title, String pic) {
        this(context, theme, type, title, pic, "您本次的血压测量结果异常");
    }

    protected DialogSphyWarning(Context context, int theme, int type, String title, String pic, String warning) {
        super(context, theme);
        if (type == 1) {
            setMessage(warning + "，建议咨询医生");
        } else {
            setMessage(warning + "，为您推荐：" + title);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            ImageLoader.getInstance().displayImage(pic, image);
            setView(image);
        }
        setButton(BUTTON_POSITIVE, type == 1 ? "咨询医生" : "去看看", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
