package mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Drives one view; the requests it starts end when the view goes (detachView).
 */
public class MvpPresenter<V extends MvpView> {
    protected V mView;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public MvpPresenter(V view) {
        this.mView = view;
    }

    protected void addSubscribe(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void detachView() {
        mView = null;
        subscriptions.clear();
    }
}
