/*
 * Binds two text views of MyFaceHandActivity to their layout ids, in the way ButterKnife binders
 * do, and clears them again on unbind. The one-argument constructor binds against the activity's
 * window decor view, while the two-argument form takes any root view. unbind may run only once: a
 * second call finds target already null and throws IllegalStateException.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelsanor.asm.R;

public class MyFaceHandActivity_ViewBinding implements Unbinder {
    private MyFaceHandActivity target;

    @UiThread
    public MyFaceHandActivity_ViewBinding(MyFaceHandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFaceHandActivity_ViewBinding(MyFaceHandActivity target, View source) {
        this.target = target;

        target.tvSkinConditionBrief = Utils.findRequiredViewAsType(source, R.id.tv_skinConditionBrief, "field 'tvSkinConditionBrief'", TextView.class);
        target.tvSkinSuggestMemo = Utils.findRequiredViewAsType(source, R.id.tv_skinSuggestMemo, "field 'tvSkinSuggestMemo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFaceHandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkinConditionBrief = null;
        target.tvSkinSuggestMemo = null;
    }
}
