/*
 * Presenter for the call-end screen that runs network requests and passes their results to the
 * attached view. Each request is turned into a buffered Flowable and subscribed with a
 * ResponseCallback. The subscription is then handed to addSubscribe.
 */
package com.netease.nim.rabbit.mvp.presenter;

import app.api.CallEndApi;
import app.api.ApiService;

import com.netease.nim.rabbit.mvp.AvCallEndMvpView;
import com.dalretec.modellib.data.model.AvCallEndResult;

import io.reactivex.BackpressureStrategy;
import mvp.MvpPresenter;

import app.net.BaseResponse;
import app.net.ResponseCallback;

public class AvCallEndPresenter extends MvpPresenter<AvCallEndMvpView> {

    public AvCallEndPresenter(AvCallEndMvpView baseView) {
        super(baseView);
    }


    /**
     * Sends a follow request for userId. Both outcomes only run the base callback, so the view
     * hears nothing either way.
     */
    public void focus(String userId){
        addSubscribe(ApiService.addFollow(userId)
                .toFlowable(BackpressureStrategy.BUFFER).subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onSafeNext(BaseResponse data) {
                        super.onSafeNext(data);

                    }
                }));
    }


    /**
     * 通话结束的一些数据
     */
    public void getEndData(String userId, String targetId, String nickName,
                           String callType, String headImage) {
        // All five values go straight to the request; the view receives either the result or the
        // error text as a tip.
        addSubscribe(CallEndApi.getCallEndData(userId, targetId, nickName, callType, headImage)
                .toFlowable(BackpressureStrategy.BUFFER).subscribeWith(new ResponseCallback<AvCallEndResult>() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // mView can be null here, so both callbacks check it before forwarding.
                        if (mView != null) {
                            mView.onTipMsg(msg);
                        }
                    }

                    @Override
                    public void onSafeNext(AvCallEndResult o) {
                        super.onSafeNext(o);
                        if (mView != null) {
                            mView.getEndDataSuccess(o);
                        }
                    }
                }));
    }

}
