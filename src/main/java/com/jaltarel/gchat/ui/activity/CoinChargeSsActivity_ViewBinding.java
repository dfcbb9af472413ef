/*
 * Binds and unbinds tv_hint for CoinChargeSsActivity in the Butter Knife pattern. The constructor
 * fills the field from the source view, and unbind clears it along with the target reference.
 */
package com.jaltarel.gchat.ui.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class CoinChargeSsActivity_ViewBinding implements Unbinder {
    public CoinChargeSsActivity target;

    @UiThread
    public CoinChargeSsActivity_ViewBinding(CoinChargeSsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if R.id.tv_hint is absent from source or is not a
        // TextView.
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinChargeSsActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_hint = null;
    }
}
