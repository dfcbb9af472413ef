/*
 * Binds TeenagerModeCloseActivity's close button field and sends clicks from the close button, the
 * title back view and the contact button to its onClick through debouncing listeners. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind nulls target
 * first, so calling it a second time throws IllegalStateException.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class TeenagerModeCloseActivity_ViewBinding implements Unbinder {
    
    public TeenagerModeCloseActivity target;
    @UiThread
    public TeenagerModeCloseActivity_ViewBinding(TeenagerModeCloseActivity target, View source) {
        this.target = target;

        View view;
        // The close button is both a field and a click source, so it is fetched once, cast to
        // TextView and then given its listener.
        view = Utils.findRequiredView(source, R.id.btn_teenagermode_close, "field 'btn_teenagermode' and method 'onClick'");
        target.btn_teenagermode = Utils.castView(view, R.id.btn_teenagermode_close, "field 'btn_teenagermode'", TextView.class);
        modeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back and contact views only need a click handler, so they are fetched without a
        // cast.
        backView = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        contactView = Utils.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    
    /**
     * Filled by the constructor; unbind calls setOnClickListener on each one, so all three must be
     * set.
     */
    public View modeButtonView;
    public View backView;
    public View contactView;

    @Override
    @CallSuper
    public void unbind() {
        TeenagerModeCloseActivity target = this.target;
        // Set to null on the first unbind, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btn_teenagermode = null;
        // Listeners are removed before the references are dropped, so the views stop forwarding
        // clicks to the activity.
        modeButtonView.setOnClickListener(null);
        modeButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        contactView.setOnClickListener(null);
        contactView = null;
    }
}
