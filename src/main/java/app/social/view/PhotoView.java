/*
 * Declares callbacks for an MPhotoList, a photo deleted by URL, an error message and a selection
 * message.
 */
package app.social.view;

import com.dalretec.modellib.data.model.MPhotoList;

import mvp.MvpView;

/**
 * 相册
 */

public interface PhotoView extends MvpView {
    void showPhotoList(MPhotoList mPhotoList);
    void onPhotoDeleted(String url);
    void onPhotoError(String msg);
    void onPhotoSelected(String msg);
}
