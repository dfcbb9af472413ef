/*
 * Runs two separate loads for the mine tab. The menu entity from AppInitRepository goes to
 * showMineMenu, and its errors go to onTipMsg. The user's extra info from ApiService goes to
 * showUserExtInfo. The menu request hands over its disposable in onSubscribe, and the extra-info
 * request hands over the value subscribeWith returns; both end in addSubscribe.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;

import app.api.ApiService;
import app.api.AppInitRepository;
import app.net.ResponseCallback;
import app.net.ResultCallback;
import app.social.view.MineView;
import io.reactivex.disposables.Disposable;
import mvp.MvpPresenter;

/**
 * Loads the mine tab's server menu and the current user's menu extras (balance, earnings, tips).
 */
public class MinePresenter extends MvpPresenter<MineView> {

    public MinePresenter(MineView view) {
        super(view);
    }

    /**
     * Subscribing with an observer returns nothing, so onSubscribe is where the disposable is
     * registered.
     */
    public void loadMineMenu() {
        AppInitRepository.fetchMineMenu()
                .subscribe(new ResultCallback<MineMenuEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(MineMenuEntity entity) {
                        if (mView != null) mView.showMineMenu(entity);
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) mView.onTipMsg(msg);
                    }
                });
    }

    /**
     * The server answers for the signed-in user; userid names whose extras the screen shows.
     */
    public void loadUserExtInfo(String userid) {
        // No onError override here, so a failure is left to ResponseCallback's own handling and
        // the view hears nothing from this presenter.
        addSubscribe(ApiService.fetchUserExtInfo()
                .subscribeWith(new ResponseCallback<UserExtInfo>() {
                    @Override
                    public void onSafeNext(UserExtInfo extInfo) {
                        if (mView != null) mView.showUserExtInfo(extInfo);
                    }
                }));
    }
}
