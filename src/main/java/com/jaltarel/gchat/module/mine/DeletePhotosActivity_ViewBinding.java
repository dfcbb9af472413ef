/*
 * Binds DeletePhotosActivity's pager and two text views by id, and routes clicks on
 * tv_delete_name, tv_delete_report and iv_close to the activity's onClick through debouncing
 * listeners. Each clicked view is kept in a field so unbind can detach its listener. unbind also
 * nulls the activity's view fields and can run only once.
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
import com.jaltarel.gchat.module.dynamic.VerticalRecyclerView;

public class DeletePhotosActivity_ViewBinding implements Unbinder {
    public DeletePhotosActivity target;

    public View deleteNameView;
    public View deleteReportView;
    public View closeView;

    @UiThread
    public DeletePhotosActivity_ViewBinding(DeletePhotosActivity target, View source) {
        this.target = target;

        target.rv_delete_list = Utils.findRequiredViewAsType(source, R.id.rv_delete_list, "field 'rv_delete_list'", VerticalRecyclerView.class);
        // The view is looked up once and used both as the tv_delete_name field and as a click
        // source. The description text names both uses for the error thrown when the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.tv_delete_name, "field 'tv_delete_name' and method 'onClick'");
        target.tv_delete_name = Utils.castView(view, R.id.tv_delete_name, "field 'tv_delete_name'", TextView.class);
        deleteNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_report, "field 'tv_delete_report' and method 'onClick'");
        target.tv_delete_report = Utils.castView(view, R.id.tv_delete_report, "field 'tv_delete_report'", TextView.class);
        deleteReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_close has no field in the activity, so it is looked up only for its click listener
        // and kept in closeView.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeletePhotosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_delete_list = null;
        target.tv_delete_name = null;
        target.tv_delete_report = null;

        // Detaching each listener drops the reference to the activity that the anonymous listener
        // captured, so the views no longer hold the activity.
        deleteNameView.setOnClickListener(null);
        deleteNameView = null;
        deleteReportView.setOnClickListener(null);
        deleteReportView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
