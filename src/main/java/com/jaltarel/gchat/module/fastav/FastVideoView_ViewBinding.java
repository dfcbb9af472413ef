/*
 * Binds FastVideoView's annotated fields to views in the inflated layout and sends taps on the
 * small preview frame to target.click through a DebouncingOnClickListener. unbind clears those
 * fields and removes the listener, and it can run only once.
 */
package com.jaltarel.gchat.module.fastav;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jaltarel.gchat.R;

public class FastVideoView_ViewBinding implements Unbinder {
    public FastVideoView target;
    /**
     * Kept here so unbind can remove the click listener after the target's field is cleared.
     */
    public View smallSizePreviewFrameView;

    @UiThread
    public FastVideoView_ViewBinding(FastVideoView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, so a layout change fails at bind time.
        target.largeSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.large_size_preview_layout, "field 'largeSizePreviewLayout'", LinearLayout.class);
        target.smallSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.small_size_preview_layout, "field 'smallSizePreviewLayout'", LinearLayout.class);
        View view;
        // A single lookup supplies both the field and the click wiring, which is why the message
        // names both.
        view = Utils.findRequiredView(source, R.id.small_size_preview_framelayout, "field 'smallSizePreviewFrameLayout' and method 'click'");
        target.smallSizePreviewFrameLayout = Utils.castView(view, R.id.small_size_preview_framelayout, "field 'smallSizePreviewFrameLayout'", FrameLayout.class);
        smallSizePreviewFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.smallSizePreviewCoverImg = Utils.findRequiredViewAsType(source, R.id.small_size_preview_cover_img, "field 'smallSizePreviewCoverImg'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.touchLayout = Utils.findRequiredView(source, R.id.touch_layout, "field 'touchLayout'");
        target.ivLargeCover = Utils.findRequiredViewAsType(source, R.id.iv_large_cover, "field 'ivLargeCover'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastVideoView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so a repeat call fails at the check
        // above.
        this.target = null;

        target.largeSizePreviewLayout = null;
        target.smallSizePreviewLayout = null;
        target.smallSizePreviewFrameLayout = null;
        target.smallSizePreviewCoverImg = null;
        target.tvTips = null;
        target.touchLayout = null;
        target.ivLargeCover = null;

        // Removing the listener stops later taps from calling click on a view whose fields are now
        // null.
        smallSizePreviewFrameView.setOnClickListener(null);
        smallSizePreviewFrameView = null;
    }
}
