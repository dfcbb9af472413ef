/*
 * Uploads the app's log files in the background. start() launches the service, onCreate builds a
 * LogUploadPresenter and attaches the service to it as its LogUploadView, and onHandleIntent asks
 * the presenter to process the log directory on the IntentService worker thread. Results come back
 * through the LogUploadView callbacks, and each one shows a toast on the main thread. Every
 * callback except onUploadFiles then stops the service.
 */
package com.jaltarel.gchat.service;

import core.AppContext;

import utils.FileUtils;
import app.util.ToastUtils2;
import logupload.LogUploadView;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.jaltarel.gchat.mvp.presenter.LogUploadPresenter;

import java.io.File;

public class NimLogUploadService extends IntentService implements LogUploadView {
    /**
     * Resolved once, when the class is loaded, as "<cache root>/nim/log/", using whatever context
     * AppContext holds at that moment.
     */
    public static final String logDirectory = String.format("%s/%s",
            FileUtils.getCacheRoot(AppContext.getContext()), "nim/log/");
    public LogUploadPresenter presenter;
    public Handler mainHandler;

    public NimLogUploadService() {
        super("LogUpLoad");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, NimLogUploadService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new LogUploadPresenter();
        presenter.attachView(this);
        // Tied to the main looper so that callbacks arriving on the worker thread can still show
        // toasts, which need a Looper thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Runs on the worker thread, not the UI thread. The outcome comes back through the
        // callbacks below rather than as a return value.
        presenter.uploadLogs(logDirectory);
    }

    public final void showToast(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToast(msg);
            }
        });
    }

    @Override
    public void onUploadFinish() {
        showToast("日志上传成功");
        stopSelf();
    }

    @Override
    public void onNoLogFile() {
        showToast("未获取到日志文件");
        stopSelf();
    }

    @Override
    public void onTipMsg(String msg) {
        showToast(msg);
        stopSelf();
    }

    @Override
    public void onUploadFiles(File[] files) {
        showToast("开始上传日志文件，请勿重复点击");
        // The only callback that leaves the service running. It passes the files back to the
        // presenter for the actual upload.
        presenter.uploadFiles(files);
    }
}
