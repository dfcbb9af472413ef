/*
 * Fetches one page of recommended users through getFriends using the caller's offset and size. The
 * list goes to showFriendsOnline, or the error text to onTipMsg. The presenter keeps no offset, so
 * the caller must advance it: after a call at offset 0 with size 20, the next page is offset 20.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.Friend;

import java.util.List;

import app.api.ApiRepository;
import app.net.ResponseCallback;
import app.social.view.FriendsOnlineView;
import mvp.MvpPresenter;

/**
 * Loads the next batch of the home page's recommended users (index top).
 */
public class RecommendFriendPresenter extends MvpPresenter<FriendsOnlineView> {

    public RecommendFriendPresenter(FriendsOnlineView view) {
        super(view);
    }

    public void loadRecommendFriends(int offset, int size) {
        addSubscribe(ApiRepository.getFriends(offset, size)
                .subscribeWith(new ResponseCallback<List<Friend>>() {
                    @Override
                    public void onSafeNext(List<Friend> friends) {
                        // Each path checks mView, so a result that arrives with no view set is
                        // dropped.
                        if (mView != null) {
                            mView.showFriendsOnline(friends);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.onTipMsg(msg);
                        }
                    }
                }));
    }
}
