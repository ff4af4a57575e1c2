/*
 * Binds MySkinRecordDetailActivity's views. The constructor looks up each required view in the
 * source view, casts it and stores it in the activity's field. It also attaches a debouncing
 * listener to the avatar that calls target.onClick(). unbind clears those fields and the listener,
 * and throws IllegalStateException if called a second time.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.common.AsmImageView;

public class MySkinRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private MySkinRecordDetailActivity target;

  /**
   * Kept so unbind can remove the avatar's click listener.
   */
  private View headImgView;

  @UiThread
  public MySkinRecordDetailActivity_ViewBinding(MySkinRecordDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySkinRecordDetailActivity_ViewBinding(final MySkinRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if head_img is missing from the layout; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", AsmImageView.class);
    headImgView = view;
    // The debouncing listener filters rapid repeated taps before forwarding them to the activity's
    // empty onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // This id comes from cn.smssdk.gui.R, unlike the others, which come from the app's R, matching
    // the field's annotation in the activity.
    target.tvName = Utils.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvWeizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tvWeizhi'", TextView.class);
    target.tvSkintype = Utils.findRequiredViewAsType(source, R.id.tv_skintype, "field 'tvSkintype'", TextView.class);
    target.tvShuifenBili = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_bili, "field 'tvShuifenBili'", TextView.class);
    target.tvYoufenBili = Utils.findRequiredViewAsType(source, R.id.tv_youfen_bili, "field 'tvYoufenBili'", TextView.class);
    target.tvJinzhiBili = Utils.findRequiredViewAsType(source, R.id.tv_jinzhi_bili, "field 'tvJinzhiBili'", TextView.class);
    target.tvZhuangkuang = Utils.findRequiredViewAsType(source, R.id.tv_zhuangkuang, "field 'tvZhuangkuang'", TextView.class);
    target.tvJianyi = Utils.findRequiredViewAsType(source, R.id.tv_jianyi, "field 'tvJianyi'", TextView.class);
    target.llShuifen1 = Utils.findRequiredViewAsType(source, R.id.ll_shuifen1, "field 'llShuifen1'", LinearLayout.class);
    target.llShuifen2 = Utils.findRequiredViewAsType(source, R.id.ll_shuifen2, "field 'llShuifen2'", LinearLayout.class);
    target.llYoufen1 = Utils.findRequiredViewAsType(source, R.id.ll_youfen1, "field 'llYoufen1'", LinearLayout.class);
    target.llYoufen2 = Utils.findRequiredViewAsType(source, R.id.ll_youfen2, "field 'llYoufen2'", LinearLayout.class);
    target.llJinzhi1 = Utils.findRequiredViewAsType(source, R.id.ll_jinzhi1, "field 'llJinzhi1'", LinearLayout.class);
    target.llJinzhi2 = Utils.findRequiredViewAsType(source, R.id.ll_jinzhi2, "field 'llJinzhi2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySkinRecordDetailActivity target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.headImg = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvWeizhi = null;
    target.tvSkintype = null;
    target.tvShuifenBili = null;
    target.tvYoufenBili = null;
    target.tvJinzhiBili = null;
    target.tvZhuangkuang = null;
    target.tvJianyi = null;
    target.llShuifen1 = null;
    target.llShuifen2 = null;
    target.llYoufen1 = null;
    target.llYoufen2 = null;
    target.llJinzhi1 = null;
    target.llJinzhi2 = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    headImgView.setOnClickListener(null);
    headImgView = null;
  }
}
