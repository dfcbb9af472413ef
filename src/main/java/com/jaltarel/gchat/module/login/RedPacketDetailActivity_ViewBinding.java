/*
 * Wires a RedPacketDetailActivity to its layout. The constructor stores the list view in the
 * activity and sends clicks on the back view to target.back(), and unbind() undoes both once.
 */
package com.jaltarel.gchat.module.login;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
    public RedPacketDetailActivity target;

    /**
     * Held only so unbind() can detach the click listener; the activity has no field for this
     * view.
     */
    public View viewBack;

    @UiThread
    public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketDetailActivity target = this.target;
        // The first unbind() clears target, so a second call always throws instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
