/*
 * Wraps four greeting requests on ApiService in the same pattern. Each runs on the io scheduler,
 * answers on the main thread, hands its disposable to addSubscribe in onSubscribe, and turns
 * errors into text with ApiErrorMessages. The list load passes on the returned list, and the
 * upload passes on the returned "url" together with the caller's file. Add and delete echo back
 * only the caller's own arguments. List errors go to showSayHelloError, and all the others go to
 * onTipMsg.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.net.BaseResponse;
import app.social.view.SayHelloView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.dalretec.modellib.net.ApiErrorMessages;
import mvp.MvpPresenter;
import reactive.ResultObserver;

/**
 * Loads, adds and deletes the user's greeting entries (text, audio, image) and uploads greeting
 * images; results go to the SayHelloView.
 */
public class SayHelloPresenter extends MvpPresenter<SayHelloView> {

    public SayHelloPresenter(SayHelloView view) {
        super(view);
    }

    /**
     * Unlike the other three calls, a failure here goes to showSayHelloError instead of onTipMsg.
     */
    public void loadSayHelloList(String mediatype) {
        ApiService.getAutoSayHelloList(mediatype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<SetSayHelloInfo>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<SetSayHelloInfo> list) {
                        if (mView != null) mView.showSayHelloList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.showSayHelloError(ApiErrorMessages.getErrorMessage(e));
                    }
                });
    }

    /**
     * The arguments are final because the success callback echoes them to onSayHelloSent; the
     * answer map itself is never read.
     */
    public void sendSayHello(final String content, final String mediatype, final String url, final long duration) {
        ApiService.addAutoSayHello(content, mediatype, url, duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Map<String, String>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Map<String, String> result) {
                        if (mView != null) mView.onSayHelloSent(content, mediatype, url, duration);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.onTipMsg(ApiErrorMessages.getErrorMessage(e));
                    }
                });
    }

    /**
     * position is not sent to the server; it only comes back through showSayHelloCount after the
     * delete succeeds.
     */
    public void deleteSayHello(String id, final int position) {
        ApiService.deleteAutoSayHello(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.showSayHelloCount(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.onTipMsg(ApiErrorMessages.getErrorMessage(e));
                    }
                });
    }

    /** Uploads a greeting image; the view gets its URL and the file. */
    public void uploadSayHelloAudio(final File file) {
        // The upload goes through uploadAvatarFile, and the URL is read from the answer's "url"
        // key; a map without that key passes null to onFileUploaded.
        ApiService.uploadAvatarFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Map<String, String>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Map<String, String> result) {
                        if (mView != null) mView.onFileUploaded(result.get("url"), file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.onTipMsg(ApiErrorMessages.getErrorMessage(e));
                    }
                });
    }
}
