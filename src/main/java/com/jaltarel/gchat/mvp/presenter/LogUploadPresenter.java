/*
 * Uploads logs in two steps driven by the view. uploadLogs lists the plain files of a directory
 * and hands them back to the view. The view then calls uploadFiles, which zips them into one
 * temporary file and posts it as a multipart part. The temporary zip is deleted after the request
 * either succeeds or fails. The view is a plain field, set by attachView and cleared by
 * detachView, and each callback checks it for null.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.net.ApiGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import api.UserApiService;
import app.net.BaseResponse;
import app.net.RespTransformer;
import app.net.ResultCallback;
import logupload.LogUploadView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the IM log files: the files of the log directory are zipped into one file and posted
 * to the error log upload.
 */
public class LogUploadPresenter {
    private LogUploadView view;

    public void attachView(LogUploadView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The files found in directory go to onUploadFiles; none found to onNoLogFile. */
    public void uploadLogs(String directory) {
        // The filter drops subdirectories. listFiles returns null when the path is not a readable
        // directory, and that case is handled below.
        File[] files = new File(directory).listFiles(File::isFile);
        // The directory is listed before the view is checked, so a missing view just ends the call
        // with no callback.
        if (view == null) {
            return;
        }
        if (files == null || files.length == 0) {
            view.onNoLogFile();
        } else {
            view.onUploadFiles(files);
        }
    }

    public void uploadFiles(File[] files) {
        final File zip;
        try {
            // A failed zip ends the call after a tip, and no request is sent.
            zip = zip(files);
        } catch (IOException e) {
            if (view != null) {
                view.onTipMsg("日志压缩失败");
            }
            return;
        }
        // The zip goes out under form field "file", with the temporary file's own name and media
        // type application/zip.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", zip.getName(),
                RequestBody.create(MediaType.parse("application/zip"), zip));
        ApiGenerator.create(UserApiService.class)
                .uploadErrorLog(part)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class))
                .subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The zip is deleted on both outcomes, so each upload's temporary zip does
                        // not pile up in the temp directory.
                        zip.delete();
                        if (view != null) {
                            view.onUploadFinish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        zip.delete();
                        if (view != null) {
                            view.onTipMsg(msg);
                        }
                    }
                });
    }

    /**
     * Writes each input file into a new temp file named "nim_log…zip", one entry per file, using
     * its bare name. A repeated name makes putNextEntry throw ZipException, which is an
     * IOException, so uploadFiles reports it as a failed zip.
     */
    private static File zip(File[] files) throws IOException {
        File zip = File.createTempFile("nim_log", ".zip");
        byte[] buffer = new byte[8192];
        // try-with-resources closes the stream, which writes the zip's central directory; the file
        // is a complete archive only after this block ends.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    // read returns -1 at end of file. Copying uses 8 KB chunks: a 20000-byte file
                    // is written as 8192 + 8192 + 3616.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
        return zip;
    }
}
