package com.netease.nim.rabbit;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.dalretec.modellib.data.model.AvCallEndResult;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.rabbit.callback.AvCallControlCallback;
import com.netease.nim.rabbit.mvp.AvCallEndMvpView;
import com.netease.nim.rabbit.mvp.presenter.AvCallEndPresenter;
import com.netease.nim.rabbit.view.AudioCallControllerView;
import com.netease.nim.rabbit.view.BaseControllerView;
import com.netease.nim.rabbit.view.VideoCallControlView;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.api.ApiService;
import app.util.ToastUtils2;

/**
 * Host screen of a one-to-one audio/video call: the video or audio control overlay on the call's
 * facts. Hanging up posts the call end with the call's length and closes the screen.
 * Extras: "account" (the other user), "callType", "source", "joinInfo", "black".
 */
public class AvCallActivity extends AppCompatActivity implements AvCallControlCallback, AvCallEndMvpView {
    public AvCallConfig callConfig;
    public BaseControllerView controlView;
    private AvCallEndPresenter endPresenter;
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
        controlView.setCallConfig(callConfig);
        endPresenter = new AvCallEndPresenter(this);
        AVChatProfile.getInstance().setAVChatting(true);

        // The engine stand-in connects at once: the other side has joined.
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
