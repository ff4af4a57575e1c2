package com.privilio.loveingrechingdoor.base;

import com.lornera.elementlib.view.fragment.ElementFragment;

/**
 * Fragment 基类：ElementFragment 的 Toast 之外，加上居中的 Toast
 */
public abstract class BaseFragment extends ElementFragment {

    /** 居中显示的 Toast，yOffset 为向下的偏移 */
    protected void showCustomToastShort(String message, int yOffset) {
        BaseActivity.showCustomToast(getActivity(), message, yOffset);
    }
}
