/*
 * Drives a record-then-save flow. The record button toggles on whether recorder is set and asks
 * for the microphone permission before each start; save stops any running recording, checks the
 * file and sends it. startRecording sets the recorder, file and start time, and stopRecording
 * fills durationMs or drops the file; save reads both. Saving chains an upload, whose returned url
 * goes into the add call, and on success hands the result to the caller. On failure the save
 * button is enabled again so the user can retry.
 */
package com.netease.nim.uikit.rabbit.common_words;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Button;

import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.hjq.permissions.Permission;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import app.api.ApiService;
import app.net.ResultCallback;
import app.util.PermissionUtils;
import app.util.ToastUtils2;
import io.reactivex.Observable;

/**
 * Records a short audio greeting into the cache dir, uploads it and adds it as an "audio" greeting
 * (to the auto list when ACTION_ADD_AUDIO is "auto_set_say_hello"), then finishes with RESULT_OK
 * and the new SetSayHelloInfo under EXTRA_RESULT_AUDIO. Its content is the length in milliseconds.
 */
public class AddAudioWordActivity extends BaseActivity {
    public static final String ACTION_ADD_AUDIO = "action_add_audio";
    public static final String EXTRA_RESULT_AUDIO = "extra_result_audio";
    /**
     * Passed to setMaxDuration, so a recording stops itself at 60 s through the info listener.
     */
    public static final int MAX_DURATION_MS = 60 * 1000;

    public Button tvRecord;
    public Button tvSave;
    public MediaRecorder recorder;
    public File audioFile;
    public long startedAt;
    public long durationMs;
    /**
     * When true, save calls addAutoSayHello instead of addSayHello.
     */
    public boolean autoSayHello;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_audio_word;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.add_audio_title));
        setBack();
        autoSayHello = "auto_set_say_hello".equals(getIntent().getStringExtra(ACTION_ADD_AUDIO));
        tvRecord = findViewById(R.id.tv_record);
        tvSave = findViewById(R.id.tv_save);
        tvRecord.setOnClickListener(v -> {
            // recorder is non-null exactly while recording, so one button both starts and stops.
            if (recorder != null) stopRecording();
            else requestRecording();
        });
        tvSave.setOnClickListener(v -> save());
    }

    @Override
    public void initDo() {

    }

    public void requestRecording() {
        // Recording starts only from onRequestSuccess. A refusal shows a toast with the permission
        // name and leaves the state unchanged.
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestSuccess() {
                startRecording();
            }

            @Override
            public void onRequestFail(String permissionName) {
                ToastUtils2.showToast(getString(R.string.add_audio_permission, permissionName));
            }
        }, Collections.singletonList(Permission.RECORD_AUDIO));
    }

    public void startRecording() {
        // Each take replaces the previous file, so only the latest one stays in the cache dir.
        if (audioFile != null) audioFile.delete();
        // The current time in the name gives each take its own file, for example
        // say_hello_<millis>.aac.
        audioFile = new File(getCacheDir(), "say_hello_" + System.currentTimeMillis() + ".aac");
        // Reset so that a take which fails to stop doesn't keep the previous take's length.
        durationMs = 0;
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the encoder and file, all
        // before prepare; calling them out of order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(audioFile.getAbsolutePath());
        recorder.setMaxDuration(MAX_DURATION_MS);
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stopRecording();
        });
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            audioFile.delete();
            audioFile = null;
            ToastUtils2.showToast(getString(R.string.add_audio_failed));
            return;
        }
        // Taken only after start succeeds; stopRecording measures the length from here.
        startedAt = SystemClock.elapsedRealtime();
        tvRecord.setText(R.string.add_audio_stop);
    }

    public void stopRecording() {
        // save calls this every time, so a call made while not recording must do nothing.
        if (recorder == null) return;
        try {
            recorder.stop();
            // The length is the elapsed time between start and stop. For example, a start at
            // 10,000 ms and a stop at 13,500 ms give 3500.
            durationMs = SystemClock.elapsedRealtime() - startedAt;
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded; that file holds no audio.
            audioFile.delete();
            audioFile = null;
            ToastUtils2.showToast(getString(R.string.add_audio_failed));
        }
        // Released on both paths, so recorder is never left set after a stop.
        recorder.release();
        recorder = null;
        tvRecord.setText(R.string.add_audio_start);
    }

    public void save() {
        stopRecording();
        final File file = audioFile;
        // Rejects a missing file, a file that no longer exists, or a zero-byte file, such as one
        // left by a failed stop.
        if (file == null || !file.isFile() || file.length() == 0) {
            ToastUtils2.showToast(getString(R.string.add_audio_none));
            return;
        }
        // Copied before the upload starts, so the values sent and returned don't follow later
        // changes to durationMs.
        final String content = String.valueOf(durationMs);
        final SetSayHelloInfo info = new SetSayHelloInfo();
        // Disabled so a second tap can't start a second upload. Only onError enables it again,
        // since success finishes the screen.
        tvSave.setEnabled(false);
        ApiService.uploadVideoFile(file)
                .flatMap(uploaded -> {
                    String url = uploaded.get("url");
                    // A missing url ends the chain with an error, which reaches onError and shows
                    // as a toast.
                    if (TextUtils.isEmpty(url)) {
                        return Observable.<Map<String, String>>error(new Throwable(getString(R.string.add_audio_upload_failed)));
                    }
                    // The same info object is filled in two steps: the url here, the rest in
                    // onSuccess.
                    info.url = url;
                    return autoSayHello
                            ? ApiService.addAutoSayHello(content, "audio", url, file.length())
                            : ApiService.addSayHello(content, "audio", url, file.length());
                })
                .subscribe(new ResultCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> added) {
                        info.id = added.get("id");
                        info.mediatype = "audio";
                        info.content = content;
                        info.delete = "0";
                        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT_AUDIO, info));
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        // The toast shows either way, but the button is touched only while the
                        // screen exists.
                        if (!isDestroyed()) tvSave.setEnabled(true);
                        ToastUtils2.showToast(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases a recorder that is still running when the screen closes, for example on back
        // during a take.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
