/*
 * Sends a user's answer to a fast-video invite for one channel and forwards the server's reply to
 * a WebView2 view. Any answer other than accept first expires the channel in GiftComboManager,
 * before the request goes out. The subscription is held in a CompositeDisposable. detachView
 * clears it and drops the view, so late replies are ignored.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import java.util.Map;

import app.api.ApiService;
import app.net.ResultCallback;
import app.social.view.WebView2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import manager.GiftComboManager;

/**
 * Answers a fast-video invite: deal "1" accepts, "2" refuses, "3" lets it time out. An accepted
 * invite's answer hands its call version to onWebUrl; a failure's message goes to onWebTitle.
 */
public class FastVideoInvitePresenter {
    private WebView2 view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public FastVideoInvitePresenter(WebView2 view) {
        this.view = view;
    }

    public void replyInvite(final String channelId, final String deal) {
        // Only "1" keeps the channel. "2", "3" or any other value expires it locally, even if the
        // request then fails.
        if (!"1".equals(deal)) {
            GiftComboManager.getInstance().expire(channelId);
        }
        ApiService.dealFastVideo(channelId, FastVideoInviteMsg.CMD, deal).toObservable()
                .subscribe(new ResultCallback<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onSuccess(Map<String, String> data) {
                        if (view != null) {
                            // A null map yields null instead of throwing, and a missing
                            // call_version key also gives null.
                            view.onWebUrl(data == null ? null : data.get("call_version"));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (view != null) {
                            view.onWebTitle(msg);
                        }
                    }
                });
    }

    /**
     * Clearing disposes the pending request. Unlike dispose, clear leaves the container usable, so
     * a later replyInvite can still add to it.
     */
    public void detachView() {
        view = null;
        subscriptions.clear();
    }
}
