package app.net;

import com.dalretec.modellib.net.ApiErrorMessages;

import reactive.ResultObserver;

/**
 * Receives an Observable answer: its result, or the message of its failure.
 */
public abstract class ResultCallback<T> extends ResultObserver<T> {

    @Override
    public void onError(Throwable e) {
        onError(ApiErrorMessages.getErrorMessage(e));
    }

    public abstract void onError(String msg);

    /**
     * Callers that only care about failures leave the result unhandled.
     */
    @Override
    public void onSuccess(T t) {
    }
}
