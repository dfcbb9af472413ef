/*
 * Declares callbacks that mark upload start and finish and pass on an array of files.
 */
package app.social.view;

import java.io.File;

import mvp.MvpView;

public interface UploadView extends MvpView {
    void onUploadFiles(File[] files);
    void onUploadFinish();
    void onUploadStart();
}
