/*
 * Loads two member lists for a club room and hands each to a different view method: recently
 * active users go to showMsgUsers, the full member list to showMoreMsgUsers. The active list is
 * fetched straight from the API interface and decoded by RespTransformer with a TypeToken, because
 * a generic List type cannot be named by a class literal. The full list comes from ApiRepository
 * already decoded.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.net.ApiGenerator;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.NearbyApi;
import app.api.ApiRepository;
import app.net.RespTransformer;
import app.net.ResponseCallback;
import app.social.view.MsgUserView;
import io.reactivex.BackpressureStrategy;
import mvp.MvpPresenter;

/**
 * A club room's members: the recently active ones and the whole list.
 */
public class ClubMemberPresenter extends MvpPresenter<MsgUserView> {

    public ClubMemberPresenter(MsgUserView view) {
        super(view);
    }

    /**
     * There is no onError override, so a failure here shows no tip on the view.
     */
    public void loadActiveMembers(String clubId) {
        addSubscribe(ApiGenerator.create(NearbyApi.class).getClubActiveUsers(clubId)
                .compose(RespTransformer.<List<MsgUserInfo>>getInstance(new TypeToken<List<MsgUserInfo>>() {
                }.getType()))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<List<MsgUserInfo>>() {
                    @Override
                    public void onSafeNext(List<MsgUserInfo> users) {
                        if (mView != null) {
                            mView.showMsgUsers(users);
                        }
                    }
                }));
    }

    /**
     * Unlike the active list, failures here are reported to the view through onTipMsg.
     */
    public void loadClubMembers(String clubId) {
        addSubscribe(ApiRepository.getClubMemberList(clubId)
                .subscribeWith(new ResponseCallback<List<MsgUserInfo>>() {
                    @Override
                    public void onSafeNext(List<MsgUserInfo> users) {
                        if (mView != null) {
                            mView.showMoreMsgUsers(users);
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
