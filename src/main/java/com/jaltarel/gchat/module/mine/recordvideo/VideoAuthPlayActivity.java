/*
 * Plays a recorded video in a loop and lets the user upload it for verification or discard it.
 * Launch extras give the file path, whether the confirm/cancel tip bar shows, and whether a
 * successful upload opens the name-auth screen. onPause saves the position and stops playback,
 * onStart reloads the file, and onResume seeks back. Confirm uploads the file, then deletes it and
 * closes on success. Close or cancel opens the real-verify screen and finishes.
 */
package com.jaltarel.gchat.module.mine.recordvideo;

import app.api.CallEndApi;

import app.util.MediaUtils2;
import app.util.ToastUtils2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.demo.R;

import java.io.File;

import app.net.ResultCallback;
import app.net.BaseResponse;

import app.dialog.LoadingDialog;

import app.browser.ActivityRouter;

/**
 * @describe: 视频播放 && 名人认证
 */
public class VideoAuthPlayActivity extends FragmentActivity
        implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        View.OnClickListener {

    public VideoView videoView;

    public ImageView closeButton;

    public ImageView playButton;

    public LoadingDialog loadingDialog;
    public String videoPath = "";
    /**
     * -1 means no position is waiting to be restored; onPause stores one and onResume consumes it.
     */
    public int savedPosition = -1;

    public RelativeLayout tipLayout;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Set from the from_tag extra; 1 shows the tip bar and lets close or cancel delete the file.
     */
    public int fromTag = 0;
    public boolean nameAuth = false;

    @Override
    public void attachBaseContext(Context newBase){
        // Audio service lookups go to the application context, so the AudioManager that VideoView
        // obtains is not bound to this activity.
        ContextWrapper wrapper = new ContextWrapper(newBase){
            @Override
            public Object getSystemService(String name){
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(wrapper);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_play);
        tipLayout = findViewById(R.id.tip_layout);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        closeButton = findViewById(R.id.close_button);
        playButton = findViewById(R.id.play_button);
        videoView = findViewById(R.id.video_view);

        videoPath = getIntent().getStringExtra("video_path");
        fromTag = getIntent().getIntExtra("from_tag", 0);
        nameAuth = getIntent().getBooleanExtra("name_auth", false);
        tipLayout.setVisibility(fromTag == 1?View.VISIBLE:View.GONE);

        loadingDialog = new LoadingDialog(this);

        // The black background hides the video surface until the first frame renders, when the
        // info listener in onPrepared clears it.
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Runs on every start, including after onPause stopped playback, so the file is reopened;
        // onResume then applies any saved position.
        videoView.setVideoPath(videoPath);
        videoView.start();
        super.onStart();
    }

    @Override
    public void onPause() {
        savedPosition = videoView.getCurrentPosition();
        // stopPlayback releases the player, so the position must be read before it and the path
        // set again in onStart.
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (savedPosition >= 0) {
            videoView.seekTo(savedPosition);
            savedPosition = -1;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        videoView = null;
        playButton = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_button || id == R.id.btn_cancel) {
            // Only a recording opened with from_tag 1 and a non-empty path is deleted.
            if (fromTag == 1 && !TextUtils.isEmpty(videoPath)) {
                File file = new File(videoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            ActivityRouter.openRealVerify(this);
            finish();
        } else if (id == R.id.play_button) {

            videoView.start();
            playButton.setVisibility(View.INVISIBLE);

        } else if (id == R.id.btn_confirm) {
            //上传
            double duration = MediaUtils2.getFileSize(videoPath, 3);
            // The loading dialog is shown only for videos larger than 3 MB. Smaller ones
            // upload without it.
            if (duration > 3) {
                showLoadingAndUpload(videoPath, duration);
            }else {
                // The upload callbacks still call dismiss even though this path never showed the
                // dialog.
                uploadVideo(videoPath);
            }
        }
    }

    public final void showLoadingAndUpload(String path, double mDuration) {
        // Shown before the request starts, so it stays up until onError or onSuccess dismisses it.
        loadingDialog.show();
        uploadVideo(path);

    }

    /**
     * 文件上传
     */
    public final void uploadVideo(String path) {
        // On error the file is kept and the activity stays open, so confirm can be pressed again.
        CallEndApi.uploadFile(new File(path)).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToast(errorMsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils2.showToastRes(R.string.upload_success);
                //删除视频
                File delete = new File(path);
                // The uploaded file is removed whatever from_tag was, unlike the cancel path.
                if (delete.exists()) {
                    delete.delete();
                }
                loadingDialog.dismiss();
                //如果是名人认证
                if (nameAuth) {
                    ActivityRouter.openNameAuth(VideoAuthPlayActivity.this);
                }
                finish();
            }
        });
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Registered on each newly prepared player, since onStart reopens the file after every
        // pause.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // At the first rendered frame the background becomes transparent and looping
                // starts; returning true marks the event handled.
                if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.setBackgroundColor(0);
                    mp.setLooping(true);
                    return true;
                }
                return false;
            }
        });
    }


    // 播放完成后显示播放按钮
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The null check covers a completion arriving after onDestroy has cleared playButton.
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

}
