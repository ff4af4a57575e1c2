/*
 * Stand-in for CircleProgressView (com.zf.view.CircleProgressView): shows its hint and progress as
 * text, in the progress colour; no ring is drawn.
 */
package com.zf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CircleProgressView extends TextView {
    private int mProgress;
    private String mTxtHint = "";

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        show();
    }

    public void setProgressColor(int color) {
        setTextColor(color);
    }

    public void setTxtHint(String txtHint) {
        mTxtHint = txtHint;
        show();
    }

    private void show() {
        setText(mTxtHint + "\n" + mProgress);
    }
}
