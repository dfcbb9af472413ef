/*
 * Fills the gift sheet with two independent requests started together: one for the user's account
 * and one for the gift shop list. Neither waits on the other, so showAccount and showShop may
 * arrive in either order. One request can fail while the other succeeds, and each failure goes to
 * onTipMsg.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import java.util.List;

import app.api.ChargeRepository;
import app.api.GiftRepository;
import app.net.ResponseCallback;
import app.social.view.GiftShopView;
import mvp.MvpPresenter;

/**
 * Loads the live-room gift sheet: the user's account (stored copy first, then the server's) and
 * the gift shop pages for the session source and receiver.
 */
public class GiftPresenter extends MvpPresenter<GiftShopView> {

    public GiftPresenter(GiftShopView view) {
        super(view);
    }

    public void loadAccount(String sessionSource, String receiverId) {
        // sessionSource and receiverId are used only by the shop request; the account request
        // takes just the flag true.
        addSubscribe(ChargeRepository.loadAccount(true).subscribeWith(new ResponseCallback<MyAccount>() {
            @Override
            public void onSafeNext(MyAccount account) {
                if (mView != null) mView.showAccount(account);
            }

            @Override
            public void onError(String msg) {
                if (mView != null) mView.onTipMsg(msg);
            }
        }));
        // Subscribed right after the account request, not after its result, so both requests run
        // at the same time.
        addSubscribe(GiftRepository.fetchGiftShopInfo(sessionSource, receiverId).subscribeWith(new ResponseCallback<List<GiftShopInfo>>() {
            @Override
            public void onSafeNext(List<GiftShopInfo> list) {
                if (mView != null) mView.showShop(list);
            }

            @Override
            public void onError(String msg) {
                if (mView != null) mView.onTipMsg(msg);
            }
        }));
    }
}
