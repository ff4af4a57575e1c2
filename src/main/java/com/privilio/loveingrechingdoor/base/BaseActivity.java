package com.privilio.loveingrechingdoor.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.control.listener.ProgressDialogListener;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.view.ToolbarLayout;

import java.text.DecimalFormat;

/**
 * 页面基类：onCreate 中先 initView() 再 initData()；
 * 提供标题栏（默认隐藏，showTitle / showBackBtn 等显示）、Toast、进度框，以及 host_url 上的 serverDataManager
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected static final String TAG = BaseActivity.class.getSimpleName();

    /** 请求 host_url，非静默请求时显示进度框 */
    protected ServerDataManager serverDataManager;

    protected DecimalFormat df00 = new DecimalFormat("0.00");

    /** 标题栏，setContentView 之后可用 */
    protected ToolbarLayout mToolbarLayout;

    /** 标题栏里的左右两个标签（showTabBar） */
    private LinearLayout mTabBar;

    private ProgressDialog progressDialog;

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 2000; // 两次点击间隔不能少于2000ms

    /** 初始化布局 */
    protected abstract void initView();

    /** 初始化数据 */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverDataManager = new ServerDataManager(this, getResources().getString(R.string.host_url),
                new ProgressDialogListener() {
                    @Override
                    public void show(String message) {
                        showProgressDialog(message);
                    }

                    @Override
                    public void dismiss() {
                        hideProgressDialog();
                    }
                }, null);
        initView();
        initData();
    }

    /** 页面布局放在标题栏下面 */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.base_activity);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
        mToolbarLayout = (ToolbarLayout) findViewById(R.id.base_toolbar);
        mTabBar = (LinearLayout) mToolbarLayout.findViewById(R.id.title_lay);
        // 页面布局自己有 title_lay（如肤质历史的标签行）时 findViewById 找的是页面的：标题栏的标签栏让出这个 id
        if (findViewById(R.id.base_content).findViewById(R.id.title_lay) != null) {
            mTabBar.setId(View.NO_ID);
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected void back() {
        finish();
    }

    public void showTitle(String title, View.OnClickListener listener) {
        mToolbarLayout.setVisibility(View.VISIBLE);
        mToolbarLayout.setTitle(title);
        mToolbarLayout.findViewById(R.id.toolbar_title).setOnClickListener(listener);
    }

    public void showBackBtn() {
        mToolbarLayout.setVisibility(View.VISIBLE);
        View backView = mToolbarLayout.findViewById(R.id.toolbar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    public void showBackBtn_img() {
        showBackBtn();
    }

    public void showTitleRightBtnWithText(String text, View.OnClickListener listener) {
        mToolbarLayout.setVisibility(View.VISIBLE);
        mToolbarLayout.setRightTxt(text);
        mToolbarLayout.getRightTextView().setOnClickListener(listener);
    }

    public void showTitleRightBtnWithResource(int resId, View.OnClickListener listener) {
        mToolbarLayout.setVisibility(View.VISIBLE);
        mToolbarLayout.setRightIcon(resId);
        mToolbarLayout.findViewById(R.id.toolbar_right_img).setOnClickListener(listener);
    }

    /** 标题换成左右两个标签 */
    public void showTabBar(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        mToolbarLayout.setVisibility(View.VISIBLE);
        mToolbarLayout.findViewById(R.id.toolbar_title).setVisibility(View.GONE);
        mTabBar.setVisibility(View.VISIBLE);
        mTabBar.getChildAt(0).setOnClickListener(leftListener);
        mTabBar.getChildAt(1).setOnClickListener(rightListener);
    }

    /** 有数据时显示内容，没有时显示“暂无数据” */
    public void isHaveData(boolean have, LinearLayout llContent, LinearLayout llNodata) {
        llContent.setVisibility(have ? View.VISIBLE : View.GONE);
        llNodata.setVisibility(have ? View.GONE : View.VISIBLE);
    }

    public void showToastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastShort(int resId) {
        showToastShort(getResources().getString(resId));
    }

    public void showToastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** 居中显示的 Toast，yOffset 为向下的偏移 */
    public void showCustomToastShort(String message, int yOffset) {
        showCustomToast(this, message, yOffset);
    }

    static void showCustomToast(Context context, String message, int yOffset) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.show();
    }

    public void showProgressDialog() {
        showProgressDialog(getResources().getString(R.string.progress_wait));
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        hideProgressDialog();
    }

    /** 两次点击间隔过短时为 true */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean flag = currentClickTime - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = currentClickTime;
        return flag;
    }

    public int dip2px(Context context, int dipValue) {
        return ElementUtil.dip2px(context, dipValue);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
