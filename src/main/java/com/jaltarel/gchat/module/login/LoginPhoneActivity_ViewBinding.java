/*
 * Binds the FrameLayout content container of LoginPhoneActivity from the inflated view and clears
 * that field again when unbinding.
 */
package com.jaltarel.gchat.module.login;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    public LoginPhoneActivity target;

    @UiThread
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
        this.target = target;

        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // A second call to unbind fails here because the first call already set target to null,
        // and target is cleared before the view field is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_content = null;
    }
}
