/*
 * Shows a full-width, top-anchored incoming-call prompt that outside touches cannot close.
 * parseBundle takes the call data and caller account from the arguments. init starts listening for
 * remote hang-ups, marks the app as in a call, then fetches the caller's profile to fill the
 * avatar, nickname and call-type text. The reject button hangs up. The accept button sends a
 * settings update and hangs up, and reports code 1 once the update succeeds. The open button
 * passes the call data back with code 2. onDismiss undoes the in-call flag and the observer that
 * init set up.
 */
package com.jaltarel.gchat.module.live.dialog;

import app.api.FeeRateApi;
import app.api.ApiService;

import app.imagepicker.ScreenUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.UserInfo;

import image.BorderTransform;
import image.ImageLoader;

import app.net.ResultCallback;
import app.net.BaseResponse;

public class LiveIncomingDialog extends BaseDialogFragment {

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tips)
    public TextView tips;
    @BindView(R.id.tips_bottom)
    public TextView tipsBottom;

    public String account;// 对方

    /**
     * Set only in parseBundle; hangUpCall, showCallerInfo and the open button all read it.
     */
    public AVChatData chatData;
    /**
     * Registered in init and removed in onDismiss; a hang-up from the other side closes the
     * prompt.
     */
    public Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatCommonEvent) {
            dismiss();
        }
    };

    /**
     * The hang-up starts right after the request is subscribed, so the dialog is already closing
     * when the listener gets result code 1.
     */
    public final void acceptCall() {
        FeeRateApi.updateSettings(null,2,null,null).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                super.onSuccess(data);
                resultListener.onDialogResult(1, null);
            }

            // A failed update sends no result to the listener.
            @Override
            public void onError(String errMsg) {
            }
        });
        hangUpCall();
    }

    /**
     * Null info, or a reply after the dialog closed, leaves the views as they are. chatData must
     * already be set from parseBundle to pick the call type text.
     */
    public final void showCallerInfo(UserInfo info) {
        if (info == null || dismissed) {
            return;
        }
        // The avatar is drawn through a BorderTransform in the pink colour.
        ImageLoader.load(info.realmGet$avatar(), ivHead, new BorderTransform(getContext(), 2, getResources().getColor(com.netease.nim.uikit.R.color.pink)));

        tvNick.setText(info.realmGet$nickname());
        // A VIDEO call fills the placeholder with the video word; any other call type gets the
        // voice word.
        tips.setText(String.format("请求与您%s聊天", chatData.getChatType() == AVChatType.VIDEO ? "视频" : "语音"));
    }

    @Override
    public int getDiaLogHeight() {
        // Fixed height of 200 dp, converted to pixels for the screen density.
        return ScreenUtils.dp2px(200.0F);
    }

    @Override
    public int getDialogStyle() {
        return com.netease.nim.demo.R.style.full_screen_dialog;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_live_incoming;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth;
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }

    /**
     * false keeps the prompt open on outside touches, so the user must choose one of the buttons.
     */
    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public void init() {
        // This registration pairs with the removal in onDismiss, and the in-call flag set next
        // pairs with the reset there.
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, true);
        AVChatProfile.getInstance().setAVChatting(true);

        // With no account there is no caller to show, so the prompt closes at once.
        if (TextUtils.isEmpty(account)) {
            dismiss();
            return;
        }

        // Profile errors are ignored and leave the views as the layout drew them.
        ApiService.fetchUserInfo(account).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                super.onSuccess(data);
                showCallerInfo(data);
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    public final void hangUpCall() {
        // Every hang-up outcome is ignored; dismiss runs straight after the request is made,
        // without waiting for a callback.
        AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
        dismiss();
    }

    @OnClick({R.id.reject_button, R.id.accept_button, R.id.open_button})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.reject_button:
                hangUpCall();
                break;
            case R.id.accept_button:
                acceptCall();
                break;
            // Hands the call data back under the same "chat_data" key that parseBundle reads, with
            // result code 2, then closes without hanging up.
            case R.id.open_button:
                Intent data = new Intent();
                data.putExtra("chat_data", chatData);
                resultListener.onDialogResult(2, data);
                dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears what init set, in reverse order: first the in-call flag, then the hang-up
        // observer.
        AVChatProfile.getInstance().setAVChatting(false);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, false);
    }

    @Override
    public void parseBundle(Bundle bundle) {
        // With no arguments, chatData and account stay null; init then sees an empty account and
        // closes the prompt.
        if (bundle == null) {
            return;
        }
        chatData = (AVChatData) bundle.getSerializable("chat_data");
        // account is the caller's id; init uses it to fetch the profile.
        account = chatData.getAccount();
    }
}
