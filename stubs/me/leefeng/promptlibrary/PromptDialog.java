/*
 * Stand-in for PromptDialog (me.leefeng.promptlibrary.PromptDialog): showLoading shows a plain
 * progress dialog with the message, dismiss closes it.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class PromptDialog {
    private final ProgressDialog mDialog;

    public PromptDialog(Activity activity) {
        mDialog = new ProgressDialog(activity);
        mDialog.setCancelable(false);
    }

    public void showLoading(String msg) {
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
