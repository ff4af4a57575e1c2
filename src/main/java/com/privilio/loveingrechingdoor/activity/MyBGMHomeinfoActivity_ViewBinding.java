/*
 * ButterKnife binding for MyBGMHomeinfoActivity: the constructor looks up each view by id under a
 * root view and stores it in the activity's matching field, and unbind sets those fields back to
 * null. ButterKnife.bind(activity) in initView creates it through the one-argument constructor.
 */
package com.privilio.loveingrechingdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.common.AsmImageView;

public class MyBGMHomeinfoActivity_ViewBinding implements Unbinder {
  private MyBGMHomeinfoActivity target;

  @UiThread
  public MyBGMHomeinfoActivity_ViewBinding(MyBGMHomeinfoActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole view hierarchy of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBGMHomeinfoActivity_ViewBinding(MyBGMHomeinfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type; the quoted field
    // name goes into that error message.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.wifisetTv = Utils.findRequiredViewAsType(source, R.id.wifiset_tv, "field 'wifisetTv'", TextView.class);
    target.preservationTv = Utils.findRequiredViewAsType(source, R.id.preservation_tv, "field 'preservationTv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AsmImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.nicknameLay = Utils.findRequiredViewAsType(source, R.id.nickname_lay, "field 'nicknameLay'", LinearLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.genderLay = Utils.findRequiredViewAsType(source, R.id.gender_lay, "field 'genderLay'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvQingrenPhone = Utils.findRequiredViewAsType(source, R.id.tv_qingren_phone, "field 'tvQingrenPhone'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.matchOut = Utils.findRequiredViewAsType(source, R.id.match_out, "field 'matchOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBGMHomeinfoActivity target = this.target;
    // target is cleared below before the fields are cleared, so a second unbind hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views; any code that uses
    // them after this point gets null.
    target.backTv = null;
    target.wifisetTv = null;
    target.preservationTv = null;
    target.titleBar = null;
    target.headImg = null;
    target.tvName = null;
    target.nicknameLay = null;
    target.tvGender = null;
    target.genderLay = null;
    target.tvBirthday = null;
    target.tvQingrenPhone = null;
    target.tvPhone = null;
    target.textView5 = null;
    target.matchOut = null;
  }
}
