/*
 * Callbacks for the call-end screen: tip messages by string resource or text, and the loaded
 * end-of-call result.
 */
package com.netease.nim.rabbit.mvp;

import androidx.annotation.StringRes;

import com.dalretec.modellib.data.model.AvCallEndResult;

import mvp.MvpView;

public interface AvCallEndMvpView extends MvpView {
    void onTipMsg(@StringRes int strRes);

    @Override
    void onTipMsg(String msg);

    void getEndDataSuccess(AvCallEndResult endResult);

}
