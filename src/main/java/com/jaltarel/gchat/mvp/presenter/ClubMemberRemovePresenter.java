/*
 * Asks the server to remove members from a club room. Success is reported through onActionDone and
 * failure through onTipMsg with the message.
 */
package com.jaltarel.gchat.mvp.presenter;

import app.api.ApiRepository;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.social.view.ActionView;
import mvp.MvpPresenter;

/**
 * Removes members (their ids joined in one string) from a club.
 */
public class ClubMemberRemovePresenter extends MvpPresenter<ActionView> {

    public ClubMemberRemovePresenter(ActionView view) {
        super(view);
    }

    /**
     * userIds is passed through as one string. It is neither split nor checked here, so the caller
     * must build it in the form kickClubMembers expects.
     */
    public void removeMembers(String roomId, String userIds) {
        addSubscribe(ApiRepository.kickClubMembers(roomId, userIds)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        if (mView != null) {
                            mView.onActionDone();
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
