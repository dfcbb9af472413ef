package com.netease.nim.rabbit;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.dalretec.modellib.data.model.AvCallEndResult;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.mvp.presenter.NimImPresenter;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.rabbit.callback.AvCallControlCallback;
import com.netease.nim.rabbit.mvp.AvCallEndMvpView;
import com.netease.nim.rabbit.mvp.presenter.AvCallEndPresenter;
import com.netease.nim.rabbit.view.AudioCallControllerView;
import com.netease.nim.rabbit.view.BaseControllerView;
import com.netease.nim.rabbit.view.VideoCallControlView;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.api.ApiService;
import app.net.ResultCallback;
import app.social.view.LiveMessageView;
import app.util.ToastUtils2;

/**
 * Host screen of a one-to-one audio/video call: the video or audio control overlay on the call's
 * facts, the other user's profile once the server answers it, and the IM's custom notifications
 * while open. Hanging up posts the call end with the call's length and closes the screen.
 * Extras: "account" (the other user), "callType", "source", "joinInfo", "black".
 */
public class AvCallActivity extends AppCompatActivity implements AvCallControlCallback, AvCallEndMvpView, LiveMessageView {
    public AvCallConfig callConfig;
    public BaseControllerView controlView;
    private AvCallEndPresenter endPresenter;
    private NimImPresenter<AvCallActivity> imPresenter;
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callConfig = new AvCallConfig();
        callConfig.mUserInfo = ApiService.getCurrentUser();
        callConfig.calledId = getIntent().getStringExtra("account");
        callConfig.callId = callConfig.mUserInfo != null ? callConfig.mUserInfo.userid : null;
        callConfig.callType = getIntent().getIntExtra("callType", AVChatType.VIDEO.getValue());
        callConfig.joinInfo = (JoinInfo) getIntent().getSerializableExtra("joinInfo");
        callConfig.otherUserInfo = new UserInfo();
        callConfig.otherUserInfo.userid = callConfig.calledId;
        callConfig.isNotVideo = getIntent().getBooleanExtra("black", false);

        controlView = newControlView();
        FrameLayout root = new FrameLayout(this);
        root.addView(controlView);
        setContentView(root);
        controlView.setControlCallback(this);
        endPresenter = new AvCallEndPresenter(this);
        imPresenter = new NimImPresenter<>(this);
        AVChatProfile.getInstance().setAVChatting(true);
        ApiService.fetchUserInfo(callConfig.calledId).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                callConfig.otherUserInfo = data;
                connect();
            }

            @Override
            public void onError(String msg) {
                connect();
            }
        });
    }

    /** Hands the call's facts (with the other user as loaded) to the overlay; the engine stand-in connects at once. */
    private void connect() {
        controlView.setCallConfig(callConfig);
        startTime = System.currentTimeMillis() / 1000;
        callConfig.isCallEstablish = true;
        controlView.onCallEstablished();
        controlView.onUserJoin(callConfig.calledId);
    }

    /** The control overlay of the call's kind. */
    protected BaseControllerView newControlView() {
        return callConfig.callType == AVChatType.VIDEO.getValue()
                ? new VideoCallControlView(this) : new AudioCallControllerView(this);
    }

    @Override
    public void closeActivity() {
        if (isFinishing()) {
            return;
        }
        endPresenter.getEndData(callConfig.calledId, callConfig.callId, String.valueOf(callConfig.chatId),
                String.valueOf(startTime), String.valueOf(callConfig.callTime));
        AVChatManager.getInstance().hangUp2(callConfig.chatId, null);
        AVChatProfile.getInstance().setAVChatting(false);
        finish();
    }

    /** Leaving with the back key ends the call too: hang-up, the end posted, the in-call flag cleared. */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        imPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showMessages(List<IMMessage> messages) {
    }

    @Override
    public void onCustomMessage(BaseCustomMsg msg) {
        controlView.onNewNotification(msg);
    }

    @Override
    public void countTime() {
        callConfig.callTime++;
    }

    @Override
    public void getDice() {
    }

    @Override
    public void attention(String userId) {
    }

    @Override
    public void onTipMsg(@StringRes int strRes) {
        ToastUtils2.showToast(getString(strRes));
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void getEndDataSuccess(AvCallEndResult endResult) {
    }
}
