package com.privilio.loveingrechingdoor.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornera.elementlib.view.custom.ElementDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.activity.CommonNextActivity;
import com.privilio.loveingrechingdoor.control.listener.DataBack;

/**
 * 应用的对话框：提示（一两个按钮）、输入密码、图形验证码。
 * 按钮只回调，由调用者决定何时 dismiss。
 */
public class CustomDialog extends ElementDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog showNormalDialog(String content, String btnText, String secondBtnText,
                                  View.OnClickListener btnOnClickListener, View.OnClickListener secondBtnOnClickListener) {
        return show(content, null, btnText, btnOnClickListener, secondBtnText, secondBtnOnClickListener);
    }

    /**
     * 输入密码：点“确定”把密码交给 dataBack（对话框留着，成功后由调用者关掉）
     */
    public Dialog showNormalEditDialog(String content, final DataBack dataBack) {
        final EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHint("请输入密码");
        return show(content, password, "取消", dismissOnClick(), "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBack.getdataBack(password.getText().toString().trim());
            }
        });
    }

    /**
     * 图形验证码：显示服务器给的验证码图片，填好后带着它重新获取短信验证码
     *
     * @param type             短信验证码的类型（login、register、findpwd）
     * @param verificationCode 验证码图片的地址
     */
    public Dialog showImgYzmDialog(final String type, String verificationCode) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        ImageLoader.getInstance().displayImage(verificationCode, image);
        layout.addView(image);
        final EditText code = new EditText(context);
        code.setHint("请输入图形验证码");
        layout.addView(code);
        return show("请输入图形验证码", layout, "取消", dismissOnClick(), "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = code.getText().toString().trim();
                if (context instanceof CommonActivity) {
                    CommonActivity activity = (CommonActivity) context;
                    activity.verification_code = input;
                    activity.getSms(activity.phone, type);
                } else if (context instanceof CommonNextActivity) {
                    CommonNextActivity activity = (CommonNextActivity) context;
                    activity.verification_code = input;
                    activity.getSms(activity.phone_yzm, type);
                }
                dismiss();
            }
        });
    }

    private View.OnClickListener dismissOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    /** 内容、可选的附加视图和一两个按钮（secondBtnText 为 null 时只有一个） */
    private Dialog show(String content, View view, String btnText, View.OnClickListener btnOnClickListener,
                        String secondBtnText, View.OnClickListener secondBtnOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content).setView(view)
                .setNegativeButton(btnText, null);
        if (secondBtnText != null) {
            builder.setPositiveButton(secondBtnText, null);
        }
        AlertDialog alertDialog = builder.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(btnOnClickListener);
        if (secondBtnText != null) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(secondBtnOnClickListener);
        }
        dialog = alertDialog;
        return alertDialog;
    }
}
