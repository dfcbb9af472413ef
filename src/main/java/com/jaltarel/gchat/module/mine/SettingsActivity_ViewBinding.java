/*
 * Connects SettingsActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in source and casts the four annotated ones into the
 * activity's fields. It keeps every clickable view in a field of its own and gives each a
 * DebouncingOnClickListener that forwards to onViewClicked, then loads the check and uncheck
 * drawables. unbind reverses this after the constructor has run: it clears the view fields,
 * detaches each listener and drops the kept views, and a second call throws IllegalStateException.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public SettingsActivity target;
    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvSuggest, "field 'tvSuggest' and method 'onViewClicked'");
        // castView fails with the same kind of error if the view is not a TextView.
        target.tvSuggest = Utils.castView(view, R.id.tvSuggest, "field 'tvSuggest'", TextView.class);
        // Kept in a field so unbind can detach this listener later.
        suggestView = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled, so a quick double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAbout, "field 'tvAbout' and method 'onViewClicked'");
        target.tvAbout = Utils.castView(view, R.id.tvAbout, "field 'tvAbout'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.write_off, "field 'write_off' and method 'onViewClicked'");
        // write_off is declared as a plain View, so it is stored without a cast.
        target.write_off = view;
        writeOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views have no field in the activity, only a click handler, so the
        // description names just the method.
        blacklistView = Utils.findRequiredView(source, R.id.blacklist, "method 'onViewClicked'");
        blacklistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        featureView = Utils.findRequiredView(source, R.id.feature, "method 'onViewClicked'");
        featureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        exitView = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        privacyView = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        accountView = Utils.findRequiredView(source, R.id.account, "method 'onViewClicked'");
        accountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        policyView = Utils.findRequiredView(source, R.id.policy, "method 'onViewClicked'");
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        backView = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        teenagerModeView = Utils.findRequiredView(source, R.id.teenager_mode, "method 'onViewClicked'");
        teenagerModeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        shareInfoView = Utils.findRequiredView(source, R.id.toshare_info, "method 'onViewClicked'");
        shareInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        shareUserInfoView = Utils.findRequiredView(source, R.id.toshare_user_info, "method 'onViewClicked'");
        shareUserInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The drawables are resolved from the context of the layout's root view.
        Context context = source.getContext();
        target.check = ContextCompat.getDrawable(context, R.mipmap.ic_check);
        target.uncheck = ContextCompat.getDrawable(context, R.mipmap.ic_uncheck);
    }
    
    /**
     * One field per clickable view, filled by the constructor; unbind calls a method on each, so
     * all fourteen must have been set.
     */
    public View suggestView;
    public View aboutView;
    public View logoutView;
    public View writeOffView;
    public View blacklistView;
    public View featureView;
    public View exitView;
    public View privacyView;
    public View accountView;
    public View policyView;
    public View backView;
    public View teenagerModeView;
    public View shareInfoView;
    public View shareUserInfoView;

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // The first call nulls target, so any later call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the four view fields are cleared, and check and uncheck keep their drawables.
        target.tvSuggest = null;
        target.tvAbout = null;
        target.tvLogout = null;
        target.write_off = null;
        // Removing the listener before dropping the reference stops the view from calling into an
        // activity that has been unbound.
        suggestView.setOnClickListener(null);
        suggestView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        writeOffView.setOnClickListener(null);
        writeOffView = null;
        blacklistView.setOnClickListener(null);
        blacklistView = null;
        featureView.setOnClickListener(null);
        featureView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        backView.setOnClickListener(null);
        backView = null;
        teenagerModeView.setOnClickListener(null);
        teenagerModeView = null;
        shareInfoView.setOnClickListener(null);
        shareInfoView = null;
        shareUserInfoView.setOnClickListener(null);
        shareUserInfoView = null;
    }
}
