/*
 * Shows the last incoming peer-to-peer chat message in a floating overlay window for about five
 * seconds. observeIncoming(true) registers incomingObserver with the NIM message service. For each
 * batch, the observer checks the last message against OverlayNotifyManager and passes it to show.
 * show needs overlay permission on API 23 and up, builds the window through initLayout when
 * needed, restarts the countdown and fills the view through bindMessage. countdownHandler ticks
 * each second until countdownMillis runs out and then dismisses, while onTouch opens the sender's
 * chat or just dismisses.
 */
package app.notify;

import app.imagepicker.ScreenUtils;
import app.manager.OverlayNotifyManager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

import image.ImageLoader;

public class MessagePopup implements View.OnTouchListener {

    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View popupView;
    public boolean showing;
    public float touchDownY = 0;
    /**
     * Milliseconds left before dismissal; show resets it to 5000 and each tick takes 1000 off.
     */
    public int countdownMillis = 0;
    public IMMessage message;

    /**
     * Runs on the looper of the thread that builds the popup. With 5000 left at the first tick,
     * the ticks at 0 to 4 seconds bring the count to 0 and the tick at 5 seconds dismisses. A show
     * while the popup is visible only resets the count, so the running chain lasts five more
     * seconds.
     */
    public Handler countdownHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownMillis > 0) {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                countdownMillis -= 1000;
            } else {
                dismiss();
            }
        }
    };

    public MessagePopup(Context ctx) {
        this.context = ctx;
    }

    /**
     * Detaches only an attached view. Clearing popupView makes the next show inflate a fresh one
     * through initLayout. Pending ticks are removed in every case, which ends the countdown chain.
     */
    public void dismiss() {
        if (popupView != null && popupView.getParent() != null) {
            windowManager.removeView(popupView);
            windowManager.removeViewImmediate(popupView);
            popupView = null;
            showing = false;
        }
        countdownHandler.removeMessages(0);
    }

    /**
     * Incoming P2P messages show the popup when OverlayNotifyManager allows it for their sender.
     */
    public final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            // Only the last message of a batch can be shown; earlier ones in the same batch are
            // passed over.
            IMMessage last = messages.get(messages.size() - 1);
            if (last.getSessionType() == SessionTypeEnum.P2P
                    && OverlayNotifyManager.getInstance().canShowFloatFor(last.getSessionId())) {
                show(last);
            }
        }
    };

    /**
     * Starts (true) or stops (false) showing incoming messages.
     */
    public void observeIncoming(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, register);
        // Unregistering also hides a popup that is still on screen.
        if (!register) {
            dismiss();
        }
    }

    public final void initLayout() {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager nothing is built and popupView keeps its previous value.
        if (windowManager == null) {
            return;
        }
        layoutParams = new WindowManager.LayoutParams();
        // The window takes no focus and is not touch-modal, so keys reach the app underneath and
        // touches outside the popup pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // From API 26 the window type is TYPE_APPLICATION_OVERLAY; lower levels take the other
        // branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = 2003;
        }
        // Moves the window down by the status bar height.
        layoutParams.y = ScreenUtils.getStatusBarHeight(context);
        layoutParams.gravity = 49;
        layoutParams.format = -3;
        popupView = LayoutInflater.from(context).inflate(R.layout.yun_xin_msg_float, null);
        layoutParams.windowAnimations = R.style.msg_float_animation;
        // Measuring without limits gives the layout's natural height, which becomes the window
        // height; the width is the screen width less 15 dp.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupView.setOnTouchListener(this);
        layoutParams.height = popupView.getMeasuredHeight();
        layoutParams.width = ScreenUtils.screenWidth - ScreenUtils.dp2px(15);
    }

    public void show(IMMessage incomingMessage) {
        // From API 23 the popup is skipped without notice unless drawing over other apps is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean overlaysGranted = Settings.canDrawOverlays(context);
            if (!overlaysGranted) {
                return;
            }
        }
        // After a dismiss popupView is null, so the window is rebuilt here.
        if (popupView == null || windowManager == null) {
            initLayout();
        }

        int millisUntilFinished = 5000;
        countdownMillis = millisUntilFinished;
        // When visible, the layout is updated in place and the tick chain keeps running. Otherwise
        // the view is attached and the chain starts with an immediate first tick.
        if (showing) {
            windowManager.updateViewLayout(popupView, layoutParams);
        } else {
            windowManager.addView(popupView, layoutParams);
            showing = true;
            countdownHandler.sendEmptyMessage(0);
        }
        bindMessage(incomingMessage);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Positive when the finger moved up. Down at 80 and up at 20 gives 60, a swipe
                // that only dismisses; down and up both at 40 gives 0 and opens the chat.
                float dragY = touchDownY - event.getY();
                // A tap or downward drag opens the chat; an upward swipe only dismisses
                if ((dragY <= 0) && message != null) {
                    // The sender account is read through the NIMMessage type, so the message must
                    // be that type.
                    NIMMessage nimMessage = (NIMMessage) message;
                    SessionHelper.startP2PSession(context, nimMessage.getFromAccount());
                }
                dismiss();
                break;
        }
        // Consumes every event; only down and up are acted on.
        return true;
    }

    public void bindMessage(IMMessage message2) {
        // Kept so that onTouch knows which sender's chat to open.
        message = message2;
        ImageView ivHead = (ImageView) popupView.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head);
        TextView tvNick = (TextView) popupView.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_nick);
        TextView tvName = (TextView) popupView.findViewById(com.netease.nim.uikit.R.id.tv_name);
        TextView tvContent = (TextView) popupView.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_content);
        tvNick.setText(message2.getFromNick());
        tvContent.setText(MessageHelper.getInstance().getDefaultDigest(message2, context));
        // The name line shows the app name followed by a fixed label meaning just now.
        tvName.setText(String.format("%s • 刚刚", context.getString(R.string.app_name)));
        // Uses the sender's avatar when user info exists, otherwise the default avatar drawable.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message2.getFromAccount());
        ImageLoader.loadImage(userInfo != null ? userInfo.getAvatar()
                : com.netease.nim.demo.R.drawable.nim_avatar_default, ivHead);
    }
}
