/*
 * Registers two NIM SDK observers when constructed: one for received message batches and one for
 * custom notifications. detachView unregisters both by calling the same method with false.
 * Messages pass to the view as they arrive. Notifications are parsed from their content string,
 * and only a successfully parsed message reaches the view. Unregistering needs the same observer
 * instances, so both are kept in final fields.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.social.view.LiveMessageView;

/**
 * Hands incoming IM messages and parsed custom notifications to the view while it is attached.
 */
public class NimImPresenter<V extends LiveMessageView> {
    private V mView;

    /**
     * This is a field, not a new object per call, so observe(false) removes exactly the instance
     * that was registered.
     */
    private final Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (mView != null) {
                mView.showMessages(messages);
            }
        }
    };

    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Empty content is skipped before parsing; a null parse result is dropped below.
            if (mView == null || notification == null || TextUtils.isEmpty(notification.getContent())) {
                return;
            }
            BaseCustomMsg msg = CustomMsgParser.parseMsg(notification.getContent());
            if (msg != null) {
                mView.onCustomMessage(msg);
            }
        }
    };

    public NimImPresenter(V view) {
        this.mView = view;
        // Registration happens in the constructor, so each presenter needs one matching detachView
        // call or its observers stay registered.
        observe(true);
    }

    private void observe(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeCustomNotification(notificationObserver, register);
    }

    public void detachView() {
        // Both observers also check mView, so an event that arrives after this line is ignored.
        observe(false);
        mView = null;
    }
}
