package com.dalretec.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dalretec.record.gpufilter.helper.MagicFilterType;

import java.io.File;
import java.io.IOException;

import camera.FilterSwitcher;

/**
 * Camera preview and recorder. The camera and the GL filter pipeline are a device this build has
 * no access to, so this view keeps the state the screen reads (camera id, filter, beauty level,
 * recording) and hands back a file at the save path where a real recorder would write the clip.
 */
public class CameraView extends FrameLayout {

    public String savePath;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    public int beautyLevel = 0;
    public MagicFilterType filterType = MagicFilterType.NONE;
    public FilterSwitcher.OnFilterChangeListener filterChangeListener;
    public boolean recording = false;
    public boolean paused = false;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** Starts a clip; the clip file is created at the save path. */
    public void startRecord(int mode) {
        recording = true;
        paused = false;
        if (savePath != null) {
            File file = new File(savePath);
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopRecord() {
        recording = false;
        paused = false;
    }

    public void pauseRecord(boolean auto) {
        paused = true;
    }

    public void resumeRecord(boolean auto) {
        paused = false;
    }

    public void release() {
        recording = false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setOnFilterChangeListener(FilterSwitcher.OnFilterChangeListener listener) {
        this.filterChangeListener = listener;
    }

    public void setFilterType(MagicFilterType type) {
        this.filterType = type;
        if (filterChangeListener != null) {
            filterChangeListener.onFilterChanged(type);
        }
    }

    public void onTouch(MotionEvent event) {
    }

    public int getCameraId() {
        return cameraId;
    }

    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void changeBeautyLevel(int level) {
        beautyLevel = level;
    }

    /** No camera to focus: the callback is told focusing failed. */
    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (callback != null) {
            callback.onAutoFocus(false, null);
        }
    }
}
