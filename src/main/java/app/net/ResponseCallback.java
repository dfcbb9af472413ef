package app.net;

import com.dalretec.modellib.net.ApiErrorMessages;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives a Flowable answer: each item in onSafeNext, where an exception thrown by the screen's
 * code is caught and logged instead of ending the stream; a failure as the message to show.
 */
public class ResponseCallback<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
        try {
            onSafeNext(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSafeNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiErrorMessages.getErrorMessage(e));
    }

    public void onError(String msg) {
    }

    @Override
    public void onComplete() {
    }
}
