/*
 * Connects BlogDetailActivity to its layout. It looks up the required comment list and root layout
 * into the activity's fields and routes taps on tv_title_back to the activity's click method
 * through a debouncing listener. unbind undoes both steps.
 */
package com.jaltarel.gchat.module.blogs;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class BlogDetailActivity_ViewBinding implements Unbinder {
    public BlogDetailActivity target;

    /**
     * Kept so unbind can detach the back-button listener.
     */
    public View titleBackView;

    @UiThread
    public BlogDetailActivity_ViewBinding(final BlogDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'click'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogDetailActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_comment = null;
        target.ll_root = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
