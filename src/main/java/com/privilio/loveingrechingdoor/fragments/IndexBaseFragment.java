package com.privilio.loveingrechingdoor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;

/**
 * 首页各标签页的基类：onCreateView 返回 initView()，页面建好后 initData()；
 * 沉浸式状态栏、登录检查、Toast 和进度框（进度框用所在的 BaseActivity 的）
 */
public abstract class IndexBaseFragment extends Fragment {
    protected Activity mContext;

    /** 生成标签页的视图 */
    protected abstract View initView();

    /** 加载数据 */
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /** 状态栏透明，页面从屏幕顶端开始 */
    protected void setStatusBar() {
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** 页面顶部留出状态栏的高度 */
    protected void setStatusBarHeight(View view) {
        int height = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    protected void setReleativeStatusBarHeight(View view) {
        setStatusBarHeight(view);
    }

    /** 已登录时为 true；没登录时打开登录页并返回 false */
    protected boolean toLogin() {
        if (MyApplication.getInstance().getUser_2() == null) {
            startActivity(new Intent(mContext, CommonActivity.class).putExtra("KEY_FROM", 0));
            return false;
        }
        return true;
    }

    protected void toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastShort(String message) {
        toast(message);
    }

    protected void showProgressDialog() {
        ((BaseActivity) mContext).showProgressDialog();
    }

    protected void hideProgressDialog() {
        ((BaseActivity) mContext).hideProgressDialog();
    }
}
