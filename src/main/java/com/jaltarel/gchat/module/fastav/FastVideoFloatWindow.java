package com.jaltarel.gchat.module.fastav;

import app.ui.FloatWindow;
import app.ui.ActivityStack;

import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import manager.GiftComboManager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.jaltarel.gchat.mvp.presenter.FastVideoInvitePresenter;

import java.util.List;

import app.social.view.WebView2;
import app.browser.ActivityRouter;
import image.ImageLoader;

/**
 * The same invite popup as FastVideoFloatDialog, shown as a floating window whose countdown is
 * driven by FloatWindow.
 */
public class FastVideoFloatWindow extends FloatWindow implements WebView2 {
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

    public FastVideoInvitePresenter presenter = new FastVideoInvitePresenter(this);
    public FastVideoInviteMsg inviteMsg;
    public String state;

    public FastVideoFloatWindow(Context context) {
        super(context);
    }

    /**
     * Only a valid invite rings and shows the window. An invalid one still reaches bindInvite,
     * which updates the views only if the window is already showing.
     */
    public void showInvite(FastVideoInviteMsg inviteMsg) {
        boolean valid = "video_supei_valid".equals(inviteMsg.type);
        if (valid) {
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NEW_MSG);
            setResetOnShow(true);
            show();
        }
        bindInvite(valid, inviteMsg);
    }

    /**
     * Also called when a permission is refused, so a refused permission is reported as "3" too.
     */
    @Override
    public void onTimeUp() {
        super.onTimeUp();
        // an unanswered invite is reported as timed out
        if (presenter != null && inviteMsg != null) {
            presenter.replyInvite(inviteMsg.channelid, "3");
        }
    }

    @Override
    public void dismiss() {
        // Clearing inviteMsg stops a later onTimeUp from reporting "3" for an invite that is
        // already closed.
        inviteMsg = null;
        super.dismiss();
    }

    @Override
    public void onTick(long millisuntilFinished) {
        super.onTick(millisuntilFinished);
        if (isShowing()) {
            tv_count_down.setText(String.format("%ss后将自动拒绝", millisuntilFinished / 1000));
        }
    }

    @OnClick({R.id.btn_accept, R.id.btn_refuse})
    public void click(View v) {
        // Clicks are ignored once the window is hidden.
        if (!isShowing()) {
            return;
        }
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (presenter == null) {
            return;
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof FastVideoActivity && AVChatProfile.getInstance().isAVChatting()) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.btn_refuse) {
            if (handler != null) {
                handler.removeMessages(0);
            }
            state = "2";
            presenter.replyInvite(inviteMsg.channelid, "2");
        } else if (v.getId() == R.id.btn_accept) {
            // The pending handler message is removed before the permission prompt appears. The top
            // activity hosts the prompt, so nothing is requested without one.
            if (handler != null) {
                handler.removeMessages(0);
            }
            if (activity == null) {
                return;
            }
            List<String> permissions = PermissionUtils.getMediaPermissions();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionResultListener() {
                @Override
                public void onRequestFail(String permission) {
                    ToastUtils2.showToast(String.format("请同意%s，用于采集音视频数据进行视频通话", permission));
                    // Treated as a timeout, so the invite is reported as "3".
                    onTimeUp();
                }

                @Override
                public void onRequestSuccess() {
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
            // For any state but "1", such as a refusal ("2"), nothing is opened and the window
            // just closes.
            if (context != null && "1".equals(state)) {
                ActivityRouter.openFastVideoInvite(context, true, inviteMsg.room_name, inviteMsg, url);
            }
        } else {
            ToastUtils2.showToast("当前通话已失效");
        }
        dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    /**
     * Stores the invite only while showing, so one that arrives while hidden is neither kept nor
     * displayed.
     */
    public final void bindInvite(boolean valid, FastVideoInviteMsg inviteMsg) {
        if (!isShowing()) {
            return;
        }
        this.inviteMsg = inviteMsg;
        ImageLoader.loadImage(inviteMsg.caller.avatar, iv_head);
        tv_nick.setText(inviteMsg.caller.nickname);
        tv_tips.setText(inviteMsg.msg);
        btn_accept.setText(valid ? "接受" : "已失效");
        btn_accept.setClickable(valid);
        btn_accept.setTextColor(ContextCompat.getColor(context, valid ? R.color.fast_invite_accept : R.color.white));
        btn_accept.setBackgroundResource(valid ? R.drawable.common_bg_white_round30_sp : R.drawable.bg_fast_invite_expired);
    }

    public FastVideoInviteMsg getInviteMsg() {
        return inviteMsg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fast_video_invite;
    }

    @Override
    public void onViewCreated(View root, WindowManager.LayoutParams params) {
        params.height = ScreenUtils.dp2px(context, 165);
        params.width = ScreenUtils.screenWidth - ScreenUtils.dp2px(context, 30);
        // Places the window just below the status bar. It is 165dp tall and the screen width less
        // 30dp, the same size as the dialog.
        params.y = ScreenUtils.getStatusBarHeight(context);
        // 1000 and 6000 match the dialog's one-second tick and its 6000 ms countdown.
        setTiming(1000, 6000L);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onWebTitle(String title) {
        ToastUtils2.showToast(title);
        dismiss();
    }
}
