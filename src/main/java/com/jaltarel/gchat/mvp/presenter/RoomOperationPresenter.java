package com.jaltarel.gchat.mvp.presenter;

import app.api.ApiRepository;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.social.view.TaskView;

import mvp.MvpPresenter;

public class RoomOperationPresenter extends MvpPresenter<TaskView> {
    public RoomOperationPresenter(TaskView taskView) {
        super(taskView);
    }

    /**
     * On success the view gets onTaskDone. On failure it gets onTipMsg with the error text.
     */
    public void submit(String operation, String target, String roomId, String reason){
        addSubscribe(ApiRepository.submitLiveAction(operation, target, roomId, reason)
                .applySchedulers()
                .subscribe(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getErrorView().onTipMsg(msg);
                    }

                    @Override
                    public void onSafeNext(BaseResponse o) {
                        super.onSafeNext(o);
                        getSuccessView().onTaskDone();
                    }
                })
        );
    }

    /**
     * Both getters return the same view.
     */
    private TaskView getErrorView(){
        return mView;
    }


    private TaskView getSuccessView() {
        return mView;
    }
}
