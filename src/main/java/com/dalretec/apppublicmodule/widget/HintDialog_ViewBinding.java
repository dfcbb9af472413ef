/*
 * Finds four TextViews by id in the inflated view and assigns them to the matching HintDialog
 * fields; unbind reverses this by setting them to null. Each id must be present as a TextView, or
 * the constructor fails.
 */
package com.dalretec.apppublicmodule.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalretec.apppublicmodule.R;

public class HintDialog_ViewBinding implements Unbinder {
    public HintDialog target;

    @UiThread
    public HintDialog_ViewBinding(HintDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
        target.tvDismiss = Utils.findRequiredViewAsType(source, R.id.tv_dismiss, "field 'tvDismiss'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HintDialog target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvOption = null;
        target.tvDismiss = null;
    }
}
