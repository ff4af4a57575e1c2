/*
 * Base for dialogs with one or two buttons: subclasses build and show the dialog and store it in
 * the dialog field so that dismiss can close it.
 */
package com.lornera.elementlib.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class ElementDialog {
    protected final String TAG = ElementDialog.class.getSimpleName();
    protected final Context context;

    protected Dialog dialog;

    public ElementDialog(Context context) {
        this.context = context;
    }

    public Dialog showNormalDialog(String content, String btnText, View.OnClickListener btnOnClickListener) {
        // One-button form, which passes null for the second button's text and listener.
        return showNormalDialog(content, btnText, null, btnOnClickListener, null);
    }

    public abstract Dialog showNormalDialog(String content, String btnText, String secondBtnText, View.OnClickListener btnOnClickListener, View.OnClickListener secondBtnOnClickListener);

    /**
     * Does nothing when no dialog was stored or it is no longer showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
