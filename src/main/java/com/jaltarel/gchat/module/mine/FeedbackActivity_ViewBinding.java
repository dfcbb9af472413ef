/*
 * Binds the two EditText fields of FeedbackActivity by id, and unbind clears them, throwing if
 * called a second time. No click listeners are set here because the activity wires its buttons
 * itself in initView.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not an EditText, makes the lookup throw with the field
        // named in the message.
        target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.editText_description, "field 'editTextDescription'", EditText.class);
        target.editTextContact = Utils.findRequiredViewAsType(source, R.id.editText_contact, "field 'editTextContact'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextDescription = null;
        target.editTextContact = null;
    }
}
