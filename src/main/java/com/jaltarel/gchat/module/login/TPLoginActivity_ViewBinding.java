/*
 * Connects the login layout to TPLoginActivity: the constructor looks up three fields and four
 * clickable views, all of them required, and sends each click through a debouncing listener to the
 * activity's single click method. unbind removes those listeners and references and may run only
 * once.
 */
package com.jaltarel.gchat.module.login;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jaltarel.gchat.R;

public class TPLoginActivity_ViewBinding implements Unbinder {
    public TPLoginActivity target;

    /**
     * Each of these fields holds a clickable view so that unbind can remove its listener.
     */
    public View view2131298130;

    public View view2131296873;

    public View view2131296872;

    public View view2131296362;

    @UiThread
    public TPLoginActivity_ViewBinding(final TPLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout, naming the field
        // in the message.
        target.tvAgreementCheck = Utils.findRequiredViewAsType(source, R.id.tv_agreement_check, "field 'tvAgreementCheck'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll' and method 'click'");
        target.agreement_ll = view;
        // agreement_ll is both a bound field and a click target, so it is kept in two places.
        view2131296362 = view;
        // DebouncingOnClickListener drops clicks that follow too closely; all four views call the
        // same click method, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wxLoginView, "method 'click'");
        view2131296873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqLoginView, "method 'click'");
        view2131296872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneLoginView, "method 'click'");
        view2131298130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TPLoginActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAgreementCheck = null;
        target.agreement_ll = null;
        target.tv_agreement = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131296362.setOnClickListener(null);
        view2131296362 = null;
        view2131296873.setOnClickListener(null);
        view2131296873 = null;
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131298130.setOnClickListener(null);
        view2131298130 = null;
    }
}
