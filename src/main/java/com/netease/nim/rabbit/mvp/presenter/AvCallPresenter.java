package com.netease.nim.rabbit.mvp.presenter;

import com.netease.nim.rabbit.mvp.AvCallMvpView;

import mvp.MvpPresenter;

/**
 * Presenter of a one-to-one call screen; the call's control overlays keep a reference to it.
 */
public class AvCallPresenter extends MvpPresenter<AvCallMvpView> {

    public AvCallPresenter(AvCallMvpView view) {
        super(view);
    }
}
