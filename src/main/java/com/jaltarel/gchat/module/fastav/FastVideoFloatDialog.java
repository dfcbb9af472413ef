package com.jaltarel.gchat.module.fastav;

import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import manager.GiftComboManager;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.demo.avchat.AVChatSoundPlayer;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.jaltarel.gchat.mvp.presenter.FastVideoInvitePresenter;

import java.util.List;

import app.social.view.WebView2;
import app.ui.ActivityStack;
import app.browser.ActivityRouter;
import image.ImageLoader;

/**
 * Invite popup shown as a dialog fragment. It runs its own countdown on a Handler and is handed to
 * FastVideoInvitePresenter as that presenter's WebView2.
 */
public class FastVideoFloatDialog extends BaseDialogFragment implements WebView2, Handler.Callback {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.btn_accept)
    public Button btn_accept;
    @BindView(R.id.btn_refuse)
    public Button btn_refuse;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.tv_count_down)
    public TextView tv_count_down;
    public long countDownMillis = 0;

    public FastVideoInvitePresenter presenter;
    public Handler countDownHandler;
    public FastVideoInviteMsg inviteMsg;
    /**
     * Gates updateView and updateCountDown. It is set in init and cleared in reset.
     */
    public boolean active;
    // set once the invite has been answered, so closing no longer reports a timeout
    public boolean accepted;
    public String state;

    /**
     * Shows whole seconds, so 6000 ms reads as 6s. Does nothing once dismissed or before init.
     */
    public final void updateCountDown(long millis) {
        if (dismissed) {
            return;
        }
        if (active && tv_count_down != null) {
            tv_count_down.setText(String.format("%ss后将自动拒绝", millis / 1000));
        }
    }

    public FastVideoFloatDialog setInviteMsg(FastVideoInviteMsg inviteMsg) {
        this.inviteMsg = inviteMsg;
        return this;
    }

    /**
     * Runs from both dismiss() and onDismiss(). Clearing inviteMsg makes the second run skip the
     * reply, so "3" is sent at most once for an invite.
     */
    public final void reset() {
        if (countDownHandler != null) {
            // Drops the pending tick so the countdown cannot dismiss a second time.
            countDownHandler.removeMessages(0);
        }
        // an unanswered invite is reported as timed out
        if (presenter != null && inviteMsg != null && !accepted) {
            presenter.replyInvite(inviteMsg.channelid, "3");
        }
        active = false;
        inviteMsg = null;
    }

    @OnClick({R.id.btn_accept, R.id.btn_refuse})
    public void click(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (presenter == null || inviteMsg == null) {
            return;
        }
        // While a call is already running in FastVideoActivity the popup only closes. Unless the
        // invite was answered, reset then reports "3".
        if (ActivityStack.getInstance().getTopActivity() instanceof FastVideoActivity && AVChatProfile.getInstance().isAVChatting()) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.btn_refuse) {
            // Marked answered before replying so the later dismissal does not also send "3".
            accepted = true;
            if (countDownHandler != null) {
                countDownHandler.removeMessages(0);
            }
            state = "2";
            presenter.replyInvite(inviteMsg.channelid, "2");
        } else if (v.getId() == R.id.btn_accept) {
            // Stops the countdown so the auto-dismiss cannot cut the permission prompt short.
            if (countDownHandler != null) {
                countDownHandler.removeMessages(0);
            }
            if (getContext() == null) {
                return;
            }
            List<String> permissions = PermissionUtils.getMediaPermissions();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            // getContext() must be an Activity here, or the cast throws ClassCastException.
            PermissionUtils.requestPermissions((Activity) getContext(), new PermissionUtils.PermissionResultListener() {
                @Override
                public void onRequestFail(String permission) {
                    ToastUtils2.showToast(String.format("请同意%s，用于采集音视频数据进行视频通话", permission));
                    dismiss();
                }

                @Override
                public void onRequestSuccess() {
                    accepted = true;
                    state = "1";
                    if (presenter != null) {
                        presenter.replyInvite(inviteMsg.channelid, "1");
                    }
                }
            }, permissions);
        }
    }

    @Override
    public void onWebUrl(String url) {
        // an accepted invite whose channel has already expired only shows a notice
        if ((inviteMsg != null && !GiftComboManager.getInstance().isExpired(inviteMsg.channelid)) || !"1".equals(state)) {
            // For any state but "1", such as a refusal ("2"), nothing is opened and the popup just
            // closes.
            if (getContext() != null && "1".equals(state)) {
                ActivityRouter.openFastVideoInvite(getContext(), true, inviteMsg.room_name, inviteMsg, url);
            }
        } else {
            ToastUtils2.showToast("当前通话已失效");
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        reset();
        super.dismiss();
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_fast_video_invite;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    }

    @Override
    public int getDiaLogHeight() {
        return ScreenUtils.dp2px(getContext(), 165);
    }

    @Override
    public int getDialogWidth() {
        // Full screen width less 30dp. For example, 1080px at density 3 gives 1080 - 90 = 990px.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(getContext(), 30);
    }

    @Override
    public int getDialogStyle() {
        return R.style.top_float_dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Shows the time left, schedules the next tick, then takes off one second. From 6000 the
        // label reads 6 down to 1, and the seventh tick, about six seconds in, dismisses.
        if (countDownMillis > 0) {
            updateCountDown(countDownMillis);
            countDownHandler.sendEmptyMessageDelayed(0, 1000);
            countDownMillis = countDownMillis - 1000;
        } else {
            dismiss();
        }
        return false;
    }

    @Override
    public void init() {
        // active must be true before updateView, which returns otherwise. presenter and the
        // handler are created before the null check so reset and click can use them.
        active = true;
        presenter = new FastVideoInvitePresenter(this);
        countDownHandler = new Handler(this);
        if (inviteMsg == null) {
            return;
        }
        updateView();
        // countDownMillis is set only by updateView for a valid invite. Otherwise it keeps its
        // last value, 0 on a new dialog, and the first tick dismisses at once.
        tv_count_down.setText(String.format("%ss后将自动拒绝", countDownMillis / 1000));
        countDownHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        reset();
        super.onDismiss(dialog);
    }

    public void updateView() {
        if (!active) {
            return;
        }
        // Only "video_supei_valid" rings, restarts the 6000 ms countdown and clears accepted. Any
        // other type gets an unclickable accept button marked expired.
        boolean valid = "video_supei_valid".equals(inviteMsg.type);
        if (valid) {
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NEW_MSG);
            countDownMillis = 6000;
            accepted = false;
        }
        ImageLoader.loadImage(inviteMsg.caller.avatar, iv_head);
        tv_nick.setText(inviteMsg.caller.nickname);
        tv_tips.setText(inviteMsg.msg);
        btn_accept.setText(valid ? "接受" : "已失效");
        btn_accept.setClickable(valid);
        btn_accept.setTextColor(ContextCompat.getColor(getContext(), valid ? R.color.fast_invite_accept : R.color.white));
        btn_accept.setBackgroundResource(valid ? R.drawable.common_bg_white_round30_sp : R.drawable.bg_fast_invite_expired);
    }

    public boolean isDismissed() {
        return dismissed;
    }

    @Override
    public void onWebTitle(String title) {
        ToastUtils2.showToast(title);
        dismiss();
    }

    public FastVideoInviteMsg getInviteMsg() {
        return inviteMsg;
    }
}
