/*
 * View contract for a call screen, adding session fetch and verification results, the other user's
 * profile, a dice value, a follow success callback and a Context to the call-signalling view.
 */
package com.netease.nim.rabbit.mvp;

import android.content.Context;

import androidx.annotation.StringRes;

import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;

public interface AvCallMvpView extends AvCallNimMvpView {
    void getSessionSuccess(JoinInfo joinInfo);

    void getSessionFailed(String msg);

    void sessionVerifySuccess(JoinInfo joinInfo);

    Context getContext();

    @Override
    void onTipMsg(@StringRes int strRes);

    @Override
    void onTipMsg(String msg);

    void getOtherUserSuccess(UserInfo userInfo);

    void getOtherUserFailed(String msg);

    void getDiceSuccess(String dice);

    void focusSuccess();
}
