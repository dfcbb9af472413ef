/*
 * Declares one callback that takes a TPUserInfo with an int position.
 */
package app.social.view;

import com.dalretec.modellib.data.model.TPUserInfo;

import mvp.MvpView;

public interface TPUserView extends MvpView {
    void showTPUser(int position, TPUserInfo info);
}
