/*
 * Hosts a two-pane NERtc video call view: one large render surface and one small, draggable render
 * surface, each bound to either the local account or a remote uid. init creates the two render
 * views, setupVideo attaches them once, and switchRender rebuilds both when a tap swaps largeUid
 * and smallUid. The swapped flag records which side is in which pane, and it decides what the
 * video on/off methods hide or show. muteLocalMedia and restoreLocalMedia pause and resume local
 * streams as a pair, undoing only what they paused.
 */
package com.jaltarel.gchat.module.fastav;

import com.jaltarel.gchat.R;

import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import image.ImageLoader;

public class FastNertcView extends BaseFastView {

    /**
     * Created in init and replaced by switchRender. It is null until init runs, so the setup
     * methods must not be called before init.
     */
    public NERtcVideoView largeRenderView;

    public NERtcVideoView smallRenderView;

    @BindView(R.id.large_size_preview_layout)
    public LinearLayout largeSizePreviewLayout;

    @BindView(R.id.small_size_preview_layout)
    public LinearLayout smallSizePreviewLayout;

    @BindView(R.id.small_size_preview_framelayout)
    public FrameLayout smallSizePreviewFrameLayout;

    @BindView(R.id.small_size_preview_cover_img)
    public ImageView smallSizePreviewCoverImg;

    /**
     * Set once init has run; nothing in this class reads it.
     */
    public boolean inited;

    @BindView(R.id.tv_tips)
    public TextView tvTips;

    @BindView(R.id.touch_layout)
    public View touchLayout;

    @BindView(R.id.iv_large_cover)
    public ImageView ivLargeCover;

    /**
     * Account currently rendered in the large pane. It is null until the first setup, and click
     * and the drag listener do nothing while it is null.
     */
    public String largeUid;

    public String smallUid;

    /**
     * Used as four margins rather than a rectangle: left, top, right and bottom gaps kept between
     * the dragged view and the screen edges. It is created lazily on the first real move.
     */
    public Rect limitRect;

    /**
     * Distance from the small frame's top-left corner to the finger at ACTION_DOWN. Keeping it
     * means the frame does not jump to put its corner under the finger.
     */
    public int touchOffsetX;

    public int touchOffsetY;

    /**
     * Raw screen point of ACTION_DOWN. It is used to tell a tap from a drag.
     */
    public int touchDownX;

    public int touchDownY;

    public boolean peerVideoMuted = false;

    public boolean localVideoMuted = false;

    /**
     * When true, the on/off methods treat peer video as shown in the large pane and local video in
     * the small pane. When false, the two panes are the other way round.
     */
    public boolean swapped = true;

    /**
     * Set only when muteLocalMedia itself paused the stream, so restoreLocalMedia never re-enables
     * a stream that was already muted before.
     */
    public boolean localVideoPaused = false;

    public boolean localAudioPaused = false;

    public FastNertcView(@NonNull Context context) {
        super(context);
    }

    public FastNertcView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastNertcView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fast_video_nertc;
    }

    @Override
    public void init() {
        super.init();

        inited = true;
        largeRenderView = new NERtcVideoView(getContext());
        smallRenderView = new NERtcVideoView(getContext());
    }

    /**
     * Returns true for every event, so touches on whatever view it is attached to are consumed and
     * never reach the views below.
     */
    public View.OnTouchListener noopTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };

    public boolean surfacesInitialized = false;

    /**
     * swapped is stored on every call, but the render surfaces are attached only on the first
     * call. Later calls cannot rebind uids; switchRender does that.
     */
    public void setupVideo(String smallUid, String largeUid, boolean swapped) {
        this.swapped = swapped;

        if (surfacesInitialized) {
            return;
        }

        initLargeSurfaceView(largeUid);

        initSmallSurfaceView(smallUid);

        surfacesInitialized = true;
    }

    public void setLargeCover(String url) {
        if (ivLargeCover != null) {
            ImageLoader.loadImage(url, ivLargeCover);
        }
    }

    /**
     * Binds largeRenderView to the local camera when the account equals the logged-in account,
     * else to that remote uid. It then attaches the view to the large pane and records largeUid.
     */
    public void initLargeSurfaceView(String account) {
        // 大画布
        this.largeUid = account;
        largeRenderView.setScalingType(2);
        if (DemoCache.getAccount().equals(account)) {
            NERtcEx.getInstance().setupLocalVideoCanvas(largeRenderView);
        } else {
            // Remote accounts must be numeric strings; Long.parseLong throws NumberFormatException
            // otherwise.
            NERtcEx.getInstance().setupRemoteVideoCanvas(largeRenderView, Long.parseLong(account));
        }
        addLargeView(largeRenderView);
    }

    /**
     * A view may have only one parent, so the view is detached from any previous container first;
     * otherwise addView would throw.
     */
    public final void addLargeView(NERtcVideoView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        this.largeSizePreviewLayout.addView(surfaceView);
        // false here and true for the small view keep the small surface layered above the large
        // one.
        surfaceView.setZOrderMediaOverlay(false);
    }

    public void initSmallSurfaceView(String account) {
        //小画布
        this.smallUid = account;
        smallRenderView.setScalingType(2);
        if (DemoCache.getAccount().equals(account)) {
            NERtcEx.getInstance().setupLocalVideoCanvas(smallRenderView);
        } else {
            NERtcEx.getInstance().setupRemoteVideoCanvas(smallRenderView, Long.parseLong(account));
        }
        addSmallView(smallRenderView);
        // Raises the small frame over its siblings so it stays visible and clickable above the
        // large pane.
        this.smallSizePreviewFrameLayout.bringToFront();

    }

    public final void addSmallView(NERtcVideoView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        this.smallSizePreviewLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
        this.smallSizePreviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both old views are released and replaced with fresh ones rather than rebound. The small pane
     * is set up first, then the large one, and each init call also rewrites smallUid and largeUid.
     */
    public final void switchRender(String smallAccount, String largeAccount) {
        largeRenderView.release();
        smallRenderView.release();

        smallSizePreviewLayout.removeAllViews();
        largeSizePreviewLayout.removeAllViews();

        largeRenderView = new NERtcVideoView(getContext());
        smallRenderView = new NERtcVideoView(getContext());

        initSmallSurfaceView(smallAccount);

        initLargeSurfaceView(largeAccount);
    }

    /**
     * Bound to the small frame by the generated binding. It swaps the panes only when both uids
     * are known and neither video is muted.
     */
    @OnClick(R.id.small_size_preview_framelayout)
    public void click(View view) {
        if (largeUid == null || smallUid == null) return;
        if (localVideoMuted || peerVideoMuted) return;

        String preLargeUid = largeUid;
        String preSmallUid = smallUid;

        // The uids are swapped before rendering, and switchRender puts the old large account into
        // the small pane. For example, large "A" and small "B" become large "B" and small "A",
        // which also matches what the init methods store.
        largeUid = preSmallUid;
        smallUid = preLargeUid;

        switchRender(preLargeUid, preSmallUid);

        // Flips swapped so the later on/off calls hide the correct pane.
        switchAndSetLayout();
    }

    // Drags the small preview within the screen margins; a short tap swaps the uids
    public View.OnTouchListener dragTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View view, MotionEvent motionevent) {
            // Raw coordinates are screen-absolute, so they stay stable while the view itself moves
            // under the finger.
            int i = (int) motionevent.getRawX();
            int j = (int) motionevent.getRawY();

            switch (motionevent.getAction()) {
                default:
                    break;

                case MotionEvent.ACTION_DOWN:
                    touchDownX = i;
                    touchDownY = j;
                    int ai[] = new int[2];
                    smallSizePreviewFrameLayout.getLocationOnScreen(ai);
                    // For example, a frame at screen (700, 300) touched at (760, 340) gives an
                    // offset of (60, 40).
                    touchOffsetX = i - ai[0];
                    touchOffsetY = j - ai[1];
                    break;
                case MotionEvent.ACTION_UP:
                    int k = i - touchDownX;
                    int l = j - touchDownY;
                    // Movement of at most 5 px on both axes counts as a tap and swaps the panes,
                    // with the same guards as click. Moves of 6 to 9 px neither drag nor swap.
                    if (Math.max(Math.abs(k), Math.abs(l)) <= 5) {
                        if (largeUid == null || smallUid == null)
                            return true;
                        if (localVideoMuted || peerVideoMuted)
                            return true;
                        String s = largeUid;

                        largeUid = smallUid;
                        smallUid = s;

                        // smallUid already holds the old large account here, so the argument order
                        // matches click's call.
                        switchRender(smallUid, largeUid);

                        switchAndSetLayout();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int i1 = i - touchDownX;
                    int j1 = j - touchDownY;
                    int k1 = Math.max(Math.abs(i1), Math.abs(j1));
                    // Moves under 10 px from the down point are ignored, so a tap does not shift
                    // the frame slightly.
                    if (k1 < 10)
                        return true;
                    if (limitRect == null)
                        limitRect = new Rect(ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(20.0F), ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(70.0F));
                    // The new top-left corner is the finger position minus the down offset, then
                    // clamped. Example at 3x density with a 1080 px wide screen and a 300 px wide
                    // view: the left edge is kept between 30 and 1080 − 300 − 30 = 750.
                    int l1 = i - touchOffsetX;
                    int i2 = j - touchOffsetY;

                    if (l1 <= limitRect.left) {
                        l1 = limitRect.left;
                    } else {
                            if (l1 + view.getWidth() >= ScreenUtils.screenWidth - limitRect.right) {
                                l1 = ScreenUtils.screenWidth - view.getWidth() - limitRect.right;
                            }
                    }

                    if (i2 <= limitRect.top) {
                        i2 = limitRect.top;
                    } else {
                            if (i2 + view.getHeight() >= ScreenUtils.screenHeight - limitRect.bottom) {
                                i2 = ScreenUtils.screenHeight - view.getHeight() - limitRect.bottom;
                            }
                    }

                    // The cast requires the dragged view's parent to be a FrameLayout. Gravity 0
                    // makes the margins count from the top-left corner.
                    FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutparams.gravity = 0;
                    layoutparams.leftMargin = l1;
                    layoutparams.topMargin = i2;
                    view.setLayoutParams(layoutparams);
                    break;
            }
            // Every action, including unhandled ones, is consumed, so the frame never gets a
            // separate click from this stream.
            return true;
        }

    };

    /**
     * Flips swapped, then reapplies any active mute so the cover and hidden pane follow the new
     * arrangement.
     */
    public final void switchAndSetLayout() {
        swapped = !swapped;
        if (peerVideoMuted)
            peerVideoOff();
        if (localVideoMuted)
            localVideoOff();

    }

    /**
     * Hides the pane that holds peer video according to swapped, showing ivLargeCover in the large
     * case, then shows the peer-off tip and toast.
     */
    public void peerVideoOff() {
        peerVideoMuted = true;
        if (swapped) {
            largeSizePreviewLayout.setVisibility(View.GONE);
            ivLargeCover.setVisibility(View.VISIBLE);
        } else {
            smallSizePreviewFrameLayout.setVisibility(View.GONE);
            smallRenderView.setVisibility(View.GONE);
        }
        showNotificationLayout(0);
    }

    /**
     * Only the large-pane case shows the local-off tip. When local video is in the small pane, the
     * small frame is simply hidden.
     */
    public void localVideoOff() {
        localVideoMuted = true;
        if (swapped) {
            smallSizePreviewFrameLayout.setVisibility(View.GONE);
            smallRenderView.setVisibility(View.GONE);
        } else {
            showNotificationLayout(1);
            largeSizePreviewLayout.setVisibility(View.GONE);
            ivLargeCover.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The tip shown by showNotificationLayout(3) is hidden again at once, so only the toast is
     * seen.
     */
    public void peerVideoOn() {
        peerVideoMuted = false;
        if (swapped) {
            largeSizePreviewLayout.setVisibility(View.VISIBLE);
            ivLargeCover.setVisibility(View.GONE);
        } else {
            smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);
            smallRenderView.setVisibility(View.VISIBLE);
        }
        showNotificationLayout(3);
        tvTips.setVisibility(View.GONE);
    }

    public void localVideoOn() {
        localVideoMuted = false;
        if (swapped) {
            smallSizePreviewFrameLayout.setVisibility(View.VISIBLE);
            smallRenderView.setVisibility(View.VISIBLE);
        } else {
            ivLargeCover.setVisibility(View.GONE);
            largeSizePreviewLayout.setVisibility(View.VISIBLE);
        }
        tvTips.setVisibility(View.GONE);
    }

    // step: 0 = peer video off, 1 = local video off, 3 = peer video on
    public final void showNotificationLayout(int step) {
        // Does nothing, not even the toast, before binding or after unbind.
        if (tvTips == null) return;

        int msgId = R.string.avchat_local_close_camera;
        switch (step) {
            case 0:
                tvTips.setText(R.string.avchat_peer_close_camera);
                msgId = R.string.avchat_peer_close_camera;
                break;
            case 1:
                tvTips.setText(R.string.avchat_local_close_camera);
                msgId = R.string.avchat_local_close_camera;
                break;
            // Shows the toast without changing tvTips text; tvTips is still made visible below.
            case 3:
                msgId = R.string.avchat_peer_open_camera;
                break;
            // Any other step shows nothing.
            default:
                return;
        }

        tvTips.setVisibility(View.VISIBLE);
        ToastUtils2.showToastRes(msgId);
    }

    /**
     * Asks AVChatManager whether each stream is already muted, and pauses only streams that are
     * live. Call restoreLocalMedia afterwards to undo exactly those.
     */
    public void muteLocalMedia() {
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            NERtcEx.getInstance().enableLocalVideo(false);
            NERtcEx.getInstance().muteLocalVideoStream(true);
            localVideoPaused = true;
        }


        // Audio is muted only as a stream; no capture switch is changed, unlike video.
        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            NERtcEx.getInstance().muteLocalAudioStream(true);
            localAudioPaused = true;
        }
    }

    /**
     * Resumes only what muteLocalMedia paused, then clears the flags so a second call does
     * nothing.
     */
    public void restoreLocalMedia() {
        if (localVideoPaused) {
            NERtcEx.getInstance().enableLocalVideo(true);
            NERtcEx.getInstance().muteLocalVideoStream(false);
            localVideoPaused = false;
        }

        if (localAudioPaused) {
            NERtcEx.getInstance().muteLocalAudioStream(false);
            localAudioPaused = false;
        }
    }

}
