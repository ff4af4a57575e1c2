/*
 * Binds 24 views from a layout to fields of MyBloodglucosemeterHomeActivity, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by id under a root view and
 * casts it to the field's type. unbind later sets the same fields back to null. The binding holds
 * the activity in target between the two calls, and unbind may run only once.
 */
package com.privilio.loveingrechingdoor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelsanor.asm.R;

import com.github.mikephil.charting.charts.LineChart;

public class MyBloodglucosemeterHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, and a second unbind call uses
     * that null to detect it.
     */
    private MyBloodglucosemeterHomeActivity target;

    @UiThread
    public MyBloodglucosemeterHomeActivity_ViewBinding(MyBloodglucosemeterHomeActivity target) {
        // With no root given, the search starts at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBloodglucosemeterHomeActivity_ViewBinding(MyBloodglucosemeterHomeActivity target, View source) {
        // The target is stored before the lookups so that unbind can find the same activity later.
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is of another type. The
        // quoted text names the field in that error message.
        target.headImgview = Utils.findRequiredViewAsType(source, R.id.head_imgview, "field 'headImgview'", ImageView.class);
        // This id comes from the cn.smssdk.gui R class, unlike the others, which use
        // cn.pelsanor.asm.R.
        target.tvName = Utils.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvChifanTime = Utils.findRequiredViewAsType(source, R.id.tv_chifan_time, "field 'tvChifanTime'", TextView.class);
        target.rlPersonalInformation = Utils.findRequiredViewAsType(source, R.id.rl_personal_information, "field 'rlPersonalInformation'", RelativeLayout.class);
        target.tvXuetangState = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_state, "field 'tvXuetangState'", TextView.class);
        target.tvXuetangValue = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_value, "field 'tvXuetangValue'", TextView.class);
        target.tvMoreinfo = Utils.findRequiredViewAsType(source, R.id.tv_moreinfo, "field 'tvMoreinfo'", TextView.class);
        target.tvNumCustom = Utils.findRequiredViewAsType(source, R.id.tv_num_custom, "field 'tvNumCustom'", TextView.class);
        target.xuetangMycustom = Utils.findRequiredViewAsType(source, R.id.xuetang_mycustom, "field 'xuetangMycustom'", LinearLayout.class);
        target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
        target.tvHistoryDetail = Utils.findRequiredViewAsType(source, R.id.tv_history_detail, "field 'tvHistoryDetail'", TextView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.tvHealthReportDetail = Utils.findRequiredViewAsType(source, R.id.tv_HealthReport_detail, "field 'tvHealthReportDetail'", TextView.class);
        target.llHealthReport = Utils.findRequiredViewAsType(source, R.id.ll_HealthReport, "field 'llHealthReport'", LinearLayout.class);
        target.llQdinfo = Utils.findRequiredViewAsType(source, R.id.ll_qdinfo, "field 'llQdinfo'", LinearLayout.class);
        target.tvVcurrency = Utils.findRequiredViewAsType(source, R.id.tv_vcurrency, "field 'tvVcurrency'", TextView.class);
        target.tvVcurrencyRecord2 = Utils.findRequiredViewAsType(source, R.id.tv_vcurrency_record2, "field 'tvVcurrencyRecord2'", TextView.class);
        target.llQdinfo2 = Utils.findRequiredViewAsType(source, R.id.ll_qdinfo2, "field 'llQdinfo2'", LinearLayout.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
        target.tvMeasureInfo = Utils.findRequiredViewAsType(source, R.id.tv_measure_info, "field 'tvMeasureInfo'", TextView.class);
        // The chart field is typed as an MPAndroidChart LineChart, so the view with id chart must
        // be that class or a subclass.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBloodglucosemeterHomeActivity target = this.target;
        // Clearing this.target before the fields are nulled makes any later unbind call fail at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no views after
        // unbind.
        target.headImgview = null;
        target.tvName = null;
        target.tvChifanTime = null;
        target.rlPersonalInformation = null;
        target.tvXuetangState = null;
        target.tvXuetangValue = null;
        target.tvMoreinfo = null;
        target.tvNumCustom = null;
        target.xuetangMycustom = null;
        target.textView15 = null;
        target.tvHistoryDetail = null;
        target.llHistory = null;
        target.tvHealthReportDetail = null;
        target.llHealthReport = null;
        target.llQdinfo = null;
        target.tvVcurrency = null;
        target.tvVcurrencyRecord2 = null;
        target.llQdinfo2 = null;
        target.tvSign = null;
        target.rlSign = null;
        target.tvMeasureInfo = null;
        target.chart = null;
        target.textView6 = null;
        target.flDetail = null;
    }
}
