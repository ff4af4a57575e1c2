/*
 * Connects an activity's text views to its layout using Butter Knife. The constructor finds six
 * TextViews by resource id under a root view and stores them in the activity's fields. unbind()
 * later clears those fields and the stored target, so it must follow construction and can run only
 * once.
 */
package com.privilio.loveingrechingdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelsanor.asm.R;

public class MyBGMHistoryActivity_ViewBinding implements Unbinder {
  private MyBGMHistoryActivity target;

  @UiThread
  public MyBGMHistoryActivity_ViewBinding(MyBGMHistoryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBGMHistoryActivity_ViewBinding(MyBGMHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or is not a TextView, and the quoted text
    // names the field in that error.
    target.tvXuetangState = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_state, "field 'tvXuetangState'", TextView.class);
    target.tvXuetangValue = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_value, "field 'tvXuetangValue'", TextView.class);
    target.tvZhengchang = Utils.findRequiredViewAsType(source, R.id.tv_zhengchang, "field 'tvZhengchang'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    target.tvPiangao = Utils.findRequiredViewAsType(source, R.id.tv_piangao, "field 'tvPiangao'", TextView.class);
    target.tvPiandi = Utils.findRequiredViewAsType(source, R.id.tv_piandi, "field 'tvPiandi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBGMHistoryActivity target = this.target;
    // A second unbind() call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXuetangState = null;
    target.tvXuetangValue = null;
    target.tvZhengchang = null;
    target.textView21 = null;
    target.tvPiangao = null;
    target.tvPiandi = null;
  }
}
