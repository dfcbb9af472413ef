/*
 * Shows the two video streams of a call: a full-screen renderer and a small floating window that
 * can be dragged, each bound to one account through AVChatManager. init creates the two renderers,
 * then initLargeSurfaceView and initSmallSurfaceView bind accounts to them. A tap on the small
 * window swaps the accounts between the renderers and reapplies any camera-off state. The camera
 * on/off callbacks pick the large or the small window by localPreviewInSmallSize,
 * onCallStateChange shows or hides the whole view, and closeSession detaches both renderers and
 * drops them.
 */
package com.netease.nim.rabbit.view;

import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.R;
import com.netease.nim.demo.avchat.constant.CallStateEnum;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pingan.baselibs.base.BaseFrameView;

import image.ImageLoader;

public class VideoCallSurfaceView extends BaseFrameView {
    /**
     * Codes passed to showNotificationLayout to pick the message and toast.
     */
    private static final int PEER_CLOSE_CAMERA = 0;
    private static final int LOCAL_CLOSE_CAMERA = 1;
    private static final int AUDIO_TO_VIDEO_WAIT = 2;
    private static final int PEER_OPEN_CAMERA = 3;
    /**
     * Pixels the finger must travel from the down point before a move drags the small window.
     */
    private static final int TOUCH_SLOP = 10;
    @BindView(R.id.large_size_preview)
    public LinearLayout largeSizePreview;
    @BindView(R.id.iv_large_cover)
    public ImageView ivLargeCover;
    @BindView(R.id.notificationLayout)
    public TextView notificationLayout;
    @BindView(R.id.small_size_preview)
    public LinearLayout smallSizePreview;
    @BindView(R.id.smallSizePreviewCoverImg)
    public ImageView smallSizePreviewCoverImg;
    @BindView(R.id.iv_guard_label)
    public ImageView ivGuardLabel;
    @BindView(R.id.small_size_preview_layout)
    public FrameLayout smallSizePreviewLayout;
    private AVChatSurfaceViewRenderer largeRender;
    private AVChatSurfaceViewRenderer smallRender;
    private String largeAccount; // 当前全屏显示的渲染帐号
    private String smallAccount; // 当前小屏显示的渲染帐号
    private boolean localPreviewInSmallSize = true; // 本地预览窗口处于小窗口显示
    /**
     * While this or isLocalVideoOff is true, a tap on the small window does not swap the streams.
     */
    private boolean isPeerVideoOff = false; // 对方是否静音，对方是否关闭摄像头
    private boolean isLocalVideoOff = false; // 己方是否静音，己方是否关闭摄像头
    /**
     * lastX/lastY hold the raw screen point of ACTION_DOWN and are not updated on move, so all
     * distances are measured from where the touch began; inX/inY hold the finger's offset inside
     * the small window.
     */
    private int lastX = 0;
    private int lastY = 0;
    private int inY = 0;
    private int inX = 0;
    /**
     * Margins the dragged window must keep from the screen edges, built on the first move that
     * passes the slop.
     */
    private Rect paddingRect;
    private DefTouch defTouch;

    public VideoCallSurfaceView(@NonNull Context context) {
        super(context);
    }

    public VideoCallSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCallSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_video_call_surface;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        super.init();
        // These two renderers are the only ones the view uses; every later bind, swap and reload
        // reuses them.
        largeRender = new AVChatSurfaceViewRenderer(getContext());
        smallRender = new AVChatSurfaceViewRenderer(getContext());
        smallSizePreviewLayout.setFocusable(true);
        smallSizePreviewLayout.requestDisallowInterceptTouchEvent(true);
        // One listener handles both dragging and tapping; returning true from each case keeps the
        // whole gesture for this view.
        smallSizePreviewLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = rawX;
                        lastY = rawY;
                        int[] outLocation = new int[2];
                        smallSizePreviewLayout.getLocationOnScreen(outLocation);
                        // Keeps the finger's grip point fixed while dragging: with the window at
                        // x=300 and a touch at x=340, inX=40, so a move to x=500 places the
                        // window's left edge at 460.
                        inX = rawX - outLocation[0];
                        inY = rawY - outLocation[1];
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Largest axis distance from the down point: a down at (100,200) and a
                        // move to (105,208) gives 8, which is under TOUCH_SLOP, so the event is
                        // consumed without moving anything.
                        int distance = (int) Math.max(Math.abs(lastX - rawX), Math.abs(lastY - rawY));
                        if (distance < TOUCH_SLOP) {
                            return true;
                        }

                        if (paddingRect == null) {
                            // Left and right 10dp, top 20dp, bottom 70dp, converted to pixels once
                            // and then cached.
                            paddingRect = new Rect(ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(20.0F),
                                    ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(70.0F));
                        }

                        // 限制小窗口在屏幕内（留出边距）
                        int left2 = rawX - inX <= paddingRect.left ? paddingRect.left : (rawX - inX + v.getWidth() >= ScreenUtils.screenWidth - paddingRect.right ? ScreenUtils.screenWidth - v.getWidth() - paddingRect.right : rawX - inX);
                        // Clamps like the left edge above: at 3 px per dp on a 1920 px screen, a
                        // 400 px window dragged to top 1500 would reach past 1920-210, so top
                        // becomes 1920-400-210=1310.
                        int top2 = rawY - inY <= paddingRect.top ? paddingRect.top : (rawY - inY + v.getHeight() >= ScreenUtils.screenHeight - paddingRect.bottom ? ScreenUtils.screenHeight - v.getHeight() - paddingRect.bottom : rawY - inY);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Gravity is cleared so the margins are measured from the parent's
                        // top-left corner.
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                        layoutParams.leftMargin = left2;
                        layoutParams.topMargin = top2;
                        v.setLayoutParams(layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 5 px of the down point counts as a tap; a release 6 to
                        // 9 px away neither moved the window nor swaps the streams.
                        distance = (int) Math.max(Math.abs(lastX - rawX), Math.abs(lastY - rawY));
                        if (distance > 5) {
                            return true;
                        }

                        // A swap needs both renderers bound to an account.
                        if (largeAccount == null || smallAccount == null) {
                            return true;
                        }

                        if (isLocalVideoOff || isPeerVideoOff) {
                            return true;
                        }
                        // switchRender runs before the fields are swapped because it compares
                        // against the current smallAccount to decide which renderer each account
                        // gets.
                        switchRender(smallAccount, largeAccount);
                        String tmpAccount = largeAccount;
                        largeAccount = smallAccount;
                        smallAccount = tmpAccount;
                        switchAndSetLayout();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent, and the small window, not to intercept touches, so a drag started on
        // the small window is not taken over by a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        smallSizePreviewLayout.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    // 加入larsizePreview
    private void addIntoLargeSizePreviewLayout(SurfaceView surfaceView) {
        // Null is ignored; otherwise the surface is detached from any current parent, because a
        // view can only have one parent.
        if (surfaceView == null) {
            return;
        }

        // remove from old parent
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }

        // add to new parent
        largeSizePreview.addView(surfaceView);
        // The large surface is not a media overlay, and the small one is set as one, so the small
        // window draws above the full-screen video.
        surfaceView.setZOrderMediaOverlay(false);
    }

    // 加入smallPreview
    private void addIntoSmallSizePreviewLayout(SurfaceView surfaceView) {
        if (surfaceView == null) {
            return;
        }
        // The placeholder cover is hidden as soon as a live surface is placed in the small window.
        smallSizePreviewCoverImg.setVisibility(GONE);
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }

        smallSizePreviewLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
        smallSizePreviewLayout.setVisibility(VISIBLE);
    }

    /**
     * init 大画面
     */
    public void initLargeSurfaceView(String account) {
        // Stored before initLargeImgCover, which reads largeAccount to load the avatar.
        this.largeAccount = account;
        initLargeImgCover();
        // The user's own account is bound through the local render call and any other account
        // through the remote one; DemoCache.getAccount() must be non-null, as equals is called on
        // it.
        if (DemoCache.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
        }
        addIntoLargeSizePreviewLayout(largeRender);
    }

    private void initLargeImgCover() {
        // With no user info the cover keeps whatever image it already shows.
        UserInfo userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(largeAccount);
        if (userInfo != null) {
            ImageLoader.loadImage(userInfo.getAvatar(), ivLargeCover);
        }
    }

    /**
     * init 小画面
     */
    public void initSmallSurfaceView(String account) {
        this.smallAccount = account;
        smallSizePreviewLayout.setVisibility(VISIBLE);
        if (DemoCache.getAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, smallRender, false, 2);
        }
        addIntoSmallSizePreviewLayout(smallRender);
        // Raised after the large surface is added so it stays above it, and the guard label is
        // raised after it.
        smallSizePreviewLayout.bringToFront();
        //大画面会变换如果关注按钮没上浮会被覆盖
        ivGuardLabel.bringToFront();
    }

    private void setSurfaceRoot(boolean isVideoMode) {
        // Video modes show the whole view; other modes remove it from layout with GONE.
        setVisibility(isVideoMode ? VISIBLE : GONE);
    }

    // 小视图onClick，实现大小屏切换。
    private void switchAndSetLayout() {
        // largeAccount has already been swapped by the caller, so the cover now shows the new
        // large account's avatar.
        initLargeImgCover();
        // Flipped on every swap, as the local stream has moved to the other window.
        localPreviewInSmallSize = !localPreviewInSmallSize;
        // Reapplies camera-off visuals, since the window to hide depends on the flag just flipped.
        if (isPeerVideoOff) { // 如果对方关闭摄像头
            peerVideoOff();
        }
        if (isLocalVideoOff) {
            localVideoOff();
        }
    }

    private void closeSmallSizePreview() {
    }

    /**
     * 切换画布绑定的渲染通道，每个通道绑定一个account
     */
    private void switchRender(String firstAccount, String secondAccount) {
        // Both accounts are first detached by binding them to a null renderer with 0 as the last
        // argument, then rebound below with 2.
        if (DemoCache.getAccount().equals(firstAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(firstAccount, null, false, 0);
        }

        if (DemoCache.getAccount().equals(secondAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(secondAccount, null, false, 0);
        }

        AVChatSurfaceViewRenderer bigRender;
        // This local shadows the field of the same name; the field is reached through
        // this.smallRender.
        AVChatSurfaceViewRenderer smallRender;

        // In the tap case firstAccount is the small account, so it goes to largeRender and
        // secondAccount to the small renderer: with small=B and large=A, switchRender(B, A) puts B
        // full screen and A in the window.
        if (firstAccount.equals(smallAccount)) {
            bigRender = largeRender;
            smallRender = this.smallRender;
        } else {
            bigRender = this.smallRender;
            smallRender = largeRender;
        }

        if (DemoCache.getAccount().equals(firstAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(bigRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(firstAccount, bigRender, false, 2);
        }

        if (DemoCache.getAccount().equals(secondAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(secondAccount, smallRender, false, 2);
        }

    }

    public void closeSession() {
        // If called twice, the null renderers make getParent throw; the exception is caught and
        // only printed.
        try {
            AbsNimLog.i("VideoCallSurfaceView", "closeSession");
            if (largeRender.getParent() != null) {
                ((ViewGroup) largeRender.getParent()).removeView(largeRender);
            }
            if (smallRender.getParent() != null) {
                ((ViewGroup) smallRender.getParent()).removeView(smallRender);
            }
            // Renderers and the callback are dropped here, so binding or swapping afterwards has
            // no renderer to use.
            largeRender = null;
            smallRender = null;
            defTouch = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLocalPreviewInSmallSize() {
        return localPreviewInSmallSize;
    }

    /**
     * Only sets the flag; the views are not moved or re-shown.
     */
    public void setLocalPreviewInSmallSize(boolean localPreviewInSmallSize) {
        this.localPreviewInSmallSize = localPreviewInSmallSize;
    }


    /////////////////////////////////////////// 音视频状态通知 /////////////////////////

    /**
     * 对方关闭摄像头
     */
    public void peerVideoOff() {
        isPeerVideoOff = true;
        // With the local preview small, the peer fills the large window, so its surface is hidden
        // and the avatar cover is shown; otherwise the peer is in the small window, which is
        // hidden.
        if (localPreviewInSmallSize) {
            largeSizePreview.setVisibility(View.GONE);
            ivLargeCover.setVisibility(VISIBLE);
        } else {
            smallSizePreviewLayout.setVisibility(View.GONE);
            smallRender.setVisibility(View.GONE);
        }
        // Sets the peer-camera-off text and toasts it; the banner's visibility is left unchanged.
        showNotificationLayout(PEER_CLOSE_CAMERA);
    }

    /**
     * 对方打开摄像头
     */
    public void peerVideoOn() {
        isPeerVideoOff = false;
        // Reverses peerVideoOff for the same window, then hides the banner.
        if (localPreviewInSmallSize) {
            largeSizePreview.setVisibility(View.VISIBLE);
            ivLargeCover.setVisibility(GONE);
        } else {
            smallSizePreviewLayout.setVisibility(View.VISIBLE);
            smallRender.setVisibility(View.VISIBLE);
        }

        showNotificationLayout(PEER_OPEN_CAMERA);
    }

    /**
     * 己方关闭摄像头
     */
    public void localVideoOff() {
        isLocalVideoOff = true;
        // Mirror of peerVideoOff for the local stream, with no banner or toast.
        if (localPreviewInSmallSize) {
            smallSizePreviewLayout.setVisibility(View.GONE);
            smallRender.setVisibility(View.GONE);
        } else {
            largeSizePreview.setVisibility(View.GONE);
            ivLargeCover.setVisibility(VISIBLE);
        }
    }

    /**
     * 己方打开摄像头
     */
    public void localVideoOn() {
        isLocalVideoOff = false;
        if (localPreviewInSmallSize) {
            smallSizePreviewLayout.setVisibility(View.VISIBLE);
            smallRender.setVisibility(View.VISIBLE);
        } else {
            ivLargeCover.setVisibility(GONE);
            largeSizePreview.setVisibility(View.VISIBLE);
        }
    }

    // 音视频状态改变通知
    public void onCallStateChange(CallStateEnum callState) {
        switch (callState) {
            case VIDEO:
                // Entering video hides any pending banner.
                notificationLayout.setVisibility(View.GONE);
                break;
            case AUDIO:
                if (smallSizePreviewLayout != null) {
                    // INVISIBLE keeps the window's space in layout while hiding it; the null check
                    // covers a call after unbind.
                    smallSizePreviewLayout.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }

        // Runs after the switch for every state, so any state that is not a video mode hides the
        // whole view.
        setSurfaceRoot(CallStateEnum.isVideoMode(callState));
    }

    /**
     * 显示对方摄像头关闭
     */
    private void showNotificationLayout(int which) {
        // After unbind the banner is null and nothing is shown.
        if (notificationLayout == null) {
            return;
        }
        int text;
        // Each known code chooses a string and falls through to the toast; an unknown code returns
        // before any toast.
        switch (which) {
            case PEER_CLOSE_CAMERA:
                text = R.string.avchat_peer_close_camera;
                notificationLayout.setText(text);
                break;
            case LOCAL_CLOSE_CAMERA:
                text = R.string.avchat_local_close_camera;
                notificationLayout.setText(text);
                break;
            case PEER_OPEN_CAMERA:
                text = R.string.avchat_peer_open_camera;
                notificationLayout.setVisibility(View.GONE);
                break;
            case AUDIO_TO_VIDEO_WAIT:
                text = R.string.avchat_audio_to_video_wait;
                notificationLayout.setText(text);
                notificationLayout.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        // Every handled code ends with a toast of the chosen string, including the peer-camera-on
        // case, which also hides the banner.
        ToastUtils2.showToastRes(text);
    }

    /**
     * 界面点击事件。
     */
    @OnClick(R.id.touch_zone)
    public void onClick() {
        // Does nothing when no callback is set or after closeSession cleared it.
        if (defTouch != null) {
            defTouch.hideInputMethod();
        }
    }

    public void setGuardLabelVisibility(int visibility) {
        // Skips the call once unbind has cleared the field.
        if (ivGuardLabel != null) {
            ivGuardLabel.setVisibility(visibility);
        }
    }

    /**
     * 界面点击事件。
     */
    public void setDefTouch(DefTouch defTouch) {
        this.defTouch = defTouch;
    }

    /**
     * Binds the first account to the small renderer and the second to the large one, without
     * detaching the old bindings first and without changing largeAccount or smallAccount.
     */
    public void reloadLargeView(String primaryVideoAccount, String secondVideoAccount) {
        if (DemoCache.getAccount().equals(primaryVideoAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(primaryVideoAccount, smallRender, false, 2);
        }

        if (DemoCache.getAccount().equals(secondVideoAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(secondVideoAccount, largeRender, false, 2);
        }
    }

    /**
     * Callback the host sets so a tap on the touch zone can close the soft keyboard.
     */
    public interface DefTouch {
        void hideInputMethod();
    }

}
