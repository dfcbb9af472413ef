/*
 * Joins the chosen user ids into one comma-separated string and sends them in a single sayHello
 * call, together with the text, the current time in seconds and the fixed value "fullscreen". The
 * result or the error message goes to the view. Closing the dialog reports completion through
 * onGreetSent without sending any request.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.GreetHelloResult;

import java.util.List;

import app.api.ApiRepository;
import app.net.ResultCallback;
import app.social.view.GreetView;
import mvp.MvpPresenter;

/**
 * Sends one greeting text to several users at once (the batch greeting dialog).
 */
public class GreetPresenter extends MvpPresenter<GreetView> {

    public GreetPresenter(GreetView view) {
        super(view);
    }

    /**
     * The ids go as one comma-separated "userids" value.
     */
    public void sendGreet(List<Long> userIds, String content) {
        // TextUtils.join gives "" for an empty list; for example [12, 34] becomes "12,34".
        String ids = TextUtils.join(",", userIds);
        // The timestamp is in Unix seconds: 1700000000123 ms / 1000 = 1700000000.
        ApiRepository.sayHello(ids, content, String.valueOf(System.currentTimeMillis() / 1000), "fullscreen")
                .subscribe(new ResultCallback<GreetHelloResult>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Subscribing with an observer returns nothing, so onSubscribe is the only
                        // place where the disposable can be handed to addSubscribe.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(GreetHelloResult result) {
                        if (mView != null) {
                            mView.showGreetResult(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.onTipMsg(msg);
                        }
                    }
                });
    }

    /**
     * Closing without sending: the view is told it is done.
     */
    public void onCloseClick() {
        if (mView != null) {
            mView.onGreetSent();
        }
    }
}
