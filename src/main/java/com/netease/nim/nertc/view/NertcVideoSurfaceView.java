/*
 * Keeps one NERTC renderer per window and attaches each one to the local camera or to a remote uid
 * when its window is set up. It shows or hides the windows as cameras go off and on. Which window
 * the local and peer calls act on follows localPreviewInSmallSize. closeSession detaches both
 * renderers and drops them, so the set-up methods must not be called after it.
 */
package com.netease.nim.nertc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.R;
import com.netease.nim.rabbit.view.VideoCallSurfaceView;
import com.pingan.baselibs.base.BaseFrameView;

/**
 * The large and small video windows of a call on the NERTC engine (the NERTC twin of
 * VideoCallSurfaceView): which account each window shows, and covers while a camera is off.
 */
public class NertcVideoSurfaceView extends BaseFrameView {
    private LinearLayout largeSizePreview;
    private ImageView ivLargeCover;
    private LinearLayout smallSizePreview;
    private FrameLayout smallSizePreviewLayout;
    private ImageView ivGuardLabel;
    private NERtcVideoView largeRender;
    private NERtcVideoView smallRender;
    /**
     * True, the default, means the local camera is in the small window and the peer is in the
     * large one.
     */
    private boolean localPreviewInSmallSize = true;
    private VideoCallSurfaceView.DefTouch defTouch;

    public NertcVideoSurfaceView(@NonNull Context context) {
        super(context);
    }

    public NertcVideoSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NertcVideoSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_video_call_surface;
    }

    @Override
    public void init() {
        largeSizePreview = findViewById(R.id.large_size_preview);
        ivLargeCover = findViewById(R.id.iv_large_cover);
        smallSizePreview = findViewById(R.id.small_size_preview);
        smallSizePreviewLayout = findViewById(R.id.small_size_preview_layout);
        ivGuardLabel = findViewById(R.id.iv_guard_label);
        findViewById(R.id.touch_zone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defTouch != null) {
                    defTouch.hideInputMethod();
                }
            }
        });
        // The renderers are created once per init and only show video after initLargeSurfaceView
        // or initSmallSurfaceView binds and attaches them.
        largeRender = new NERtcVideoView(getContext());
        smallRender = new NERtcVideoView(getContext());
    }

    public void initLargeSurfaceView(String account) {
        setupCanvas(largeRender, account);
        addInto(largeSizePreview, largeRender);
    }

    public void initSmallSurfaceView(String account) {
        setupCanvas(smallRender, account);
        addInto(smallSizePreview, smallRender);
        // Draws the small window's video surface above the large window's surface, which would
        // otherwise cover it.
        smallRender.setZOrderMediaOverlay(true);
        smallSizePreviewLayout.bringToFront();
    }

    /**
     * The signed-in account gets the local canvas; any other account is a numeric NERTC uid.
     */
    private void setupCanvas(NERtcVideoView view, String account) {
        // Any other account must be a decimal number string; otherwise Long.parseLong throws
        // NumberFormatException.
        if (DemoCache.getAccount().equals(account)) {
            NERtcEx.getInstance().setupLocalVideoCanvas(view);
        } else {
            NERtcEx.getInstance().setupRemoteVideoCanvas(view, Long.parseLong(account));
        }
    }

    private void addInto(ViewGroup parent, NERtcVideoView view) {
        // A view can have only one parent, so the renderer is taken out of any earlier window
        // before it is added, which lets it move between the windows.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
    }

    public void closeSession() {
        if (largeRender != null && largeRender.getParent() != null) {
            ((ViewGroup) largeRender.getParent()).removeView(largeRender);
        }
        if (smallRender != null && smallRender.getParent() != null) {
            ((ViewGroup) smallRender.getParent()).removeView(smallRender);
        }
        largeRender = null;
        smallRender = null;
        defTouch = null;
    }

    /**
     * Set this before the on/off calls; it does not move the renderers between windows.
     */
    public void setLocalPreviewInSmallSize(boolean localPreviewInSmallSize) {
        this.localPreviewInSmallSize = localPreviewInSmallSize;
    }

    public void peerVideoOff() {
        // With the default of true the peer is in the large window, so false here hides the
        // preview and shows its cover.
        showWindow(!localPreviewInSmallSize, false);
    }

    public void peerVideoOn() {
        showWindow(!localPreviewInSmallSize, true);
    }

    public void localVideoOff() {
        // With the default of true the local camera is in the small window, which is hidden
        // outright.
        showWindow(localPreviewInSmallSize, false);
    }

    public void localVideoOn() {
        showWindow(localPreviewInSmallSize, true);
    }

    /**
     * Shows or hides the small window, or the large one behind its cover.
     */
    private void showWindow(boolean small, boolean on) {
        if (small) {
            // The small window has no cover; it is only hidden.
            smallSizePreviewLayout.setVisibility(on ? VISIBLE : GONE);
        } else {
            largeSizePreview.setVisibility(on ? VISIBLE : GONE);
            ivLargeCover.setVisibility(on ? GONE : VISIBLE);
        }
    }

    public void setGuardLabelVisibility(int visibility) {
        if (ivGuardLabel != null) {
            ivGuardLabel.setVisibility(visibility);
        }
    }

    public void setDefTouch(VideoCallSurfaceView.DefTouch defTouch) {
        this.defTouch = defTouch;
    }
}
