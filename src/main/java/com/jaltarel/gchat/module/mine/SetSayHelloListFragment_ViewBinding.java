/*
 * Binds SetSayHelloListFragment's views in ButterKnife style: the constructor fills the three view
 * fields from source and routes taps on tv_dddNew to target.click. unbind nulls those fields and
 * the click listener, and throws if the bindings were already cleared.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class SetSayHelloListFragment_ViewBinding implements Unbinder {
    public SetSayHelloListFragment target;

    public View clickView;

    @UiThread
    public SetSayHelloListFragment_ViewBinding(final SetSayHelloListFragment target, View source) {
        this.target = target;

        target.tvDddHint = Utils.findRequiredViewAsType(source, R.id.tvDddHint, "field 'tvDddHint'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);

        View view = Utils.findRequiredView(source, R.id.tv_dddNew, "method 'click'");
        this.clickView = view;
        // DebouncingOnClickListener ignores a second click arriving before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_view) {
                target.click(p_view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSayHelloListFragment target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDddHint = null;
        target.rv_list = null;
        target.refreshLayout = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
