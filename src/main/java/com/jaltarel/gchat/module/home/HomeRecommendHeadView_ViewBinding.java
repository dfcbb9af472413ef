/*
 * Binds rv_recommend into the view and sends clicks on change_it_click to onClick(View) through a
 * debouncing listener. unbind() clears the field, detaches the listener, and throws if it is
 * called again.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class HomeRecommendHeadView_ViewBinding implements Unbinder {
    public HomeRecommendHeadView target;
    public View changeItClickView;

    @UiThread
    public HomeRecommendHeadView_ViewBinding(final HomeRecommendHeadView target, View source) {
        this.target = target;

        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        // The change-it view is kept only here, not on the target, so that unbind() can remove its
        // listener.
        View view = Utils.findRequiredView(source, R.id.change_it_click, "method 'onClick'");
        changeItClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecommendHeadView homeRecommendHeadView = target;
        if (homeRecommendHeadView == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        homeRecommendHeadView.rv_recommend = null;
        changeItClickView.setOnClickListener(null);
        changeItClickView = null;
    }
}
