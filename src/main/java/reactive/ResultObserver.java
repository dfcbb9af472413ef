package reactive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the result of an Observable, or its failure.
 */
public abstract class ResultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public void onComplete() {
    }
}
