/*
 * Lets the user preview a video, type a description and publish it as a post. Pressing send pauses
 * the looping preview, grabs a frame near the start as the cover and compresses it. It then chains
 * three network steps: video upload, then cover upload, then the addBlog request. Each step starts
 * from the previous step's success callback and stores its result URL in a field (videoUrl,
 * coverUrl) that the last step reads. Confirming a discard sets isCancelled, which stops each
 * upload step before its request, and a failed upload offers a retry of just that step. A handler
 * and a polling thread serve a separate clip branch, which closes the screen once the clipper
 * reports completion.
 */
package com.jaltarel.gchat.module.dynamic;

import app.api.ApiRepository;

import video.VideoClipper;

import util.StorageUtils;
import app.util.MediaUtils2;
import app.util.KeyboardUtils;
import app.util.ToastUtils2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import app.config.UserDataStore;

import app.ui.ActivityStack;

import app.net.BaseResponse;
import app.net.ResultCallback;

import app.browser.ActivityRouter;

import app.util.ImageCompressor;

import io.reactivex.Observable;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.ResizeLayout;
import com.dalretec.record.activity.RecordBaseActivity;
import com.dalretec.record.gpufilter.helper.MagicFilterType;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.jaltarel.gchat.module.home.FriendDetailsActivityHuawei;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PostVideoDynamicActivity extends RecordBaseActivity implements View.OnClickListener {
    private VideoView videoView;
    /**
     * Filter handed to VideoClipper on the clip branch; the plain upload path does not use it.
     */
    private MagicFilterType filterType = MagicFilterType.WARM;
    private String videoPath;
    private String clipPath;
    private Handler handler;
    /**
     * Source of the video, from the intent extra from_tag with default 0; only 0 lets this screen
     * delete the file at videoPath after upload or on discard.
     */
    private int fromTag;
    /**
     * Toggled by handler messages 1 and 3; while true, progressPoller posts message 2 on each pass
     * of its loop.
     */
    private boolean progressActive = false;
    private String videoUrl;
    /**
     * Chooses between clipVideo and generateCover when send is pressed; it starts false.
     */
    private boolean needsClip = false;
    /**
     * Set once the addBlog request is sent; after that confirmDiscard skips the confirmation
     * dialog and discards at once.
     */
    private boolean isPosting = false;
    /**
     * Set by the discard dialog's confirm button; uploadVideo, uploadCover and submitDynamic
     * return early while it is true, so a chain in flight stops silently at its next step.
     */
    private boolean isCancelled = false;
    /**
     * False until the first onResume, so that resume does not restart playback that initData has
     * just started.
     */
    private boolean resumedBefore;
    private ResizeLayout resizeLayout;
    private LinearLayout inputLayout;
    private EditText descriptionEdit;
    private TextView cancelButton;
    private TextView sendButton;
    private ImageView thumbImage;
    private boolean isPublic;
    /**
     * Local JPEG of the cover frame, replaced by the compressor's output on success;
     * showRetryDialog also compares against it to tell a cover retry from a video retry.
     */
    private String coverPath;
    private String coverUrl;
    private RelativeLayout uploadOverlay;
    private TextView statusText;
    /**
     * Set in onDestroy; it is the only exit condition of progressPoller's loop.
     */
    private boolean destroyed;

    /**
     * Dispatches on msg.what: 0 starts the poller, 1 and 3 switch polling on and off, and 4 ends
     * the screen after clipping; other codes, including the 2 the poller sends, match no case.
     */
    private class ResultHandler extends  Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each message 0 builds a new single-thread executor, so sending it twice runs
                    // two pollers at once.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(progressPoller);
                    break;
                case 1:
                    progressActive = true;
                    break;
                case 3:
                    progressActive = false;
                    break;
                case 4:
                    // clipPath was set by clipVideo before the clipper could report completion.
                    Toast.makeText(PostVideoDynamicActivity.this, "视频保存地址   " + clipPath, Toast.LENGTH_SHORT).show();
                    hideUploadProgress();
                    finish();
                    break;
            }
        }
    }


    /**
     * Keeps the input bar raised above the keyboard when the user touches the description field
     * while the keyboard is up.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 当键盘显示时触摸布局，隐藏键盘，底部输入框仍显示
                resizeLayout.setInputMethodShowing(false);

                resizeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
                        // The 10 ms delay lets the layout process setInputMethodShowing(false)
                        // before the margin is applied; the bottom margin is keyboardHeight
                        // divided by 1.3, so 780 gives (int) 600.0 = 600.
                        layoutParams.setMargins(0, 0, 0, (int) (KeyboardUtils.keyboardHeight / 1.3));
                        inputLayout.setLayoutParams(layoutParams);
                    }
                }, 10);
            }

            // Returning false leaves the event to the EditText, so it still takes focus and places
            // the cursor.
            return false;
        }
    };

    private Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            while (!destroyed) {

                if (!progressActive) {
                    try {
                        // While inactive the loop only sleeps, rechecking destroyed and
                        // progressActive every 200 ms.
                        Thread.currentThread().sleep(200);
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                handler.sendEmptyMessage(2);
                try {
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.post_video_dynamic_activity);

        // initView has to run first, because initData attaches the video path and listeners to the
        // views it looks up.
        initView();
        initData();
    }

    private void initData() {
        Intent extras = getIntent();
        videoPath = extras.getStringExtra("video_path");
        fromTag = extras.getIntExtra("from_tag", 0);
        isCancelled = false;
        // Without a video path there is nothing to preview or post, so the screen closes before
        // any listener is attached.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }

        // handler is created only here, which is why onDestroy checks it for null when the screen
        // closed early.
        handler = new ResultHandler();
        videoView.setVideoPath(videoPath);

        // Looping and playback are set once the player is prepared; the VideoView.start() call
        // below, made before preparation, only records that playback is wanted.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.start();
            }
        });
        videoView.start();

        // When the keyboard hides, the input bar drops back to the bottom edge; the touch listener
        // raises it again on the next touch.
        resizeLayout.setOnInputMethodShowListener(new ResizeLayout.OnInputMethodShowListener() {
            @Override
            public void onInputMethodShow(boolean inputMethodShow) {
                if (!inputMethodShow) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    inputLayout.setLayoutParams(layoutParams);
                }
            }
        });

        descriptionEdit.setOnTouchListener(touchListener);

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        descriptionEdit.requestFocus();
    }

    @SuppressLint("StringFormatMatches")
    protected void initView() {
        videoView = findViewById(R.id.vv_show_video);
        resizeLayout = findViewById(R.id.rl_fragment_chat_room_base_info);
        inputLayout = findViewById(R.id.ll_fragment_chat_room_input_layout);
        descriptionEdit = findViewById(R.id.et_activity_chat_room_import_msg);
        cancelButton = findViewById(R.id.btn_cancel);
        sendButton = findViewById(R.id.btn_send);
        thumbImage = findViewById(R.id.iv_post_video_thumb);
        uploadOverlay = findViewById(R.id.rl_upload_overlay);
        statusText = findViewById(R.id.tv_upload_status);
    }


    /**
     * Builds the cover, then starts the upload chain. If no frame can be read or saved, coverPath
     * keeps its previous value, and when that is empty the overlay is hidden and a toast asks the
     * user to choose again. A compression error still uploads, with coverPath left at the
     * uncompressed JPEG.
     */
    private void generateCover() {
        Bitmap bitmap = extractFrame();
        if (bitmap != null) {
            coverPath = saveBitmapToFile(bitmap);
        }
        if (TextUtils.isEmpty(coverPath)) {
            hideUploadProgress();
            ToastUtils2.showToast("上传文件出错，请重新选择");
            return;
        }

        ImageCompressor.compress(this, coverPath, new ImageCompressor.CompressListener() {
            @Override
            public void onSuccess(String inFile, String outFile) {

                coverPath = outFile;
                startUpload(videoPath);
            }

            @Override
            public void onError(String inFile, Throwable t) {
                startUpload(videoPath);
            }
        });
    }

    /**
     * Returns null when writing fails. mkdir creates only the last directory level.
     */
    public String saveBitmapToFile(Bitmap bitmap){
        String savePath = StorageUtils.getAppDir() + "pic/";
        File filePic;
        File appDir = new File(savePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // Millisecond timestamps keep successive covers apart; two saves within the same
        // millisecond would write to one file.
        String fileName = System.currentTimeMillis()+".jpg";
        filePic = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(filePic)) {
            // Quality 100 is the highest JPEG setting; ImageCompressor shrinks the file
            // afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return savePath+fileName;
    }

    private void hideUploadProgress() {
        // Restores send and the description field once a chain ends or fails, so the user can
        // press send again.
        uploadOverlay.setVisibility(View.GONE);
        sendButton.setClickable(true);
        descriptionEdit.setClickable(true);
    }

    private void showUploadProgress(String text) {
        uploadOverlay.setVisibility(View.VISIBLE);
        statusText.setText(text);
        // Send stops reacting to clicks while the overlay is up, so a second tap cannot start a
        // second upload chain.
        sendButton.setClickable(false);
        descriptionEdit.setClickable(false);
    }


    /**
     * Asks for the sync frame closest to 1 microsecond, the keyframe nearest the start. Returns
     * null when setDataSource throws IllegalArgumentException; other runtime exceptions propagate
     * to the caller. The retriever is released on every path.
     */
    public  Bitmap extractFrame(){
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            media.setDataSource(videoPath);
            bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    private void discardAndFinish() {
        // 删除文件
        if (!TextUtils.isEmpty(videoPath) && fromTag == 0) {
            File file = new File(videoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        ActivityRouter.openVideoRecord(this, 200, 2);
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void clipVideo() {
        VideoClipper clip = new VideoClipper();
        clip.setInputVideoPath(videoPath);
        // Output goes to a timestamped mp4 under video/clip/; completion posts message 4, which
        // finishes the screen without uploading anything.
        clipPath = StorageUtils.getFilePath("video/clip/", System.currentTimeMillis()+".mp4");
        clip.setFilterType(filterType);
        clip.setOutputVideoPath(clipPath);
        clip.setOnFinishListener(new VideoClipper.OnFinishListener() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(4);
            }
        });

        try {
            Log.e("hero", "-----VideoPreviewActivity---clipVideo");
            // An IOException is only logged, so message 4 is never sent and the screen stays open.
            clip.clip(0, 2*1000);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startUpload(String videoPath) {

        showUploadProgress("文件上传中，请耐心等待~");
        // The size is read through MediaUtils2 with argument 3 and compared with 2; both branches
        // end in uploadVideo with the whole file.
        double videoSize=MediaUtils2.getFileSize(videoPath, 3);
        if (videoSize > 2) {
            uploadChunkedVideo(videoPath);
        }else {
            uploadVideo(videoPath);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            confirmDiscard();
        } else if (id == R.id.btn_send) {
            // A dialog already on screen blocks sending, so no upload starts behind it.
            if (isDialogShowing()) {
                return;
            }

            videoView.pause();

            if (needsClip) {
                clipVideo();
            }else {
                generateCover();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview that onPause paused; the first resume is skipped because initData
        // already started it.
        if (resumedBefore) {
            videoView.start();
        }
        resumedBefore = true;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending messages are dropped before destroyed is set; the poller thread then leaves
            // its loop at its next check.
            handler.removeCallbacksAndMessages(null);
        }
        destroyed = true;
        videoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed here and routed to confirmDiscard.
                confirmDiscard();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmDiscard() {
        // With no video, or with the post already sent, it discards without asking for
        // confirmation.
        if (videoPath == null || videoPath.isEmpty() || isPosting) {
            discardAndFinish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("取消后，内容将不会被保留。确定取消发布吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isCancelled is set before discardAndFinish so that upload callbacks
                        // still pending stop at their next step.
                        isCancelled = true;
                        dialog.dismiss();
                        discardAndFinish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        if (!isDialogShowing()) {
            super.onBackPressed();
        }
    }

    private void submitDynamic() {
        // Reaching here with no videoUrl means the video step never stored a result, so the chain
        // ends with a toast.
        if (videoUrl == null || TextUtils.isEmpty(videoUrl)) {
            hideUploadProgress();
            ToastUtils2.showToast("视频上传异常，请重新选择视频上传");
            return;
        }
        // A discard confirmed while uploads were running stops here, before addBlog is sent.
        if (isCancelled) {
            return;
        }
        isPosting = true;
        // Sends the description, both uploaded URLs and isPublic as 1 when true and 0 otherwise.
        ApiRepository.addBlog(descriptionEdit.getText().toString(), coverUrl, videoUrl, isPublic? 1:0).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse content) {
                super.onSuccess(content);
                ToastUtils2.showToast("发布成功，等待后台审核");
                hideUploadProgress();
                BaseActivity activity;
                // Which details screen is flagged depends on the Huawei-limited setting; the
                // instanceof checks below also pass over a null result when that screen is not on
                // the stack.
                if(UserDataStore.getInstance().isHuaweiLimited()){
                    activity = (FriendDetailsActivityHuawei) ActivityStack.getInstance().getActivity(FriendDetailsActivityHuawei.class);
                }else {
                    activity = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
                }
                    //动态发布执行刷新动态
                    if (activity instanceof FriendDetailsActivity){
                        FriendDetailsActivity activity1 = (FriendDetailsActivity) activity;
                        activity1.setNeedRefresh(true);
                    }
                    if (activity instanceof FriendDetailsActivityHuawei){
                        FriendDetailsActivityHuawei activity1 = (FriendDetailsActivityHuawei) activity;
                        activity1.setNeedRefresh(true);
                    }
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils2.showToast(errorMessage);
                hideUploadProgress();
            }
        });
    }

    /**
     * 上传完视频，再上传封面
     */
    private void uploadVideo(String videoPath) {
        if (videoPath == null || TextUtils.isEmpty(videoPath)) {
            hideUploadProgress();
            ToastUtils2.showToast("上传视频文件出错，请重新选择视频上传");
            return;
        }
        if (isCancelled) {
            return;
        }
        // The video goes through uploadBlogImage too; a null Observable is handled as an upload
        // error.
        Observable<String> mFileRequestCall = ApiRepository.uploadBlogImage(videoPath);
        if (mFileRequestCall == null) {
            hideUploadProgress();
            ToastUtils2.showToast("上传视频文件出错，请重新选择视频上传");
            return;
        }

        // A recording passed with from_tag 0 is deleted as soon as it is uploaded; other sources
        // keep their file. Once this callback has run, a deleted recording can no longer be re-read.
        mFileRequestCall.subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                videoUrl = content;
                File videoFile = new File(videoPath);
                if (fromTag == 0 && videoFile.exists()) {
                    videoFile.delete();
                }
                // The cover is uploaded only after the video succeeds, so videoUrl is already set
                // when submitDynamic runs.
                uploadCover();
            }

            @Override
            public void onError(String errorMessage) {
                hideUploadProgress();
                // videoPath differs from coverPath here, so a retry repeats the video upload.
                showRetryDialog(videoPath);
            }
        });
    }

    /**
     * Passes the whole file to uploadVideo, so both branches of startUpload lead to the same
     * request.
     */
    private void uploadChunkedVideo(String videoPath) {
        uploadVideo(videoPath);
    }

    private void showRetryDialog(String videoPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("文件上传失败，是否重试？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the overlay hidden and the controls enabled, so the
                        // user can start over from send.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The path passed in tells which step failed: uploadCover passes
                        // coverPath, so a match retries only the cover and keeps the videoUrl
                        // already received.
                        if (TextUtils.equals(videoPath, coverPath)) {
                            uploadCover();
                        } else {
                            uploadVideo(videoPath);
                        }
                    }
                })
                .show();
    }


    private void uploadCover() {
        if (isCancelled) {
            return;
        }
        // Uses coverPath as generateCover or its compressor left it; a discard confirmed before
        // this point stops the chain above.
        Observable<String> mFileRequestCall = ApiRepository.uploadBlogImage(coverPath);
        if (mFileRequestCall == null) {
            hideUploadProgress();
            ToastUtils2.showToast("上传失败，请重新选择文件上传");
            return;
        }

        mFileRequestCall.subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                coverUrl = content;
                // The local cover is deleted after upload whatever the video's source, unlike the
                // video file, which depends on fromTag.
                File coverFile = new File(coverPath);
                if (coverFile.exists()) {
                    coverFile.delete();
                }

                submitDynamic();
            }

            @Override
            public void onError(String errorMessage) {
                hideUploadProgress();
                // Passing coverPath makes the retry dialog rerun only this cover step.
                showRetryDialog(coverPath);
            }
        });
    }
}
