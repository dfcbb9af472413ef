/*
 * Previews a recorded video on a looping full-screen player and, when send is tapped, publishes it
 * as the user's avatar video together with a cover image. Sending runs as a chain of callbacks: a
 * frame is taken from the video, saved as a JPEG and compressed, then the video is uploaded, then
 * the cover, and both returned URLs go to ApiService.updateAvatarVideo. The fields hold the
 * chain's shared state: the local paths, the returned URLs, and the cancelled, posting and error
 * flags that later steps and the back handling check.
 */
package com.jaltarel.gchat.module.mine;

import app.api.ApiService;

import app.browser.ActivityRouter;

import app.net.ResultCallback;

import app.util.ImageCompressor;
import app.util.MediaUtils2;
import util.StorageUtils;
import io.reactivex.Observable;
import app.util.ToastUtils2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.record.activity.RecordBaseActivity;
import com.jaltarel.gchat.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;


public class ImageVideoActivity extends RecordBaseActivity implements View.OnClickListener {
    @BindView(R.id.image_video_view)
    public VideoView image_video_view;
    @BindView(R.id.image_back)
    public TextView image_back;
    @BindView(R.id.image_btn_send)
    public TextView image_btn_send;
    @BindView(R.id.image_rl_loading)
    public RelativeLayout image_rl_loading;
    @BindView(R.id.image_tipsLoading)
    public TextView image_tipsLoading;

    /**
     * Local video from the launching intent; within this class it is only set in initData.
     */
    public String videoPath;
    /**
     * Cover JPEG path, set by uploadCover and swapped for the compressed file's path; the retry
     * dialog compares against it to tell a cover failure from a video failure.
     */
    public String imagePath;
    public String imageUrl;
    public String videoUrl;
    /**
     * Read from the intent with a default of 0; only 0 lets discardAndFinish delete the video
     * file.
     */
    public int fromTag;
    /**
     * Set when publish sends its request and not reset in this class, so afterwards
     * showCancelDialog closes the screen without asking.
     */
    public boolean posting = false;
    /**
     * Set once the user confirms cancelling; each upload step and publish checks it before
     * starting, so a chain already in flight stops at its next step.
     */
    public boolean cancelled = false;

    /**
     * Delegates to uploadVideo, so both branches of uploadBySize take the same upload path.
     */
    public final void uploadLargeVideo(String path){
        uploadVideo(path);
    }

    /**
     * Shown when either upload fails; returns early once the activity is finishing or destroyed so
     * no dialog is attached to a dead window.
     */
    public final void showRetryDialog(final String path){
        if (isDestroyed() || isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage("文件上传失败，是否重试？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A match means the cover failed, so only the image is sent again and the video
                // URL from the earlier success is kept.
                if (path != null && path.equals(imagePath)) {
                    uploadImage();
                } else {
                    uploadVideo(path);
                }
            }
        }).show();
    }

    /**
     * 显示加载框
     */
    public final void showLoading(String msg) {
        // Null checks cover views the binding's unbind has cleared.
        if (image_rl_loading != null) {
            image_rl_loading.setVisibility(View.VISIBLE);
        }
        if (image_tipsLoading != null) {
            image_tipsLoading.setText(msg);
        }
        if (image_btn_send != null) {
            // Disabling send while loading keeps a second tap from starting a parallel upload
            // chain.
            image_btn_send.setClickable(false);
        }
    }

    public final void showCancelDialog(){
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // With no video, or once publish has sent its request, there is nothing to confirm and the
        // screen closes directly.
        if (videoPath == null || videoPath.isEmpty() || posting) {
            discardAndFinish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("取消后，内容将不会被保留。确定取消发布吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelled = true;
                dialog.dismiss();
                discardAndFinish();
            }
        }).show();
    }

    public final void discardAndFinish(){
        if (!TextUtils.isEmpty(videoPath)) {
            // Only a file from the default source (fromTag 0) is deleted; any other source leaves
            // it on disk.
            if (fromTag == 0) {
                File videoFile = new File(videoPath);
                if (videoFile.exists()) {
                    videoFile.delete();
                }
            }
        }
        // Reopens the recorder with arguments 202 and 0 before this screen finishes.
        ActivityRouter.openVideoRecord(this, 202, 0);
        finish();
    }


    public final void uploadVideo(final String path){
        // An empty path ends the chain and re-enables the send button.
        if (path == null || TextUtils.isEmpty(path)) {
            ToastUtils2.showToast("上传视频文件出错，请重新选择视频上传");
            hideLoading();
            return;
        }
        // A confirmed cancel stops the chain before any network call.
        if(cancelled){
            hideLoading();
            return;
        }
        Observable<String> observable = ApiService.uploadVideoFromPath(path);
        if(observable == null){
            ToastUtils2.showToast("上传视频文件出错，请重新选择视频上传");
            hideLoading();
            return;
        }
        // On success the video URL is stored and the cover upload follows; on failure a retry
        // dialog for this same path is offered.
        observable.subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e("video", data);
                videoUrl = data;
                new File(path);
                uploadImage();
            }

            @Override
            public void onError(String msg) {
                showRetryDialog(path);
                hideLoading();
                ToastUtils2.showToast(msg);
            }
        });
    }

    /**
     * 上传图片文件
     */
    public final void uploadImage(){
        if(cancelled){
            return;
        }
        // The cover goes through the same upload call as the video.
        Observable<String> observable = ApiService.uploadVideoFromPath(imagePath);
        if(observable == null){
            ToastUtils2.showToast("上传视频文件出错，请重新选择视频上传");
            hideLoading();
            return;
        }
        observable.subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                imageUrl = data;
                Log.e("image", data);
                // The local cover is deleted once uploaded; a later send tap extracts and saves a
                // new one.
                File file = new File(imagePath);
                if (file.exists()){
                    file.delete();
                }
                publish();
            }

            @Override
            public void onError(String msg) {
                showRetryDialog(imagePath);
                hideLoading();
                ToastUtils2.showToast(msg);
            }
        });
    }

    public final void uploadBySize(String path) {
        showLoading("文件上传中，请耐心等待~");
        // The value returned by MediaUtils2.getFileSize(path, 3) is compared with 2.0: 3.5 takes
        // uploadLargeVideo and 1.2 takes uploadVideo, which end in the same call.
        double mediaDuration = MediaUtils2.getFileSize(path, 3);

        if (mediaDuration > 2.0) {
            uploadLargeVideo(path);
        }else {
            uploadVideo(path);
        }

    }

    public final void initData() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video_path");
        fromTag = intent.getIntExtra("from_tag", 0);
        cancelled = false;
        // Without a video path there is nothing to preview, so the screen closes at once.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }

        image_video_view.setVideoPath(videoPath);
        image_video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping is set in onPrepared because the player only exists once the video is
                // prepared.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        });
        image_video_view.start();
    }

    /**
     * Last publish failure message; this class never clears it, so once set, every later send tap
     * only shows it and uploads nothing.
     */
    public String errorMessage2;
    public final void publish(){
        // A missing video URL stops here before any request is made.
        if (videoUrl == null || TextUtils.isEmpty(videoUrl)) {
            ToastUtils2.showToast("视频上传异常，请重新选择视频上传");
            hideLoading();
            return;
        }
        if (cancelled) {
            hideLoading();
            return;
        }
        // Marked before the request so the back handling no longer offers to discard.
        posting = true;
        ApiService.updateAvatarVideo(imageUrl, videoUrl).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                ToastUtils2.showToast("发布成功，等待后台审核");
                // On success the screen just finishes; unlike discardAndFinish, the video file is
                // kept and the recorder is not reopened.
                ImageVideoActivity.this.finish();
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils2.showToast(msg);
                errorMessage2 = msg;
            }
        });
    }

    public String saveBitmap(Bitmap bitmap) {
        // Files go under the app directory's pic/ folder; mkdir creates only that last level.
        String path = StorageUtils.getAppDir() + "pic/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the current time in milliseconds plus .jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(file, fileName);
        // 创建文件输出流对象
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // 将位图数据压缩到文件输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any write failure returns null, which uploadCover treats like a missing frame.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The returned path is the folder string plus the file name, matching the file just
        // written.
        return path + fileName;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            showCancelDialog();
        } else if (id == R.id.image_btn_send) {
            uploadCover();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rc_activity_image_video);
        // Binding must run before the listeners are set, since it fills the view fields used next.
        ButterKnife.bind(this);
        image_back.setOnClickListener(this);
        image_btn_send.setOnClickListener(this);
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and sent through the same confirm flow as the back button.
            case KeyEvent.KEYCODE_BACK:
                showCancelDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void hideLoading() {
        if (image_rl_loading != null) {
            image_rl_loading.setVisibility(View.GONE);
        }
        if (image_btn_send != null) {
            image_btn_send.setClickable(true);
        }
    }

    public Bitmap extractFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            // Asks for the sync frame nearest 1 microsecond, which is the key frame nearest the
            // start, to serve as the cover.
            bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public final void uploadCover(){
        Bitmap bitmap = extractFrame();
        // If no frame was taken, imagePath keeps whatever a previous tap left, and the empty check
        // below decides.
        if(bitmap != null){
            imagePath = saveBitmap(bitmap);
        }
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils2.showToast("上传文件出错，请重新选择");
            return;
        }
        // After a failed publish, no further upload is started.
        if (!TextUtils.isEmpty(errorMessage2)) {
            ToastUtils2.showToast(errorMessage2);
            return;
        }

        // Compression failure is not fatal: the uncompressed JPEG is uploaded instead.
        ImageCompressor.compress(this, imagePath, new ImageCompressor.CompressListener() {
            @Override
            public void onSuccess(String assetPath, String realPath) {
                imagePath = realPath;
                uploadBySize(videoPath);
            }

            @Override
            public void onError(String assetPath, Throwable e) {
                uploadBySize(videoPath);
            }
        });
    }
}
