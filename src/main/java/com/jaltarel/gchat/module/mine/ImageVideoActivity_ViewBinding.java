/*
 * Connects the activity's annotated view fields to views found by id in the layout and clears them
 * again on unbind. Each field is filled by a required, type-checked lookup, so a missing or
 * mismatched view fails at bind time rather than later.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jaltarel.gchat.R;

public class ImageVideoActivity_ViewBinding implements Unbinder {
    public ImageVideoActivity target;

    @UiThread
    public ImageVideoActivity_ViewBinding(ImageVideoActivity target, View source) {
        this.target = target;

        target.image_video_view = Utils.findRequiredViewAsType(source, R.id.image_video_view, "field 'image_video_view'", VideoView.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", TextView.class);
        target.image_btn_send = Utils.findRequiredViewAsType(source, R.id.image_btn_send, "field 'image_btn_send'", TextView.class);
        target.image_rl_loading = Utils.findRequiredViewAsType(source, R.id.image_rl_loading, "field 'image_rl_loading'", RelativeLayout.class);
        target.image_tipsLoading = Utils.findRequiredViewAsType(source, R.id.image_tipsLoading, "field 'image_tipsLoading'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ImageVideoActivity target = this.target;
        // A second unbind throws, since the first clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's null checks in showLoading and hideLoading skip
        // cleared views.
        target.image_video_view = null;
        target.image_back = null;
        target.image_btn_send = null;
        target.image_rl_loading = null;
        target.image_tipsLoading = null;
    }
}
