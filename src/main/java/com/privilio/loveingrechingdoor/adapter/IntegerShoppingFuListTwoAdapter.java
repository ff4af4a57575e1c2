/*
 * Binds up to three product entries of the integral shop list into rows of a RecyclerView, showing
 * title, price, sold count, an optional struck-through original price and a rounded image. Tapping
 * a row's top area first checks for a logged-in user through MyApplication. With a user, it opens
 * the product detail screen with the item's id and category. Without one, it shows a two-button
 * dialog and passes it handler2 with the code 2, and handler2 opens CommonActivity when it
 * receives that code.
 */
package com.privilio.loveingrechingdoor.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.UtilDialog;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;
import com.privilio.loveingrechingdoor.view.Utils;

public class IntegerShoppingFuListTwoAdapter extends BGARecyclerViewAdapter<IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean.ListBeanTwo> {


    public IntegerShoppingFuListTwoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_shop_fulist_two_adapter);

    }

    @Override
    public int getItemCount() {
        // Caps the rows at three whatever the list size: with 5 items this returns 3, with 2 items
        // it returns 2.
        return Math.min(3, super.getItemCount());
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper, int viewType) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, final IntegralHomeBean.IntegralHome.IntegralHomeAsm.ListBean.ListBeanTwo model) {
        // With the count capped at three, every bound position passes this check.
        if (position < 3) {
            viewHolderHelper.setText(R.id.tv_product_name, getNullData(model.getTitle()));
            viewHolderHelper.setText(R.id.tv_price, "￥" + getNullData(model.getPrice()));
            viewHolderHelper.setText(R.id.tv_sellnum, "已售:" + getNullData(model.getSell_num()) + "件");
            // When original_price is empty or null, the visibility of tv_original_price is left
            // unchanged.
            if (!TextUtils.isEmpty(model.getOriginal_price())) {
                // original_price must parse as a number, or parseDouble throws
                // NumberFormatException; "0" and "0.00" both equal 0 and hide the view.
                if (Double.parseDouble(model.getOriginal_price()) == 0) {
                    viewHolderHelper.setVisibility(R.id.tv_original_price, View.GONE);
                } else {
                    viewHolderHelper.setVisibility(R.id.tv_original_price, View.VISIBLE);
                    viewHolderHelper.setText(R.id.tv_original_price, "￥" + model.getOriginal_price());
                    viewHolderHelper.setTextColor(R.id.tv_original_price, Color.parseColor("#898989"));
                    viewHolderHelper.setTextSizeSp(R.id.tv_original_price, 12f);

                    TextView tv = viewHolderHelper.getView(R.id.tv_original_price);
                    // The strike-through marks this as the old price shown next to tv_price.
                    tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }

            Utils.setRoundedImage(model.getShow_pic(), 10, 3, R.drawable.defalut_c, viewHolderHelper.getImageView(R.id.iv_icon));

            viewHolderHelper.getView(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when toLogin finds a user; otherwise toLogin
                    // has already shown the login dialog.
                    if (toLogin()) {
                        mContext.startActivity(new Intent(mContext, MyIntegralProductDetailActivity.class)
                                .putExtra("id", model.getId())
                                .putExtra("app_category_value", model.getApp_category()));
                    }

                }
            });

        }


    }

    /**
     * Turns null into an empty string, so a missing price shows as "￥" and not "￥null".
     */
    public static String getNullData(String arg) {
        return arg == null ? "" : arg;
    }

    //需要登录的方法
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 2, the code given to the dialog in toLogin, is handled; any other
            // code is ignored.
            switch (msg.what) {

                case 2:
                    Intent i = new Intent(mContext, CommonActivity.class).putExtra("KEY_FROM", 0);
                    mContext.startActivity(i);
                    break;
            }
        }
    };

    /**
     * Returns true when MyApplication holds a user; returns false after showing the login prompt.
     */
    private boolean toLogin() {
        if (MyApplication.getInstance().getUser_2() == null) {
            UtilDialog.dialogTwoBtnContextxixi(mContext, "提示", "取消", "登录", "您还未登录，请先登录再操作", handler2, 2);
            return false;
        }

        return true;
    }
}
