/*
 * Drives a camera screen that records short clips or grabs a still frame, then sends the result on
 * according to intent extras. initData reads the extras, builds one tab per mode and sets the
 * duration limits. The record and capture buttons are gated behind camera and audio permission and
 * call toggleRecording, which runs progressRecordTask (mode 0) or silentRecordTask (mode 1) on a
 * single-thread executor. Those tasks share the volatile recording, paused and resumePending flags
 * and elapsedMillis with the UI thread and lifecycle callbacks, and end in showRecordResult, which
 * either previews an extracted frame or passes the clip path to handleSelectedPath. Chosen media
 * lives in selectedMedia and is stored as JSON under a preferences key by finishWithResult before
 * the activity closes.
 */
package com.jaltarel.gchat.module.mine.recordvideo;

import com.google.gson.Gson;

import filter.FilterPanel;

import app.util.ImageCompressor;
import app.util.PermissionUtils;
import util.StorageUtils;
import app.imagepicker.ScreenUtils;
import app.util.PictureSelectorUtils;
import app.util.ToastUtils2;

import app.browser.ActivityRouter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import camera.FilterSwitcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.netease.nim.demo.R;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.dalretec.record.activity.RecordBaseActivity;
import com.dalretec.record.adapter.FiltersAdapter;
import com.dalretec.record.gpufilter.helper.MagicFilterType;
import com.dalretec.record.widget.CameraView;
import com.dalretec.record.widget.CircularProgressView;
import com.dalretec.record.widget.FocusImageView;

import model.FilterItem;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 小视频拍摄
 */

public class VideoRecordActivity extends RecordBaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, View.OnTouchListener, FilterSwitcher.OnFilterChangeListener {

    /**
     * Acts both as the record button and as the progress ring; its total is set in milliseconds
     * from maxDurationSeconds in initView.
     */
    public CircularProgressView recordProgress;
    public TextView closeButton, modeTitle;
    public ImageView photoButton;
    public CameraView cameraView;
    public FocusImageView focusImage;
    public TextView albumButton, toggleButton;
    public ImageView switchCameraButton;
    public LinearLayout filterLayout;
    public FilterPanel filterHelper;
    public ViewPager viewPager;
    public RelativeLayout resultLayout;
    public ImageView thumbnailView;
    public TextView cancelButton, confirmButton;
    public List<String> tabTitles; //标题
    public List<View> tabViews; //标题所对应的视图
    /**
     * Overwritten in initData: 10 when jumpTag is 201, otherwise 30; minDurationSeconds becomes 3
     * or 5 the same way.
     */
    public int maxDurationSeconds = 30; //最长录制时间，单位S
    public int minDurationSeconds = 5; //最短录制时间, 单位S
    /**
     * A single-thread executor, so only one record task runs at a time and a second submission
     * waits in the queue. onDestroy calls shutdownNow, which interrupts a task that is sleeping.
     */
    public ExecutorService executor; //线程池
    /**
     * Volatile because the UI thread writes these flags (toggleRecording, switchTab, onPause,
     * onBackPressed, onDestroy) while the record loop reads them on the executor thread.
     */
    public volatile boolean paused = false; //是否暂停
    public volatile boolean recording = false; //是否录制
    /**
     * A fresh timestamped file for each session; switchTab resets it to "", after which
     * deleteVideoFile does nothing.
     */
    public String videoPath; //录制视频文件路径
    /**
     * Set by showRecordResult in photo mode, written out by saveBitmapToAlbum, and dropped on
     * cancel.
     */
    public Bitmap frameBitmap; //存储的bitmap

    public boolean needNameAuth = false;//是否需要实名认证
    /**
     * Defaults to 201. In initData it controls the album button, the tab pager and the duration
     * limits; in handleSelectedPath it picks where a finished clip or picked file goes.
     */
    public int jumpTag; //跳转目标Tag
    /**
     * When true, the previous selection is restored from preferences and finishWithResult sets a
     * result code instead of routing onward.
     */
    public boolean returnResult = false;//是否返回结果
    public String savedSelection;
    /**
     * 0 is video with the progress ring, 1 is photo; it always equals the selected tab index.
     */
    public int currentMode = 0; //当前模式
    public long progressInterval = 50;// 进度条更新间隔时间,ms
    /**
     * Advanced only by the record loops, in steps of progressInterval, so it is always a multiple
     * of 50.
     */
    public long elapsedMillis = 0; //毫秒数

    //传入的媒体类型
    public int mediaType = 0;
    public Gson gson;
    /**
     * Can be replaced wholesale by the deserialized saved list or by picker results, so code that
     * uses it re-checks for null.
     */
    public List<LocalMedia> selectedMedia =new ArrayList<>();
    /**
     * Set by onPause when an active recording is interrupted and cleared by onResume; while it is
     * set, the loops stop counting time.
     */
    public boolean resumePending = false; //是否等待恢复录制

    //拍照模式：录制约1秒，用于截取画面
    public Runnable silentRecordTask = new Runnable() {
        @Override
        public void run() {
            // Resets the flags and allocates a new path before the camera starts, so the loop
            // begins with recording true and elapsedMillis at 0.
            prepareRecordingSession();
            try {
                cameraView.setSavePath(videoPath);
                cameraView.startRecord(1);
                // Counts about one second: elapsedMillis takes the values 0, 50, …, 1000, which is
                // 21 sleeps, and ends at 1050. The loop also exits early if another thread clears
                // recording.
                while (elapsedMillis <= 1000 && recording) {
                    // While paused or waiting to resume, the loop neither sleeps nor adds time, so
                    // time in the background never counts toward the limit.
                    if (paused || resumePending) {
                        continue; //如果暂停或者等待回复录制，跳过本次循环。
                    }
                    Thread.sleep(progressInterval);
                    elapsedMillis += progressInterval;
                }
                // Clearing recording first lets toggleRecording and the back handlers see that the
                // session is over. The camera is then stopped, and showRecordResult extracts the
                // frame because this task only runs in mode 1.
                recording = false;
                cameraView.stopRecord();
                showRecordResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public Runnable progressRecordTask = new Runnable() {
        @Override
        public void run() {
            // Same session reset as in silentRecordTask; this task is used when currentMode is 0.
            prepareRecordingSession();
            try {
                cameraView.setSavePath(videoPath);
                cameraView.startRecord(0);

                // The views can only be changed on the UI thread, so switching the ring into its
                // recording state is posted there from the executor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordProgress.setSelected(true);
                        closeButton.setVisibility(View.GONE);
                        recordProgress.setVisibility(View.VISIBLE);
                    }
                });

                // Runs until the limit is passed. With 30 s that is 601 ticks, ending at 30050 ms;
                // with 10 s (jumpTag 201) it is 201 ticks. The loop ends sooner if recording is
                // cleared by toggleRecording, switchTab, onBackPressed or onDestroy.
                while (elapsedMillis <= maxDurationSeconds * 1000 && recording) {
                    if (paused||resumePending) {
                        continue;
                    }
                    // Posted to the UI thread each tick. elapsedMillis is read when the runnable
                    // runs, so it may already be one tick ahead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordProgress.setProcess((int) elapsedMillis);
                        }
                    });
                    recordProgress.setProcess((int) elapsedMillis);
                    Thread.sleep(progressInterval);
                    elapsedMillis += progressInterval;
                }
                // Reached both when the limit runs out and when recording was cleared elsewhere;
                // either way the camera stops here.
                recording = false;
                cameraView.stopRecord();
                // The result is handled only if the screen is still in video mode. If switchTab
                // moved to photo mode mid-recording, the clip is stopped but not shown.
                if (currentMode == 0) {
                    // For example, with a 5 s minimum, stopping at 4000 ms shows the too-short
                    // toast and no result; stopping at 5050 ms goes on to showRecordResult.
                    if (elapsedMillis < minDurationSeconds * 1000) {
                        runOnUiThread(new Runnable() {
                            @SuppressLint("StringFormatMatches")
                            @Override
                            public void run() {
                                ToastUtils2.showToast(String.format(getString(R.string.video_record_time_less_notice), minDurationSeconds));
                            }
                        });
                    } else {
                        showRecordResult();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs at the start of each record task on the executor thread. The file is named "<current
     * millis>.mp4" under the "record/" folder, so every session gets its own file.
     */
    public final void prepareRecordingSession() {
        recording = true;
        paused = false;
        resumePending = false;
        elapsedMillis = 0;
        videoPath = StorageUtils.getFilePath("record/", System.currentTimeMillis() + ".mp4");
    }

    /**
     * Three cases. When idle, it submits the task that matches currentMode. When paused, it
     * resumes the camera. When recording, it stops only once the minimum has been passed. For
     * example, with a 5 s minimum, a tap at 3000 ms only shows a toast, while a tap at 5050 ms
     * clears recording and the task loop then finishes the clip.
     */
    public final void toggleRecording() {
        if (!recording) {
            executor.execute(currentMode == 0 ? progressRecordTask : silentRecordTask);
        } else {
            if (paused) {
                cameraView.resumeRecord(false);
                paused = false;
            } else {
                // A strict comparison: at exactly minDurationSeconds*1000 ms the stop is refused.
                if (elapsedMillis > minDurationSeconds * 1000) {
                    recording = false;
                    cameraView.stopRecord();
                } else {
                    ToastUtils2.showToast(String.format("录制时间最短%s秒哟", minDurationSeconds));
                }
            }
        }
    }

    /**
     * Stores selectedMedia as JSON under SELECT_PIC so that a later instance started with RESULT
     * can restore it in initData. requestCode is used as the result code: 99 for video, 100 for
     * images. Without returnResult, the screen routes onward through ActivityRouter with mediaType
     * instead. The activity always finishes.
     */
    public final void finishWithResult(int requestCode) {
        PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.SELECT_PIC,gson.toJson(selectedMedia));
        if (returnResult) {
            setResult(requestCode);
        } else {
            ActivityRouter.openVideoRecordForResult(this,mediaType);
        }
        finish();
    }

    /**
     * Wraps the saved frame as an image entry. On Android 10 and later, a plain file path is also
     * stored as the sandbox path. The entry is appended to the current selection, compression is
     * started, and finishWithResult(100) is called right after compress is started, not from its
     * callbacks.
     */
    public final void handlePickedImage(String imagePath) {
        LocalMedia localMedia = LocalMedia.generateLocalMedia(this, imagePath);
        localMedia.setChooseModel(SelectMimeType.ofImage());
        if (SdkVersionUtils.isQ() && !PictureMimeType.isContent(imagePath)) {
            localMedia.setSandboxPath(imagePath);
        } else {
            localMedia.setSandboxPath(null);
        }
        if(selectedMedia==null){
            selectedMedia =new ArrayList<>();
        }
        selectedMedia.add(localMedia);

        // 压缩
        ImageCompressor.compress(VideoRecordActivity.this, selectedMedia, new ImageCompressor.CompressListener() {
            @Override
            public void onError(int index, Throwable e) {
                // Clears the compressed path only when the reported index lies inside the list.
                if (index > -1 && selectedMedia.size() - 1 >= index) {
                    selectedMedia.get(index).setCompressPath(null);
                }
            }

            @Override
            public void onSuccess(int index, String compressFile) {
                if (index > -1 && selectedMedia.size() >= index) {
                    selectedMedia.get(index).setCompressPath(compressFile);
                }
            }
        });

        finishWithResult(100);
    }

    /**
     * Type 0 adds a single video tab and sets mode 0; type 1 adds a single photo tab and sets mode
     * 1; any other value adds both tabs and leaves currentMode at 0. In every case the tab index
     * matches its mode. mediaType keeps the type for the album button.
     */
    public void addTabs(int type) {
        mediaType = type;
        switch (type){
            case 0:
                tabTitles.add("视频");
                currentMode = 0;
                break;
            case 1:
                tabTitles.add("拍照");
                currentMode = 1;
                break;
            default:
                tabTitles.add("视频");
                tabTitles.add("拍照");
                break;
        }
    }

    /**
     * Called on every page change and once from initData. Clearing recording makes a running
     * task's loop exit. Resetting videoPath means a later deleteVideoFile leaves the old clip in
     * place.
     */
    public final void switchTab(int mode) {
        recording = false;
        videoPath = ""; //重置视频保存路径
        if (recordProgress != null) {
            if (recordProgress.getProcess() > 0) {
                recordProgress.setSelected(false);
                recordProgress.setProcess(0);
                recordProgress.setVisibility(View.GONE);
            }
        }
        closeButton.setVisibility(View.VISIBLE);

        currentMode = mode;
        if (tabViews != null) {
            // The indicator at index mode is enlarged to 14 and shows its check mark; every other
            // indicator drops to 12 with the mark hidden, keeping its space.
            for (int i = 0; i < tabViews.size(); i++) {
                View view = tabViews.get(i);
                TextView titleView = ((TextView) view.findViewById(R.id.tv_title));
                ImageView checkImageView = view.findViewById(R.id.iv_check);
                if (mode == i) {
                    titleView.setTextSize(14);
                    checkImageView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setTextSize(12);
                    checkImageView.setVisibility(View.INVISIBLE);
                }
            }
        }
        photoButton.setVisibility(currentMode == 1 ? View.VISIBLE : View.GONE);
        recordProgress.setVisibility(currentMode == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shown by the album button when mediaType is neither 0 nor 1. Each item requests media
     * permissions first, then moves the pager to the matching tab (0 for video, 1 for image),
     * which runs switchTab, and then opens the picker.
     */
    public final void showMediaChooser() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).build();
        ActionSheetDialog.SheetItemColor color = ActionSheetDialog.SheetItemColor.Black;
        dialog.addItem("视频(最长不能超过30秒)", color, new ActionSheetDialog.OnItemClickListener2() {
                    @Override
                    public void onClick(int which) {
                        PermissionUtils.requestPermissions(VideoRecordActivity.this, new PermissionUtils.PermissionResultListener() {
                            @Override
                            public void onRequestSuccess() {
                                viewPager.setCurrentItem(0);
                                PictureSelectorUtils.openVideoSelector(VideoRecordActivity.this, 1, false);
                            }

                            @Override
                            public void onRequestFail(String tip) {
                                ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册视频功能", tip));
                            }
                        }, PermissionUtils.getMediaPermissions());
                    }
                });
        dialog.addItem("图片", color, new ActionSheetDialog.OnItemClickListener2() {
                    @Override
                    public void onClick(int which) {
                        PermissionUtils.requestPermissions(VideoRecordActivity.this, new PermissionUtils.PermissionResultListener() {
                            @Override
                            public void onRequestSuccess() {
                                viewPager.setCurrentItem(1);
                                PictureSelectorUtils.openImageSelector(VideoRecordActivity.this, 9, false, selectedMedia);
                            }

                            @Override
                            public void onRequestFail(String tip) {
                                ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册图片功能", tip));
                            }
                        }, PermissionUtils.getMediaPermissions());
                    }
                });
        dialog.show();
    }

    /**
     * Guarded against null because the close, back and destroy paths can all reach it.
     */
    public final void releaseCamera() {
        if (cameraView != null) {
            cameraView.release();
        }
    }

    /**
     * Reads the frame at 1 microsecond with OPTION_CLOSEST_SYNC, which picks the nearest sync
     * frame, so in practice the start of the clip. It returns null if setDataSource rejects the
     * path. The retriever is released in every case.
     */
    public Bitmap extractVideoFrame() {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.videoPath);
            long timeUs = 1;
            bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Can be called from the executor thread, so all the work is moved to the UI thread. The
     * Handler created there runs the delayed step on that thread too. The loading dialog stays up
     * for 500 ms when mediaType is 1 and 1500 ms otherwise.
     */
    public final void showRecordResult() {
        VideoRecordActivity.this.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        recordProgress.setProcess(0);
                        recordProgress.setSelected(false);
                        closeButton.setVisibility(View.VISIBLE);
                        showLoadingMessage("加载中...");
                        int showLoadingTime = mediaType == 1?500:1500;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // Photo mode shows the extracted frame with cancel and confirm
                                // buttons and stays on this screen. Video mode hands the clip path
                                // straight to handleSelectedPath, which finishes the activity.
                                if(currentMode == 1) {
                                    //视频截取帧显示图片
                                    frameBitmap = extractVideoFrame();
                                    if (frameBitmap != null) {
                                        thumbnailView.setImageBitmap(frameBitmap);
                                        resultLayout.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    handleSelectedPath(videoPath,0);
                                }
                            }
                        }, showLoadingTime);
                    }
                });
    }



    @Override
    public void onFilterChanged(final MagicFilterType filterType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (filterType == MagicFilterType.NONE) {
                    Toast.makeText(VideoRecordActivity.this, "当前没有设置滤镜--" + String.valueOf(filterType), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VideoRecordActivity.this, "当前滤镜切换为--" + String.valueOf(filterType), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the extras, with type defaulting to 0 and jump_tag to 201. For example, jump_tag 201
     * keeps the album button's space but hides it, removes the pager, shows the mode title and
     * sets the limits to 10 s and 3 s; any other tag shows the album button and pager and uses 30
     * s and 5 s.
     */
    public final void initData() {
        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();
        gson = new Gson();
        Intent intent = getIntent();
        int intExtra = intent.getIntExtra("type", 0);
        jumpTag = getIntent().getIntExtra("jump_tag", 201);
        returnResult = getIntent().getBooleanExtra("RESULT", false);
        needNameAuth = getIntent().getBooleanExtra("name_auth", false);

        // With RESULT, the earlier selection is read back; otherwise the stored key is removed, so
        // a new flow starts with nothing selected.
        if (returnResult) {
            savedSelection = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.SELECT_PIC,"");
        }else{
            PropertiesUtil.getInstance().removeByKey(PropertiesUtil.SpKey.SELECT_PIC);
        }

        // savedSelection is still null when RESULT is false; TextUtils.isEmpty treats null as
        // empty, so no parse happens.
        if(!TextUtils.isEmpty(savedSelection)){
            selectedMedia = gson.fromJson(savedSelection,new TypeToken<List<LocalMedia>>(){}.getType());
        }

        albumButton.setVisibility(jumpTag == 201?View.INVISIBLE:View.VISIBLE);
        viewPager.setVisibility(jumpTag == 201?View.GONE:View.VISIBLE);
        modeTitle.setVisibility(jumpTag == 201?View.VISIBLE:View.GONE);
        maxDurationSeconds = jumpTag == 201?10:30;
        minDurationSeconds = jumpTag == 201?3:5;

        addTabs(intExtra);

        LayoutInflater inflater = LayoutInflater.from(VideoRecordActivity.this);
        // One indicator is inflated per title. Clicking it moves the pager to that index, and the
        // page listener then runs switchTab.
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = inflater.inflate(R.layout.tab_indicator, null);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText(tabTitles.get(i));
            tabViews.add(view);
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // With a single tab and jumpTag 201, the pager stays hidden and never gets an adapter.
        if(tabViews.size() > 1 || jumpTag != 201) {
            initViewPager();
        }
        // Applies the starting mode's buttons and highlight even when no pager is set up.
        switchTab(currentMode);
    }

    /**
     * The pages are the tab indicator views themselves. Selecting page i runs switchTab(i), which
     * keeps currentMode equal to the page index.
     */
    public final void initViewPager() {
        //初始化viewPager
        PageViewAdapter adapter = new PageViewAdapter();
        adapter.setViews(tabViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switchTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_record_layout);
        executor = Executors.newSingleThreadExecutor();
        initView();
    }

    /**
     * initData must run after the views are found because it sets their visibility. setTotal runs
     * afterwards so that it uses the final limit, for example 10000 ms for jumpTag 201.
     */
    public final void initView() {
        cameraView = findViewById(R.id.camera_view);
        recordProgress = findViewById(R.id.record_progress);
        closeButton = (TextView) findViewById(R.id.btn_close);
        modeTitle = (TextView) findViewById(R.id.tv_mode_title);
        photoButton = findViewById(R.id.iv_mode_capture);
        focusImage = findViewById(R.id.focus_view);
        albumButton = (TextView) findViewById(R.id.btn_album);
        toggleButton = (TextView) findViewById(R.id.btn_effect);
        switchCameraButton = findViewById(R.id.btn_camera_change);
        filterLayout = findViewById(R.id.filter_layout);
        viewPager = findViewById(R.id.tab_viewpager);
        resultLayout = findViewById(R.id.result_layout);
        thumbnailView = findViewById(R.id.thumbnail_view);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmButton = (TextView) findViewById(R.id.btn_ok);

        filterHelper = new FilterPanel(this);
        filterHelper.setOnItemClickListener(this);

        initData();

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        cameraView.setOnTouchListener(this);
        photoButton.setOnClickListener(this);
        cameraView.setOnFilterChangeListener(this);
        switchCameraButton.setOnClickListener(this);
        recordProgress.setTotal((int) (maxDurationSeconds * 1000));
        recordProgress.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == null || !(adapter instanceof FiltersAdapter)){
            return;
        }
        FiltersAdapter filtersAdapter = (FiltersAdapter) adapter;
        filtersAdapter.setSelectPosition(position);
        FilterItem filter = filtersAdapter.getItem(position);
        if (filter != null && cameraView != null) {
            cameraView.setFilterType(filter.filterType);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        cameraView.onTouch(event);
        if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getRawX();
            float y = event.getRawY();
            // 将屏幕触摸点换算为相机对焦坐标
            float focusX = ScreenUtils.screenWidth * y / ScreenUtils.screenHeight;
            float focusY = (ScreenUtils.screenWidth - x) * ScreenUtils.screenHeight / ScreenUtils.screenWidth;
            Point point = new Point((int) focusX, (int) focusY);
            cameraView.onFocus(point, autoFocusCallback);

            focusImage.startFocus(new Point((int) x, (int) y));
        }
        return true;
    }
    /**
     * Moves the focus indicator into its success or failure state once autofocus reports back.
     */
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.e("hero", "----onAutoFocus====" + success);
            if (success) {
                focusImage.onFocusSuccess();
            } else {
                focusImage.onFocusFailed();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                selectedMedia = PictureSelector.obtainSelectorList(data);
                if (selectedMedia != null && !selectedMedia.isEmpty()) {
                    finishWithResult(100);
                }
                break;
            case 2:
                selectedMedia = PictureSelector.obtainSelectorList(data);
                if (selectedMedia != null && !selectedMedia.isEmpty()) {
                    if(selectedMedia.get(0) != null){
                        String path = selectedMedia.get(0).getPath();
                        if(!TextUtils.isEmpty(path)){
                            handleSelectedPath(PictureMimeType.isContent(path) ? PictureFileUtils.getPath(VideoRecordActivity.this, Uri.parse(path)) : path,1);
                        }else{
                            ToastUtils2.showToast("文件读取失败，请重新选择文件~");
                        }
                    }else{
                        ToastUtils2.showToast("文件读取失败，请重新选择文件~");
                    }
                }else{
                    ToastUtils2.showToast("文件读取失败，请重新选择文件~");
                }
                break;
        }
    }

    /**
     * An empty path returns without finishing. Tag 200 builds a video result, which finishes
     * through finishWithResult; tag 201 routes with needNameAuth; tag 202 routes with mediaType;
     * any other tag just closes the screen.
     */
    public final void handleSelectedPath(String path, int mediaType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        switch (jumpTag) {
        case 200:
            setVideoResult(path);
            break;
        case 201:
            ActivityRouter.openVideoAuthPlay(this,path,needNameAuth);
            break;
        case 202:
            ActivityRouter.openPlayVideo(this, path, mediaType);
            break;
            default:
                break;
        }
        finish();
    }

    /**
     * Used after cancel and after the frame is saved, since in photo mode the short clip only
     * serves to produce the frame.
     */
    public final void deleteVideoFile(){
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
    }

    /**
     * Unlike handlePickedImage, this replaces the whole selection with the single video, then
     * finishes with result 99.
     */
    public final void setVideoResult(String path){
        LocalMedia localMedia = LocalMedia.generateLocalMedia(this, path);
        localMedia.setChooseModel(SelectMimeType.ofVideo());
        if (SdkVersionUtils.isQ() && !PictureMimeType.isContent(path)) {
            localMedia.setSandboxPath(path);
        } else {
            localMedia.setSandboxPath(null);
        }
        if(selectedMedia != null){
            selectedMedia.clear();
        }else{
            selectedMedia =new ArrayList<>();
        }
        selectedMedia.add(localMedia);

        finishWithResult(99);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                releaseCamera();
                finish();
                break;
            // The album button opens the video picker for mediaType 0, the image picker with the
            // current selection for mediaType 1, and the chooser dialog for any other value.
            case R.id.btn_album:
                if(mediaType == 0){
                    PermissionUtils.requestPermissions(VideoRecordActivity.this, new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onRequestSuccess() {
                            PictureSelectorUtils.openVideoSelector(VideoRecordActivity.this, 1, false);
                        }

                        @Override
                        public void onRequestFail(String tip) {
                            ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册视频功能", tip));
                        }
                    },PermissionUtils.getMediaPermissions());
                }else if(mediaType == 1){
                    PermissionUtils.requestPermissions(VideoRecordActivity.this, new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onRequestSuccess() {
                            PictureSelectorUtils.openImageSelector(VideoRecordActivity.this, 9, false, selectedMedia);
                        }

                        @Override
                        public void onRequestFail(String tip) {
                            ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册图片功能", tip));
                        }
                    },PermissionUtils.getMediaPermissions());
                }else{
                    showMediaChooser();
                }

                break;
            // The record ring and the capture button both request camera and audio and then call
            // toggleRecording; currentMode decides which task runs.
            case R.id.record_progress:
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.RECORD_AUDIO);
                PermissionUtils.requestPermissions(VideoRecordActivity.this, new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestSuccess() {
                        toggleRecording();
                    }

                    @Override
                    public void onRequestFail(String tip) {
                        ToastUtils2.showToast(String.format("请同意%s，用于拍摄视频，发布动态功能", tip));
                    }
                }, permissionList);
                break;
            case R.id.btn_effect:
                filterHelper.show(filterLayout);
                break;
            // Ignored while recording. Switching to the front camera sets beauty level 5 and the
            // back camera sets 0.
            case R.id.btn_camera_change:
                if (recording) {
                    return;
                }
                cameraView.switchCamera();
                if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraView.changeBeautyLevel(5);
                } else {
                    cameraView.changeBeautyLevel(0);
                }
                break;
            case R.id.iv_mode_capture:
                List<String> permissionPhotoList = new ArrayList<>();
                permissionPhotoList.add(Manifest.permission.CAMERA);
                permissionPhotoList.add(Manifest.permission.RECORD_AUDIO);
                PermissionUtils.requestPermissions(VideoRecordActivity.this, new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestSuccess() {
                        toggleRecording();
                    }

                    @Override
                    public void onRequestFail(String tip) {
                        ToastUtils2.showToast(String.format("请同意%s，用于拍摄图片进行存储，发布动态功能", tip));
                    }
                }, permissionPhotoList);
                break;
            // Discards the frame and its clip and hides the preview, staying on the camera so the
            // user can shoot again.
            case R.id.btn_cancel:
                if (frameBitmap != null) {
                    frameBitmap = null;
                }
                deleteVideoFile();
                resultLayout.setVisibility(View.GONE);
                break;
            // Saves the frame as a JPEG; on success handlePickedImage finishes the activity. If
            // saving fails, only the preview is hidden.
            case R.id.btn_ok:
                if (frameBitmap != null) {
                    String path = saveBitmapToAlbum();
                    if (!TextUtils.isEmpty(path)) {
                        handlePickedImage(path);
                    }
                    resultLayout.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        if (recording) {
            recording = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resultLayout != null && resultLayout.getVisibility() == View.VISIBLE) {
                resultLayout.setVisibility(View.GONE);
                return true;
            }
            if (recording) {
                return true;
            }
            releaseCamera();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recording && !paused) {
            cameraView.pauseRecord(true);
            resumePending=true;
        }
        cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
        if (recording && resumePending) {
            cameraView.resumeRecord(true);
            resumePending=false;
        }
    }

    /**
     * Clearing recording and calling shutdownNow end any running loop before the camera is
     * released.
     */
    public void onDestroy() {
        super.onDestroy();
        recording = false;
        executor.shutdownNow();
        releaseCamera();
    }

    /**
     * Each page is the same object that isViewFromObject compares by identity; setViews must be
     * called before getCount is used.
     */
    public class PageViewAdapter extends PagerAdapter {
        public List<View> views;
        public void setViews(List<View> views) {
            this.views = views;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * 保存bitmap到本地相册
     */
    public String saveBitmapToAlbum() {
        // Writes the frame as a quality-100 JPEG named "<millis>.jpg" in the app's "pic/" folder;
        // mkdir creates only that last folder. It returns the file path, or null if the write
        // fails.
        String PATH = StorageUtils.getAppDir() + "pic/";
        File path1 = new File(PATH);
        if (!path1.exists()) {
            path1.mkdir();
        }
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(path1, name);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    fileOutputStream);// （格式，压缩比例，输出流）
            // The source clip is deleted once the JPEG has been written, so only the image is
            // kept.
            deleteVideoFile();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // A failure to add the image to MediaStore is only logged, and the path is still returned.
        try {
            // 保存文件
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        sendBroadcast(intent);
        // Clearing the frame makes the confirm button do nothing until a new frame is captured.
        frameBitmap = null;
        return PATH + name;
    }
}
