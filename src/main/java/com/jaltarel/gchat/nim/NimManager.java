package com.jaltarel.gchat.nim;

import android.content.Context;

import com.dalretec.modellib.net.ApiError;

import app.api.ApiService;
import app.notify.MessagePopup;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.jaltarel.gchat.module.blogs.BlogNewsManager;
import com.jaltarel.gchat.module.fastav.FastVideoInviteHandler;

import io.reactivex.Observable;

/**
 * Starts the IM SDK for the app and signs its account in and out.
 */
public class NimManager {
    private static MessagePopup popup;

    /**
     * Starts the IM SDK, the chat kit, the app's custom messages and the popup that shows incoming
     * messages; the server's "tool_tips" notifications go to the blog news.
     */
    public static void initNimSdk(Context context) {
        Context appContext = context.getApplicationContext();
        DemoCache.setContext(appContext);
        NIMClient.init(appContext, savedLoginInfo(), new SDKOptions());
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgParser());
        NimUIKit.init(appContext);
        if (popup == null || popup.context != appContext) {
            popup = new MessagePopup(appContext);
            popup.observeIncoming(true);
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new FastVideoInviteHandler(), true);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notification -> {
                BaseCustomMsg msg = CustomMsgParser.parseMsg(notification.getContent());
                if (msg instanceof ToolTipsMsg) BlogNewsManager.getInstance().onNewsMsg((ToolTipsMsg) msg);
            }, true);
        }
    }

    /**
     * The IM account of the login the app stored, for the SDK's automatic login at start; null
     * when nobody is logged in.
     */
    private static LoginInfo savedLoginInfo() {
        com.dalretec.modellib.data.model.LoginInfo saved = ApiService.getCachedLoginInfo();
        if (saved == null) {
            return null;
        }
        DemoCache.setAccount(saved.realmGet$userid());
        NimUIKit.setAccount(saved.realmGet$userid());
        return new LoginInfo(saved.realmGet$userid(), saved.realmGet$imtoken());
    }

    /**
     * Signs the IM account in with the account and IM token that the app's server gave at login.
     */
    public static Observable<LoginInfo> login(final String account, String token) {
        final LoginInfo info = new LoginInfo(account, token);
        return Observable.create(emitter -> NIMClient.getService(AuthService.class).login(info)
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo result) {
                        DemoCache.setAccount(account);
                        NimUIKit.setAccount(account);
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new ApiError(code, "IM login failed"));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                }));
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        DemoCache.setAccount(null);
        NimUIKit.setAccount(null);
    }
}
