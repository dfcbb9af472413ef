/*
 * Shows one user's card. init wires the three buttons, writes the id at once and asks ApiService
 * for the user; the avatar and nickname fill in once the answer arrives. The loaded UserInfo is
 * kept in a field, and gift and report act only after it is set. They pass it back as JSON through
 * the base class's resultListener, then dismiss. The pending request is kept so onDestroyView can
 * dispose it. Callers chain the setters before the dialog is shown, since init reads friendId.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.net.ResultCallback;
import app.util.GsonUtils;
import app.util.ToastUtils2;
import image.ImageLoader;
import io.reactivex.disposables.Disposable;

/**
 * A user's card in a room: avatar, nickname and id, with buttons to send a gift (result 101, the
 * user as MsgUserInfo in "userinfo"), to report or block (result 102, the user as UserInfo in
 * "userinfo") and to open the user's profile.
 */
public class PersonalInfoDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Result codes passed to resultListener.onDialogResult. Both extras use the same "userinfo"
     * key, so the receiver tells them apart only by these values.
     */
    public static final int RESULT_GIFT = 101;
    public static final int RESULT_REPORT = 102;

    public String friendId;
    /** Where the card is shown: 2 a live room, 3 a club room. */
    public int scene;
    public String roomId;
    public String messageId;
    public String liveRole;
    /**
     * Null until fetchUserInfo succeeds; onClick checks it before gift and report can act.
     */
    public UserInfo userInfo;
    /**
     * Set in onSubscribe so onDestroyView can cancel a fetch that is still in flight.
     */
    public Disposable request;

    public PersonalInfoDialog setFriendId(String friendId) {
        this.friendId = friendId;
        return this;
    }

    public PersonalInfoDialog setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public PersonalInfoDialog setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public PersonalInfoDialog setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public PersonalInfoDialog setLiveRole(String liveRole) {
        this.liveRole = liveRole;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_personal_info;
    }

    @Override
    public void init() {
        rootView.findViewById(R.id.btn_info_gift).setOnClickListener(this);
        rootView.findViewById(R.id.btn_info_report).setOnClickListener(this);
        rootView.findViewById(R.id.btn_info_home).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.tv_info_id)).setText("ID:" + friendId);
        // The id text is set before the fetch, so the card shows something even if the request
        // fails. On failure only a toast appears and userInfo stays null.
        ApiService.fetchUserInfo(friendId).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                request = d;
            }

            @Override
            public void onSuccess(UserInfo info) {
                // The answer can arrive after the dialog is closed or its view is gone. Touching
                // rootView then would fail, so the result is dropped.
                if (dismissed || rootView == null) {
                    return;
                }
                userInfo = info;
                ImageLoader.loadImage(info.realmGet$avatar(), (ImageView) rootView.findViewById(R.id.iv_info_avatar));
                ((TextView) rootView.findViewById(R.id.tv_info_name)).setText(info.realmGet$nickname());
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The home button needs only friendId, so it works before the user is loaded; the id is
        // handed to ActivityRouter.openFriendChat.
        if (id == R.id.btn_info_home) {
            ActivityRouter.openFriendChat(getContext(), friendId);
            dismiss();
            return;
        }
        // Gift and report need the loaded user.
        if (userInfo == null) {
            return;
        }
        if (id == R.id.btn_info_gift) {
            // Gift passes a MsgUserInfo built from the user, while report passes the full
            // UserInfo. Receivers must parse "userinfo" according to the result code.
            sendResult(RESULT_GIFT, GsonUtils.toJson(MsgUserInfo.from(userInfo)));
        } else if (id == R.id.btn_info_report) {
            sendResult(RESULT_REPORT, GsonUtils.toJson(userInfo));
        }
    }

    private void sendResult(int code, String userJson) {
        if (resultListener != null) {
            resultListener.onDialogResult(code, new Intent().putExtra("userinfo", userJson));
        }
        // The dialog dismisses even when no listener is set, so the button still closes the card.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Null when the dialog closes before the subscription started.
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
