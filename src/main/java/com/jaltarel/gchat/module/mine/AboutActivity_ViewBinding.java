/*
 * Binds AboutActivity's views by id from a source view and wires tv_update to call onViewClicked
 * through a debouncing listener. The constructor fills the activity's fields, and unbind clears
 * them and the kept listener; unbind may run only once.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public View updateView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The same view fills tvUpdate and is kept in updateView so unbind can remove its
        // listener. A missing id throws an error that quotes the description text.
        View view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvBeianNumber = Utils.findRequiredViewAsType(source, R.id.tv_beian_number, "field 'tvBeianNumber'", TextView.class);
        target.l_beian = Utils.findRequiredView(source, R.id.l_beian, "field 'l_beian'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvUpdate = null;
        target.tvBeianNumber = null;
        target.l_beian = null;

        updateView.setOnClickListener(null);
        updateView = null;
    }
}
