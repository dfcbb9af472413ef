/*
 * Binds ClubInviteActivity's search field and routes clicks from the search field, the cancel view
 * and the send view to its single OnClick method. The constructor throws if any of the three views
 * is missing or, for the search field, not an EditText. Each clickable view is kept so unbind can
 * remove its listener, and unbind throws on a second call.
 */
package com.jaltarel.gchat.module.club.activity;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class ClubInviteActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null marks that the bindings are already released.
     */
    public ClubInviteActivity target;
    /**
     * These three fields keep the clicked views only so unbind can detach their listeners.
     */
    public View searchView;
    public View editCancelView;
    public View sendView;

    @UiThread
    public ClubInviteActivity_ViewBinding(ClubInviteActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'OnClick'");
        target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
        searchView = view;
        // The debouncing listener drops a click that comes before the previous one's reset, so
        // double taps reach OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Bound for clicks only; the activity has no field for this view, so no cast is done.
        view = Utils.findRequiredView(source, R.id.tvEditCancel, "method 'OnClick'");
        editCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'OnClick'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubInviteActivity target = this.target;
        // Nulls target first, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_search = null;
        searchView.setOnClickListener(null);
        searchView = null;
        editCancelView.setOnClickListener(null);
        editCancelView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
