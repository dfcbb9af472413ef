/*
 * Base activity that owns one loading dialog for subclasses to show, update and dismiss. Callers
 * on other threads are detected by comparing against the main looper's thread and reposted with
 * runOnUiThread, so the dialog is only created and shown on the UI thread. onDestroy dismisses any
 * dialog still held.
 */
package com.dalretec.record.activity;

import app.dialog.LoadingDialog;

import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.pingan.baselibs.base.RootActivity;

public class RecordBaseActivity extends RootActivity {

    public LoadingDialog loadingDialog;

    public boolean isDialogShowing(){
        // Checks isShowing because dismissLoading leaves the field set.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @RequiresApi(api = 17)
    public void showLoading(final String message, final boolean cancelable) {
        // isDestroyed needs API 17, hence the annotation.
        if (isDestroyed()) {
            return;
        }
        // Closes any earlier dialog so only one is tracked and visible.
        dismissLoading();
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadingDialog = new LoadingDialog(this, message, cancelable);
            loadingDialog.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = new LoadingDialog(RecordBaseActivity.this, message, cancelable);
                    loadingDialog.show();
                }
            });
        }
    }

    public void showLoadingMessage(final String message) {
        // Keeps the current dialog and only changes its text unless none exists or it was
        // dismissed; off the main thread, creation is left to the posted runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()
                && (loadingDialog == null || loadingDialog.isDismissed())) {
            loadingDialog = new LoadingDialog(this);
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog == null || loadingDialog.isDismissed()) {
                        loadingDialog = new LoadingDialog(RecordBaseActivity.this);
                    }
                    loadingDialog.setMessage(message);
                    loadingDialog.show();
                }
            });
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
