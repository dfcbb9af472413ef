/*
 * Butter Knife binding for the call view: the constructor looks up each required child by id,
 * writes it into the matching field and routes clicks on the touch zone to onClick. unbind clears
 * those fields and the click listener, and may run only once.
 */
package com.netease.nim.rabbit.view;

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

import com.netease.nim.demo.R;

public class VideoCallSurfaceView_ViewBinding implements Unbinder {
    private VideoCallSurfaceView target;

    private View touchZoneView;

    @UiThread
    public VideoCallSurfaceView_ViewBinding(VideoCallSurfaceView target) {
        // The view serves as its own source, so lookups search its own children.
        this(target, target);
    }

    @UiThread
    public VideoCallSurfaceView_ViewBinding(VideoCallSurfaceView target, View source) {
        this.target = target;

        // Butter Knife throws if a required view is missing or has another type, naming the field
        // in the message.
        target.largeSizePreview = Utils.findRequiredViewAsType(source, R.id.large_size_preview, "field 'largeSizePreview'", LinearLayout.class);
        target.ivLargeCover = Utils.findRequiredViewAsType(source, R.id.iv_large_cover, "field 'ivLargeCover'", ImageView.class);
        target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notificationLayout, "field 'notificationLayout'", TextView.class);
        target.smallSizePreview = Utils.findRequiredViewAsType(source, R.id.small_size_preview, "field 'smallSizePreview'", LinearLayout.class);
        target.smallSizePreviewCoverImg = Utils.findRequiredViewAsType(source,
                R.id.smallSizePreviewCoverImg, "field 'smallSizePreviewCoverImg'", ImageView.class);
        target.ivGuardLabel = Utils.findRequiredViewAsType(source, R.id.iv_guard_label, "field 'ivGuardLabel'", ImageView.class);
        target.smallSizePreviewLayout = Utils.findRequiredViewAsType(source,
                R.id.small_size_preview_layout, "field 'smallSizePreviewLayout'", FrameLayout.class);
        touchZoneView = Utils.findRequiredView(source, R.id.touch_zone, "method 'onClick'");
        // The debouncing listener drops a click that follows another too closely, so onClick is
        // not run twice for one quick double tap.
        touchZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallSurfaceView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.largeSizePreview = null;
        target.ivLargeCover = null;
        target.notificationLayout = null;
        target.smallSizePreview = null;
        target.smallSizePreviewCoverImg = null;
        target.ivGuardLabel = null;
        target.smallSizePreviewLayout = null;

        // The listener is removed so the touch zone no longer holds a reference that leads back to
        // this binding and its target.
        touchZoneView.setOnClickListener(null);
        touchZoneView = null;
    }
}
