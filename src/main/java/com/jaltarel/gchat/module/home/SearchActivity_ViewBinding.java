/*
 * Binds the ID field and the search button into the activity and forwards debounced button clicks
 * to onViewClicked(). That handler takes no argument, so the clicked view is not passed on.
 * unbind() clears both fields, detaches the listener, and throws on a second call.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;
    public View btnSearchClickView;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.etUserid = Utils.findRequiredViewAsType(source, R.id.et_userid, "field 'etUserid'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        // Kept here so unbind() can remove the listener after the activity's button field has been
        // nulled.
        btnSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity searchActivity = target;
        if (searchActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        searchActivity.etUserid = null;
        searchActivity.btnSearch = null;
        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
    }
}
