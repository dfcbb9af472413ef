/*
 * Loads a club's list of applications and sends a choice on an invitation, reporting the results
 * and any error text to a ClubApplyView.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.avclub.ClubInviteOptionInfo;
import com.dalretec.modellib.data.model.club.ClubApplyResult;

import app.api.ApiRepository;
import app.net.ResponseCallback;
import app.social.view.ClubApplyView;

import mvp.MvpPresenter;

public class ClubApplyPresenter extends MvpPresenter<ClubApplyView> {
    public ClubApplyPresenter(ClubApplyView view) {
        super(view);
    }

    public void loadApplies(String clubId) {
        // Only a non-null result with a non-null applyInfoList reaches showClubApplies; otherwise
        // nothing is shown. Errors show their text through onTipMsg.
        addSubscribe(ApiRepository.getClubInviteList(clubId).subscribeWith(new ResponseCallback<ClubApplyResult>() {
            @Override
            public void onSafeNext(ClubApplyResult result) {
                super.onSafeNext(result);
                if (result != null && null != result.applyInfoList) {
                    getViewForApply().showClubApplies(result.applyInfoList);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getViewForApplyError().onTipMsg(msg);
            }
        }));
    }

    public void loadInviteOptions(String inviterId, final String userId, final int postion) {
        // The response body is not read. Success reports back the userId and postion that were
        // passed in, so the view can update that entry.
        addSubscribe(ApiRepository.chooseClubInvite(inviterId, userId).subscribeWith(new ResponseCallback<ClubInviteOptionInfo>() {
            @Override
            public void onSafeNext(ClubInviteOptionInfo result) {
                super.onSafeNext(result);
                getViewForInvite().onApplyResult(userId, postion);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getViewForInviteError().onTipMsg(msg);
            }
        }));
    }


    /**
     * All four getters return the same mView.
     */
    private ClubApplyView getViewForApply() {
        return mView;
    }

    private ClubApplyView getViewForApplyError() {
        return mView;
    }

    private ClubApplyView getViewForInvite() {
        return mView;
    }

    private ClubApplyView getViewForInviteError() {
        return mView;
    }
}
