/*
 * Creates a club, then requests the init info of the room the server gave it. The create answer is
 * chained into the init request through its roomid, so the init call runs only after creation
 * succeeds. The init info reaches the view as a JSON string through showHint. A failure at either
 * step reaches onTipMsg.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.club.ClubCreateInfo;
import com.dalretec.modellib.data.model.club.ClubInitInfo;

import app.api.ApiRepository;
import app.net.ResponseCallback;
import app.social.view.HintView;
import app.util.GsonUtils;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import mvp.MvpPresenter;

/**
 * Creates a club with its name and icon, then gets the new room's init info, which the view
 * opens the room with.
 */
public class ClubCreatePresenter extends MvpPresenter<HintView> {

    public ClubCreatePresenter(HintView view) {
        super(view);
    }

    /**
     * A null or empty iconPath picks the name-only overload, because TextUtils.isEmpty treats both
     * the same way.
     */
    public void createClub(String name, String iconPath) {
        // Without a picked icon the club is created from its name alone.
        Observable<ClubCreateInfo> create = TextUtils.isEmpty(iconPath)
                ? ApiRepository.createClub(name) : ApiRepository.createClub(name, iconPath);
        addSubscribe(create
                .flatMap(new Function<ClubCreateInfo, ObservableSource<ClubInitInfo>>() {
                    @Override
                    public ObservableSource<ClubInitInfo> apply(ClubCreateInfo info) {
                        // The roomid from the create answer keys the init request. If creation
                        // fails, flatMap never runs and the error goes straight to onError.
                        return ApiRepository.initClub(info.roomid);
                    }
                })
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<ClubInitInfo>() {
                    @Override
                    public void onSafeNext(ClubInitInfo info) {
                        if (mView != null) {
                            // The view gets the whole init info serialized to JSON, not the object
                            // itself.
                            mView.showHint(GsonUtils.toJson(info));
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
