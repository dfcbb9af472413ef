/*
 * Runs one download per start request on its own background thread, writing the body fetched from
 * the "url" extra to the file named by the "path" extra. Progress leaves that thread through
 * report, which posts to the main thread and reads the listener from DownLoadUtil.instance only
 * when the post runs, so whichever listener is set at that moment receives the value. When its
 * download ends, each start request stops the service with its own startId.
 */
package com.jaltarel.gchat.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.jaltarel.gchat.download.utils.DownLoadUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (the new APK) with OkHttp and reports the percentage to DownLoadUtil's listener,
 * or -1 when the download failed (a partial file is deleted).
 */
public class DownFileService extends Service {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PATH = "path";

    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Bound to the main looper, so every listener call runs on the UI thread in the order the
     * values were reported.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent gets no download; the start is acknowledged and the service is told to
        // stop.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra(EXTRA_URL);
        final String path = intent.getStringExtra(EXTRA_PATH);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, path);
                // stopSelf(startId) stops the service only if no later start request has arrived,
                // so a second download started meanwhile keeps running.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, String path) {
        File file = new File(path);
        Response response = null;
        OutputStream os = null;
        try {
            // A URL that OkHttp cannot parse, null included, throws here and ends in the catch
            // with -1.
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                report(-1);
                return;
            }
            // contentLength is -1 when the server sends no length; then no percentages go out and
            // the listener sees only 100 or -1.
            long total = body.contentLength();
            InputStream is = body.byteStream();
            os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                done += length;
                if (total > 0) {
                    // Counted in long so done * 100 cannot overflow on large files. Example: total
                    // 50000, one 8192-byte read gives 819200 / 50000 = 16, two reads give 32; each
                    // value goes out once, and 100 is held back until the streams are closed.
                    int progress = (int) (done * 100 / total);
                    if (progress != last && progress < 100) {
                        last = progress;
                        report(progress);
                    }
                }
            }
            os.flush();
            os.close();
            is.close();
            response.close();
            report(100);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure mid-stream removes the partly written file before -1 is reported.
            file.delete();
            report(-1);
        } finally {
            // Streams already closed in the try are closed again here; closeQuietly skips null and
            // swallows errors, so an early failure with os still null and a repeated close both
            // pass without replacing the reported result.
            closeQuietly(os);
            closeQuietly(response);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    private void report(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProgressListener listener = DownLoadUtil.instance.progressListener;
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
    }
}
