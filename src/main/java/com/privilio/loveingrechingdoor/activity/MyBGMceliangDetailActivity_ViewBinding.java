/*
 * Connects and releases the six view fields of MyBGMceliangDetailActivity for ButterKnife. The
 * one-argument constructor uses the activity's window decor view as the lookup root. The
 * two-argument constructor finds each view id under that root and assigns it to the matching
 * field. unbind later nulls the same six fields.
 */
package com.privilio.loveingrechingdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelsanor.asm.R;

public class MyBGMceliangDetailActivity_ViewBinding implements Unbinder {
  private MyBGMceliangDetailActivity target;

  @UiThread
  public MyBGMceliangDetailActivity_ViewBinding(MyBGMceliangDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBGMceliangDetailActivity_ViewBinding(MyBGMceliangDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type; the quoted field name appears in that error.
    target.tvXuetangValue = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_value, "field 'tvXuetangValue'", TextView.class);
    target.tvXuetangMemo = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_memo, "field 'tvXuetangMemo'", TextView.class);
    target.tvXuetangJianyiTitle = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_jianyi_title, "field 'tvXuetangJianyiTitle'", TextView.class);
    target.tvXuetangJianyiDetail = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_jianyi_detail, "field 'tvXuetangJianyiDetail'", TextView.class);
    target.tvXuetangZixun = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_zixun, "field 'tvXuetangZixun'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind call throw IllegalStateException
    // rather than run twice.
    MyBGMceliangDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXuetangValue = null;
    target.tvXuetangMemo = null;
    target.tvXuetangJianyiTitle = null;
    target.tvXuetangJianyiDetail = null;
    target.tvXuetangZixun = null;
    target.scrollview = null;
  }
}
