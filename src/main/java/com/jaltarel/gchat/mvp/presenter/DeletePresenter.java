package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.MPhotoList;

import app.api.ApiService;
import app.net.ResultCallback;
import app.social.view.PhotoView;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The album screens' requests. An uploaded picture's url goes to onPhotoSelected and then to
 * onPhotoError (where the manage screen saves it into the album); a saved or trimmed album comes
 * back through showPhotoList; failures through onPhotoDeleted with their message.
 */
public class DeletePresenter {
    private PhotoView view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void attachView(PhotoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void uploadPhoto(String path) {
        Observable<String> upload = ApiService.uploadPicture(path);
        if (upload == null) {
            if (view != null) {
                view.onPhotoDeleted("图片不存在");
            }
            return;
        }
        upload.subscribe(new ResultCallback<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onSuccess(String url) {
                if (view != null) {
                    view.onPhotoSelected(url);
                    view.onPhotoError(url);
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.onPhotoDeleted(msg);
                }
            }
        });
    }

    /**
     * Sends the album entries (JSON of ManageList) to be stored.
     */
    public void savePhotoList(String photoListJson) {
        setAlbum(photoListJson);
    }

    /**
     * Sends the album left after a deletion (JSON of ManageList) to be stored.
     */
    public void deletePhotos(String photoListJson) {
        setAlbum(photoListJson);
    }

    private void setAlbum(String photoListJson) {
        ApiService.setAlbum(photoListJson).subscribe(new ResultCallback<MPhotoList>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onSuccess(MPhotoList photos) {
                if (view != null) {
                    view.showPhotoList(photos);
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.onPhotoDeleted(msg);
                }
            }
        });
    }
}
