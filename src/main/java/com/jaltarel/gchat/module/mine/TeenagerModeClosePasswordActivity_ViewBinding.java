/*
 * Binds TeenagerModeClosePasswordActivity's title text, code input and confirm button, and sends
 * confirm clicks to viewClick through a debouncing listener. The confirm button is kept in
 * confirmView so that unbind can remove its listener. unbind nulls target first, so a second call
 * throws IllegalStateException.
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
import com.pingan.baselibs.widget.CodeEditText;

public class TeenagerModeClosePasswordActivity_ViewBinding implements Unbinder {
    
    public TeenagerModeClosePasswordActivity target;
    @UiThread
    public TeenagerModeClosePasswordActivity_ViewBinding(TeenagerModeClosePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the view and checks its type in one call, throwing if
        // the id is missing or the type differs; these two views need only a field.
        target.title_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.title_teenagermode_set_password, "field 'title_teenagermode_set_password'", TextView.class);
        target.code_et_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.code_et_teenagermode_set_password, "field 'code_et_teenagermode_set_password'", CodeEditText.class);
        // The confirm button is both a field and a click source, so it goes through the view
        // variable and gets a listener.
        view = Utils.findRequiredView(source, R.id.btn_teenagermode_set_password, "field 'btn_teenagermode_set_password' and method 'viewClick'");
        target.btn_teenagermode_set_password = view;
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }
    
    /**
     * Set by the constructor and needed by unbind, which calls setOnClickListener on it.
     */
    public View confirmView;

    @Override
    @CallSuper
    public void unbind() {
        TeenagerModeClosePasswordActivity target = this.target;
        // The first unbind nulls target, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_teenagermode_set_password = null;
        target.code_et_teenagermode_set_password = null;
        target.btn_teenagermode_set_password = null;
        // Removing the listener before dropping the reference keeps the button from calling
        // viewClick on an unbound activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
