/*
 * Sends a club's name and notice to the server in one update call. Success is signalled through
 * onUpgradeClick and failure through onTipMsg.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.net.ApiGenerator;

import api.NearbyApi;
import app.net.BaseResponse;
import app.net.RespTransformer;
import app.net.ResponseCallback;
import app.social.view.UpgradeClickView;
import io.reactivex.BackpressureStrategy;
import mvp.MvpPresenter;

/**
 * Saves a club's name or notice (the one not changed is sent as null).
 */
public class ClubTextEditPresenter extends MvpPresenter<UpgradeClickView> {

    public ClubTextEditPresenter(UpgradeClickView view) {
        super(view);
    }

    /**
     * The arguments go out in the order roomId, name, notice. The raw response passes through
     * RespTransformer with BaseResponse before the callback sees it.
     */
    public void updateClubInfo(String roomId, String name, String notice) {
        addSubscribe(ApiGenerator.create(NearbyApi.class).updateClub(roomId, name, notice)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        if (mView != null) {
                            mView.onUpgradeClick();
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
