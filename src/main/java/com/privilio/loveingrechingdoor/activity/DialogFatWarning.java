package com.privilio.loveingrechingdoor.activity;

import android.content.Context;

/**
 * 体脂测量结果异常的提醒，和血压的一样（DialogFatWarning.ClickListenerInterface 即继承来的接口）
 */
public class DialogFatWarning extends DialogSphyWarning {

    public DialogFatWarning(Context context, int theme, int type, String title, String pic) {
        super(context, theme, type, title, pic, "您本次的体脂测量结果异常");
    }
}
