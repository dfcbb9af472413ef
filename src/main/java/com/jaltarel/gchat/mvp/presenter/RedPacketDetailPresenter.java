/*
 * Requests the detail of one red packet by id, together with a Unix-seconds timestamp. The result
 * goes to showRedPacket, or the error text to onTipMsg; the subscription is handed to
 * addSubscribe.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.RedPacketDetailResult;

import app.api.ApiService;
import app.net.ResponseCallback;
import app.social.view.RedPacketView;
import mvp.MvpPresenter;

/**
 * Loads who opened a red packet and how much each got.
 */
public class RedPacketDetailPresenter extends MvpPresenter<RedPacketView> {

    public RedPacketDetailPresenter(RedPacketView view) {
        super(view);
    }

    public void getRedPacketDetail(String redPacketId) {
        // The timestamp is taken at call time, so each request carries a fresh value;
        // 1700000000456 ms becomes "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        addSubscribe(ApiService.fetchRedPacketDetail(redPacketId, timestamp)
                .subscribeWith(new ResponseCallback<RedPacketDetailResult>() {
                    @Override
                    public void onSafeNext(RedPacketDetailResult result) {
                        if (mView != null) mView.showRedPacket(result);
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) mView.onTipMsg(msg);
                    }
                }));
    }
}
