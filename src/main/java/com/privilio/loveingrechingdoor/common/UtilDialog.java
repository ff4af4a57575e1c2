package com.privilio.loveingrechingdoor.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 确认对话框：点确认按钮后把 what 发给调用者的 handler（有输入框时 msg.obj 是输入的文字）
 */
public class UtilDialog {

    /** 标题、内容、取消和确认 */
    public static void dialogTwoBtnContextxixi(Context context, String title, String cancel, String ok, String content,
                                               Handler handler, int what) {
        show(context, title, content, null, cancel, ok, handler, what);
    }

    public static void asmPianJiFen(Context context, String title, String cancel, String ok, String content,
                                    Handler handler, int what) {
        show(context, title, content, null, cancel, ok, handler, what);
    }

    public static void dialogDelete(Context context, String title, String cancel, String ok, String content,
                                    Handler handler, int what) {
        show(context, title, content, null, cancel, ok, handler, what);
    }

    /** 积分翻番的确认：note 是活动的说明 */
    public static void asmPianJiFenFanFan(Context context, String note, String cancel, String ok, String content,
                                          Handler handler, int what) {
        show(context, "", content + "\n\n" + note, null, cancel, ok, handler, what);
    }

    /** 确认收货地址：content 是“收货人,电话,地址” */
    public static void dialogTwoBtnContextAddress(Context context, String title, String content, String cancel, String ok,
                                                  Handler handler, int what) {
        show(context, title, content, null, cancel, ok, handler, what);
    }

    /** 只有标题和两个按钮 */
    public static void dialogTwoBtnContextf(Context context, String title, String cancel, String ok, Handler handler, int what) {
        show(context, title, null, null, cancel, ok, handler, what);
    }

    /** 输入积分数（兑换金额） */
    public static void dialogTwoBtnContextffff(Context context, String title, String cancel, String ok, Handler handler, int what) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("请输入积分");
        show(context, title, null, input, cancel, ok, handler, what);
    }

    /** 输入积分数（彩钻翻番） */
    public static void dialogTwoBtnContextfffffff(Context context, String title, String cancel, String ok, Handler handler, int what) {
        dialogTwoBtnContextffff(context, title, cancel, ok, handler, what);
    }

    /** 提现前要先成为商家 */
    public static void dialogBecomeBussiness(Context context, String cancel, String ok, Handler handler, int what) {
        show(context, "提示", "成为商家后才能提现，请先前往购买", null, cancel, ok, handler, what);
    }

    /** 只有一个“确定”的提示 */
    public static void asmPianJiFen2(Context context, Handler handler, String content, int what) {
        show(context, "", content, null, null, "确定", handler, what);
    }

    /** 有待领的红包 */
    public static void dialogRedBao(Context context, Handler handler, String money, String tig) {
        new AlertDialog.Builder(context).setTitle("红包").setMessage(tig + "\n" + money + "元")
                .setPositiveButton("知道了", null).show();
    }

    /** 测量结果的提醒和推荐的商品（标题和图片），点“去看看”发 what */
    public static void dialogToast(Context context, String content, String title, Handler handler, int what, String pic) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        ImageLoader.getInstance().displayImage(pic, image);
        show(context, content, "为您推荐：" + title, image, "取消", "去看看", handler, what);
    }

    private static void show(Context context, String title, String content, final View view, String cancel, String ok,
                             final Handler handler, final int what) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(content).setView(view)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object input = view instanceof EditText ? ((EditText) view).getText().toString().trim() : null;
                        handler.sendMessage(handler.obtainMessage(what, input));
                    }
                }).show();
    }
}
