package com.jaltarel.gchat.mvp.presenter;

import app.api.ApiService;
import app.net.BaseResponse;
import app.net.ResponseCallback;

/**
 * Reports clicks on the home float ad to the ad's callback address.
 */
public class FloatAdPresenter {

    public void reportCallback(String url) {
        ApiService.fetchUrl(url).subscribeWith(new ResponseCallback<BaseResponse>());
    }
}
