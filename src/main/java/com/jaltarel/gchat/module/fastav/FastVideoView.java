/*
 * Runs a floating video-call view with two renderers: a large one filling the background and a
 * small draggable one in a frame on top. After init creates the renderers, the first setupVideo
 * call binds each account to one of them through AVChatManager, as local video when the account
 * equals DemoCache.getAccount() and as a remote stream otherwise. A tap on the small frame, via
 * click or dragTouchListener, runs switchRender, exchanges largeAccount and smallAccount, then
 * switchAndSetLayout. The on/off methods use smallShowsLocal to pick which area to hide or
 * restore, and releaseRenderers detaches both renderers before destroyView.
 */
package com.jaltarel.gchat.module.fastav;

import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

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
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.jaltarel.gchat.R;

import image.ImageLoader;

public class FastVideoView extends BaseFastView {
    // 通话控制
    public String largeAccount;
    public String smallAccount;
    public boolean peerVideoOff = false;
    public boolean localVideoOff = false;
    /**
     * True while the small frame shows the local side. It is set from setupVideo's onTop and
     * flipped by every swap, and it decides which area the local and peer on/off methods hide.
     */
    public boolean smallShowsLocal = true;
    /**
     * Set only when pauseLocalMedia itself muted the video, so resumeLocalMedia leaves alone video
     * that was already muted before the pause.
     */
    public boolean localVideoPaused = false;
    public boolean localAudioPaused = false;
    /**
     * Makes renderer binding in setupVideo happen only once.
     */
    public boolean viewsInitialized = false;
    /**
     * Set by init. releaseRenderers clears it, so a second release skips the renderer teardown.
     */
    public boolean renderersCreated;

    @BindView(R.id.large_size_preview_layout)
    public LinearLayout largeSizePreviewLayout;

    @BindView(R.id.small_size_preview_layout)
    public LinearLayout smallSizePreviewLayout;

    @BindView(R.id.small_size_preview_framelayout)
    public FrameLayout smallSizePreviewFrameLayout;

    @BindView(R.id.small_size_preview_cover_img)
    public ImageView smallSizePreviewCoverImg;

    @BindView(R.id.tv_tips)
    public TextView tvTips;

    @BindView(R.id.touch_layout)
    public View touchLayout;

    @BindView(R.id.iv_large_cover)
    public ImageView ivLargeCover;

    public AVChatSurfaceViewRenderer largeRenderer;
    public AVChatSurfaceViewRenderer smallRenderer;
    /**
     * Raw screen position of ACTION_DOWN. ACTION_MOVE ignores motion under 10 px from it, and
     * ACTION_UP treats 5 px or less as a tap.
     */
    public int touchDownRawX; // 用于区分点击和滑动
    public int touchDownRawY;
    /**
     * Keeps the grabbed point under the finger, since the new left edge is rawX - touchOffsetX.
     */
    public int touchOffsetX; // touch在悬浮窗上的偏移
    public int touchOffsetY;
    /**
     * Built lazily on the first real drag, in pixels converted from dp.
     */
    public Rect dragMargins; // 允许拖动的区域

    public FastVideoView(@NonNull Context context) {
        super(context);
    }

    public FastVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.v_fast_video_kit;
    }

    @Override
    public void init() {
        super.init();
        // setupVideo and the swap code use these renderers, so init must run before them.
        renderersCreated = true;
        largeRenderer = new AVChatSurfaceViewRenderer(getContext());
        smallRenderer = new AVChatSurfaceViewRenderer(getContext());
    }

    public void releaseRenderers() {
        // If there are no renderers, because they were never created or were already released,
        // only destroyView runs.
        if (!renderersCreated) {
            destroyView();
            return;
        }
        // Cleared first, so a repeat call takes the early-return path.
        renderersCreated = false;
        // 释放占用资源
        if (largeRenderer.getParent() != null) {
            ((ViewGroup) largeRenderer.getParent()).removeView(largeRenderer);
        }

        if (smallRenderer.getParent() != null) {
            ((ViewGroup) smallRenderer.getParent()).removeView(smallRenderer);
        }

        largeRenderer = null;
        smallRenderer = null;
        destroyView();
    }

    /***************************** 视频连接 ***********************************/

    public void setupVideo(String localAccount, String peerAccount, boolean onTop) {
        // smallShowsLocal is updated on every call, but renderers are bound only on the first
        // call. Later calls change how the on/off methods read the layout without rebinding.
        smallShowsLocal = onTop;
        if (viewsInitialized) return;
            // The large area gets peerAccount and the small area gets localAccount. Either account
            // can still be the local user, because each init method compares it with
            // DemoCache.getAccount().
            initLargeSurfaceView(peerAccount);
            initSmallSurfaceView(localAccount);
        viewsInitialized = true;
    }

    public void initLargeSurfaceView(String peerAccount) {
        largeAccount = peerAccount;
        // An account equal to DemoCache.getAccount() is drawn as local video; any other account is
        // drawn as that account's remote stream.
        if (DemoCache.getAccount().equals(peerAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRenderer, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(peerAccount, largeRenderer, false, 2);
        }
        addIntoLargeSizePreviewLayout(largeRenderer);
    }

    public void initSmallSurfaceView(String localAccount) {
        smallAccount = localAccount;
        if (DemoCache.getAccount().equals(localAccount)) {
            AVChatManager.getInstance().setupLocalVideoRender(smallRenderer, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(localAccount, smallRenderer, false, 2);
        }
        addIntoSmallSizePreviewLayout(smallRenderer);
        // Raises the small frame above the large layout so it stays on top of it.
        smallSizePreviewFrameLayout.bringToFront();
    }

    public final void addIntoLargeSizePreviewLayout(SurfaceView surfaceView) {
        if (surfaceView == null)
            return;

        // A view can have only one parent, so the surface is detached before it is added here.
        if (null != surfaceView.getParent()) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        largeSizePreviewLayout.addView(surfaceView);
        // SurfaceViews ignore normal view order. Setting this to false here and to true for the
        // small surface keeps the small video drawn over the large one.
        surfaceView.setZOrderMediaOverlay(false);
    }

    public final void addIntoSmallSizePreviewLayout(SurfaceView surfaceView) {
        if (surfaceView == null)
            return;
        if (null != surfaceView.getParent()) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        smallSizePreviewLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
        smallSizePreviewLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.small_size_preview_framelayout})
    public void click(View v) {
       // Swaps only when both accounts are bound and neither side has video off. switchRender runs
       // before the names are exchanged because it reads smallAccount to decide which renderer
       // each account gets.
       if(largeAccount!=null&&smallAccount!=null) {
            if(!localVideoOff&&!peerVideoOff) {
                switchRender(smallAccount,largeAccount);  //对调小屏幕和大屏幕
                String tmp;
                tmp=largeAccount;
                largeAccount=smallAccount;
                smallAccount=tmp;
                switchAndSetLayout();
            }
        }
    }


    public View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Raw coordinates share screen space with getLocationOnScreen below.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            //判断当前事件
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: { // 按下
                    touchDownRawX = x;
                    touchDownRawY = y;
                    // 记录触摸点在悬浮窗的偏移量
                    int[] location = new int[2];
                    smallSizePreviewFrameLayout.getLocationOnScreen(location);

                    // Example: a finger at (300, 500) on a frame whose corner is at (250, 460)
                    // gives an offset of (50, 40).
                    touchOffsetX = x - location[0];
                    touchOffsetY = y - location[1];
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // 拖动时累计偏移量达到10时才移动
                    int xDistance = Math.abs(touchDownRawX - x);
                    int yDistance = Math.abs(touchDownRawY - y);
                    // Moves of under 10 px on both axes are ignored, so small jitter during a tap
                    // does not start a drag.
                    if (Math.max(xDistance, yDistance) < 10) {
                        break;
                    }

                    // The margins keep 10 dp clear at the left and right, 20 dp at the top and 70
                    // dp at the bottom.
                    if (dragMargins == null) dragMargins = new Rect(
                            ScreenUtils.dp2px(10.0F),
                            ScreenUtils.dp2px(20.0F),
                            ScreenUtils.dp2px(10.0F),
                            ScreenUtils.dp2px(70.0F)
                    );

                    // Clamps the left edge into [left margin, screenWidth - width - right margin].
                    // Example with a 30 px margin, a 1080 px screen, a 300 px view and an offset
                    // of 50: rawX 60 gives 10, raised to 30; rawX 900 gives 850, and 850 + 300 ≥
                    // 1050, so it becomes 750; rawX 500 stays at 450.
                    x = x - touchOffsetX <= dragMargins.left ? dragMargins.left : x - touchOffsetX + view.getWidth() >= ScreenUtils.screenWidth - dragMargins.right ? ScreenUtils.screenWidth - view.getWidth() - dragMargins.right : x - touchOffsetX;
                    // Same clamping as for x, vertically, using the top and bottom margins.
                    y = y - touchOffsetY <= dragMargins.top ? dragMargins.top : y - touchOffsetY + view.getHeight() >= ScreenUtils.screenHeight - dragMargins.bottom ? ScreenUtils.screenHeight - view.getHeight() - dragMargins.bottom : y - touchOffsetY;
                    // 使用left,top定位，清除gravity
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Without gravity, the margins place the view from its parent's top-left
                    // corner. The cast requires the parent to be a FrameLayout.
                    params.gravity = Gravity.NO_GRAVITY;
                    params.leftMargin = x;
                    params.topMargin = y;
                    view.setLayoutParams(params);
                    break;
                }
                case MotionEvent.ACTION_UP: { // 抬起
                    // 移动偏移量小于等于5认为是点击
                    int xDistance = Math.abs(touchDownRawX - x);
                    int yDistance = Math.abs(touchDownRawY - y);
                    // A release within 5 px of the press counts as a tap. Releases between 6 and 9
                    // px away do nothing, and anything farther has already been handled as a drag.
                    if (Math.max(xDistance, yDistance) <= 5) {

                        if (largeAccount == null
                                || smallAccount == null
                                || localVideoOff
                                || peerVideoOff) {
                            // The event is still consumed when the swap is not allowed.
                            return true;
                        }
                        // 切换大小图
                        switchRender(smallAccount, largeAccount);
                        String temp=largeAccount;
                        largeAccount=smallAccount;
                        smallAccount=temp;
                        switchAndSetLayout();
                    }
                    break;
                }
            }
            // Returning true for every action keeps the whole gesture with this listener, so the
            // view's own onTouchEvent and click handling are never reached.
            return true;
        }
    };
/******************************** UI ***************************************/

    public View.OnTouchListener consumeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Consumes every touch on the view it is attached to, so the touch does not reach
            // views beneath it.
            return true;
        }
    };

    public void localVideoOff() {
        localVideoOff = true;
        // If the local side is in the small frame, the whole frame is hidden. If it is in the
        // large area, the cover image replaces the large layout and the "you closed camera" tip
        // appears. The null checks let this run before binding or after unbind.
        if (smallShowsLocal) {
            if (smallSizePreviewFrameLayout != null)
                smallSizePreviewFrameLayout.setVisibility(View.GONE);
            if (smallRenderer != null)
                smallRenderer.setVisibility(View.GONE);
        } else {
            showNotificationLayout(1);
            if (largeSizePreviewLayout != null)
                largeSizePreviewLayout.setVisibility(View.GONE);
            if (ivLargeCover != null)
                ivLargeCover.setVisibility(View.VISIBLE);
        }
    }


    public void localVideoOn() {
        localVideoOff = false;
        if (smallShowsLocal) {
            if (smallSizePreviewFrameLayout != null)
                smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);
            if (smallRenderer != null)
                smallRenderer.setVisibility(View.VISIBLE);
        } else {
            if (largeSizePreviewLayout != null)
                largeSizePreviewLayout.setVisibility(View.VISIBLE);
            if (ivLargeCover != null)
                ivLargeCover.setVisibility(View.GONE);
        }
        // The tip is hidden whichever area holds the local side.
        if (tvTips != null)
            tvTips.setVisibility(View.GONE);
    }

    public void pauseLocalMedia() {
        // Mutes only what is not already muted and records that in the paused flags, so
        // resumeLocalMedia undoes exactly what this method changed.
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            AVChatManager.getInstance().stopVideoPreview();
            localVideoPaused = true;
        }
        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            AVChatManager.getInstance().muteLocalAudio(true);
            localAudioPaused = true;
        }
    }

    public void resumeLocalMedia() {
        if (localVideoPaused) {
            // The preview is restarted before the video is unmuted, the reverse of the pause
            // order.
            AVChatManager.getInstance().startVideoPreview();
            AVChatManager.getInstance().muteLocalVideo(false);
            localVideoPaused = false;
        }
        if (localAudioPaused) {
            AVChatManager.getInstance().muteLocalAudio(false);
            localAudioPaused = false;
        }
    }

    public void peerVideoOn() {
        peerVideoOff = false;

        // 此处做逻辑判断，和本地视频关闭相同
        if (smallShowsLocal) {
            largeSizePreviewLayout.setVisibility(View.VISIBLE);
            ivLargeCover.setVisibility(View.GONE);
        } else {
            smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);
            smallRenderer.setVisibility(View.VISIBLE);
        }
        // State 3 makes the tip view visible and shows a toast. The tip view is hidden on the next
        // line, so only the toast stays.
        showNotificationLayout(3);
        tvTips.setVisibility(View.GONE);
    }

    public void peerVideoOff() {
        peerVideoOff = true;

        // 此处做逻辑判断，和本地视频关闭相同
        if (smallShowsLocal) {
            largeSizePreviewLayout.setVisibility(View.GONE);
            ivLargeCover.setVisibility(View.VISIBLE);
        } else {
            smallSizePreviewFrameLayout.setVisibility(View.GONE);
            smallRenderer.setVisibility(View.GONE);
        }
        // State 0 sets the "peer closed camera" tip and shows it along with a toast.
        showNotificationLayout(0);
    }

    public void setLargeCover(String url) {
        if (ivLargeCover != null) {
            ImageLoader.loadImage(url, ivLargeCover);
        }
    }

    /**
     * @param state :
     *              0 peer video off
     *              1 local video off
     *              3 peer video on
     */
    public final void showNotificationLayout(int state) {
        // States 0 and 1 set the tip text, state 3 only selects the toast string, and any other
        // value returns without showing anything.
        if (tvTips == null) return;
        int tipsId;
        switch (state) {
            case 0:
                tipsId = R.string.avchat_peer_close_camera;
                tvTips.setText(tipsId);
                break;
            case 1:
                tipsId = R.string.avchat_you_close_camera;
                tvTips.setText(tipsId);
                break;
            case 3:
                tipsId = R.string.avchat_peer_open_camera;
                break;
            default:
                return;
        }
        tvTips.setVisibility(View.VISIBLE);
        ToastUtils2.showToastRes(tipsId);
    }

/****************************** 画面切换 ****************************/

    public final void switchAndSetLayout() {
        // After the renderers are exchanged, the flag is flipped, and any side whose video is off
        // is re-hidden in its new position with its cover or tip.
        smallShowsLocal = !smallShowsLocal;
        if (peerVideoOff)
            peerVideoOff();
        if (localVideoOff)
            localVideoOff();
    }

    /**
     * 交换两块视频渲染view
     */
    public final void switchRender(String oldLocalAccid, String oldHostAccid) {
        // 1.取消原来的渲染画面
        /**
         * 本地 setupLocalVideoRender(null, false, 0);
         */
        if (DemoCache.getAccount().equals(oldLocalAccid)) {
            // Step one unbinds both accounts by passing a null view, so neither renderer is bound
            // to two streams during the rebinding.
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(oldLocalAccid, null, false, 0);
        }
        if (DemoCache.getAccount().equals(oldHostAccid)) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(oldHostAccid, null, false, 0);
        }

        // 2.分配对应的画面view的账号
        AVChatSurfaceViewRenderer newLocalSurface;
        AVChatSurfaceViewRenderer newHostSurface;
        // Both call sites pass the current small account as oldLocalAccid, so it moves to
        // largeRenderer and oldHostAccid moves to smallRenderer. Example: with small = A and large
        // = B, A ends up on largeRenderer and B on smallRenderer.
        if (oldLocalAccid.equals(smallAccount)) {
            newLocalSurface = largeRenderer;
            newHostSurface = smallRenderer;
        } else {
            newLocalSurface = smallRenderer;
            newHostSurface = largeRenderer;
        }
         // 3.调用具体方法设置渲染画面
        if (DemoCache.getAccount().equals(oldLocalAccid)) {
            AVChatManager.getInstance().setupLocalVideoRender(newLocalSurface, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(oldLocalAccid, newLocalSurface, false, 2);
        }

        if (DemoCache.getAccount().equals(oldHostAccid)) {
            AVChatManager.getInstance().setupLocalVideoRender(newHostSurface, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(oldHostAccid, newHostSurface, false, 2);
        }
    }
}
