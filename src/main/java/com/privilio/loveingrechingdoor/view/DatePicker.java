package com.privilio.loveingrechingdoor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

/**
 * 选日期的对话框（如生日）：点“确定”后把选中的日期回调给页面
 */
public class DatePicker extends AlertDialog {
    private final android.widget.DatePicker mPicker;
    private OnDateTimeSetListener mListener;

    /**
     * @param cancelable 点对话框外面或返回键能否取消
     * @param month      从 0 开始的月份（同 Calendar.MONTH）
     */
    public DatePicker(Context context, boolean cancelable, int year, int month, int day) {
        super(context);
        setCancelable(cancelable);
        mPicker = new android.widget.DatePicker(context);
        mPicker.init(year, month, day, null);
        setView(mPicker);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPicker.clearFocus();
                if (mListener != null) {
                    mListener.onDateTimeSet(DatePicker.this);
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public DatePicker setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 选中的日期（时间为 0 点）
     */
    public Calendar getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
        return calendar;
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(DatePicker datePicker);
    }
}
