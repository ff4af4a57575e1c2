package com.privilio.loveingrechingdoor.tool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privilio.loveingrechingdoor.base.BaseActivity;

/**
 * 懒加载的 Fragment：视图建好后 initMView，第一次对用户可见时 lazyLoad
 */
public abstract class LazyLoadFragment extends Fragment {
    private View view;
    /** 视图已建好 */
    private boolean isInit;
    /** 已加载过 */
    private boolean isLoad;
    private ProgressDialog progressDialog;

    /** 布局 id */
    protected abstract int setContentView();

    protected abstract void initMView(View rootView);

    /** 第一次可见时加载数据 */
    protected abstract void lazyLoad(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        isInit = true;
        isLoad = false;
        initMView(view);
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (isInit && !isLoad && getUserVisibleHint()) {
            isLoad = true;
            lazyLoad(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("请稍候...");
        }
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean isFastClick() {
        return BaseActivity.isFastClick();
    }
}
