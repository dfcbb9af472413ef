/*
 * One shared instance links the caller and DownFileService: setProgressListener stores the
 * listener that the service reads on the main thread, download picks the target file and starts
 * the service, and installApk later hands that same file to the package installer.
 */
package com.jaltarel.gchat.download.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.jaltarel.gchat.download.DownFileService;

import java.io.File;

/**
 * Starts the APK download in DownFileService and opens the installer for the downloaded file.
 */
public class DownLoadUtil {

    /**
     * The service reads only this instance, so a listener set on any other instance is never
     * called.
     */
    public static final DownLoadUtil instance = new DownLoadUtil();

    public DownFileService.ProgressListener progressListener;
    public File apkFile;

    public DownLoadUtil setProgressListener(DownFileService.ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void download(Context context, String url) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The same name every time, so each download overwrites the previous file.
        apkFile = new File(dir, "update.apk");
        Intent intent = new Intent(context, DownFileService.class);
        intent.putExtra(DownFileService.EXTRA_URL, url);
        intent.putExtra(DownFileService.EXTRA_PATH, apkFile.getAbsolutePath());
        context.startService(intent);
    }

    public void installApk(Context context) {
        // The file exists as soon as the service opens it for writing, so this check does not show
        // that a download finished; progress 100 does.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a plain file URI cannot be handed to another app, so a content URI
            // comes from a FileProvider with the authority package name plus ".fileprovider", and
            // read access is granted.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
