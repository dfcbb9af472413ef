/*
 * Fetches one user's profile and hands it to the view's showGiftSender; an error message goes to
 * onTipMsg instead.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.UserInfo;

import app.api.ApiService;
import app.net.ResultCallback;
import app.social.view.MyGiftView;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import mvp.MvpPresenter;

/**
 * Loads one user's profile for the user video/photo screen.
 */
public class FriendPresenter extends MvpPresenter<MyGiftView> {

    public FriendPresenter(MyGiftView view) {
        super(view);
    }

    /**
     * Fetches the user's info; with save set it is also stored as the current user's.
     */
    public void loadFriend(String friendId, boolean save) {
        // Both calls yield a UserInfo, so one callback handles whichever request save picks.
        Observable<UserInfo> request = save ? ApiService.loadUserInfo(friendId) : ApiService.fetchUserInfo(friendId);
        request.subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is registered as soon as the request starts, so it is held with
                // the presenter's other subscriptions even before a result.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (mView != null) {
                    mView.showGiftSender(userInfo);
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.onTipMsg(msg);
                }
            }
        });
    }
}
