package logupload;

import java.io.File;

import mvp.MvpView;

/**
 * What the IM log upload reports: the files found, none found, the upload done; failures through onTipMsg.
 */
public interface LogUploadView extends MvpView {
    void onUploadFinish();

    void onNoLogFile();

    void onUploadFiles(File[] files);
}
