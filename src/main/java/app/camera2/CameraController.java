/*
 * Drives a legacy android.hardware.Camera through the single camera field. openCamera picks
 * preview and picture sizes near the configured ratio, applies them and records both sizes as
 * points with width and height swapped. setPreviewTexture and startPreview need the camera it
 * opens. focusAt turns a screen touch into focus and metering areas and starts autofocus.
 * closeCamera stops and releases the camera. focusAt uses camera directly, so it must only be
 * called while a camera is open.
 */
package app.camera2;

import app.imagepicker.ScreenUtils;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraController {

    public Camera camera;
    public CameraConfig2 config;
    public Point previewSizePoint;
    public Point pictureSizePoint;
    public Camera.Size previewSize;
    public Camera.Size pictureSize;
    /**
     * Sorts sizes by height, lowest first; Collections.sort is stable, so sizes of equal height
     * keep their supported-list order.
     */
    public Comparator<Camera.Size> heightComparator = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            if (o1.height == o2.height) {
                return 0;
            }
            if (o1.height > o2.height) {
                return 1;
            }
            return -1;
        }
    };

    public CameraController() {
        config = new CameraConfig2();
        config.width = 720;
        config.height = 720;
        config.aspectRatio = 1.778F;
    }

    /**
     * Compares width divided by height with ratio, allowing 0.03 either way; for 1.778, 1280x720
     * (1.7778) matches but 1440x1080 (1.333) does not.
     */
    public static boolean matchesAspectRatio(Camera.Size size, float ratio) {
        float aspectRatio = (float) size.width / size.height;
        return (Math.abs(aspectRatio - ratio) <= 0.03);
    }

    /**
     * Sorts sizeList in place, then returns the first, and so lowest, size that reaches the
     * minimum height and matches the ratio. Example: 640x480, 1280x720 and 1920x1080 with minimum
     * 720 and ratio 1.778 give 1280x720.
     */
    public final Camera.Size findPreviewSize(List<Camera.Size> sizeList, float ratio, int height) {
        Collections.sort(sizeList, heightComparator);
        int index = 0;
        for (Camera.Size size : sizeList) {
            // 高度不低于指定值，且满足分辨率比例
            if (size.height >= height && matchesAspectRatio(size, ratio)) {
                break;
            }
            index++;
        }
        // No size qualified, so it falls back to the smallest height; an empty list makes the get
        // below throw IndexOutOfBoundsException.
        if (index == sizeList.size()) {
            index = 0;
        }
        return sizeList.get(index);
    }

    /**
     * Same search applied to picture sizes: the smallest qualifying height, else the smallest
     * size.
     */
    public final Camera.Size findPictureSize(List<Camera.Size> sizeList, float ratio, int height) {
        Collections.sort(sizeList, heightComparator);
        int index = 0;
        for (Camera.Size size : sizeList) {
            // 高度不低于指定值，且满足分辨率比例
            if (size.height >= height && matchesAspectRatio(size, ratio)) {
                break;
            }
            index++;
        }
        if (index == sizeList.size()) {
            index = 0;
        }
        return sizeList.get(index);
    }

    public Point getPreviewSizePoint() {
        return previewSizePoint;
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Returns false whether or not a camera was open; clearing the field makes the later null
     * checks skip their work.
     */
    public boolean closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        return false;
    }

    public void openCamera(int id) {
        camera =  Camera.open(id);
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        // The preview search takes config.width as its minimum height and the picture search takes
        // config.height; both are 720 by default.
        previewSize = findPreviewSize(sizeList, config.aspectRatio, config.width);
        sizeList = parameters.getSupportedPictureSizes();
        pictureSize = findPictureSize(sizeList, config.aspectRatio, config.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        camera.setParameters(parameters);
        Camera.Size os = parameters.getPreviewSize();
        Camera.Size ts = parameters.getPictureSize();

        // Each point has height as x and width as y, so a 1280x720 preview gives (720, 1280).
        pictureSizePoint = new Point(ts.height, ts.width);
        previewSizePoint = new Point(os.height, os.width);
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        if (camera != null) {
            try {
                Log.e("hero", "----setPreviewTexture");
                camera.setPreviewTexture(texture);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the passed Point with camera-space coordinates.
     */
    public void focusAt(Point point, Camera.AutoFocusCallback callback) {
        Camera.Parameters parameters = camera.getParameters();
        boolean focusSupport = parameters.getMaxNumFocusAreas() > 0;
        boolean meteringSupport = parameters.getMaxNumMeteringAreas() > 0;
        List<Camera.Area> focusAreas = new ArrayList<>();
        List<Camera.Area> meteringAreas = new ArrayList<>();
        // Map portrait screen coordinates to the camera area range [-1000, 1000], rotated to the
        // landscape sensor: screen y runs along sensor x, screen x against sensor y
        int screenX = point.x;
        // On a 1080x1920 screen a tap at (540, 960) maps to (0, 0), and a tap at (0, 0) maps to
        // (-1000, 1000).
        point.x = (int)((float)point.y / ScreenUtils.screenHeight * 2000 - 1000);
        point.y = (int)(1000 - (float)screenX / ScreenUtils.screenWidth * 2000);
        // Builds a 600-unit box around the point and clips it; for (-1000, 1000) it becomes left
        // -1000, top 700, right -700, bottom 1000.
        int left = point.x - 300;
        int top = point.y - 300;
        int right = point.x + 300;
        int bottom = point.y + 300;
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;
        focusAreas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
        meteringAreas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
        if (focusSupport) {
            parameters.setFocusAreas(focusAreas);
        }
        if (meteringSupport) {
            parameters.setMeteringAreas(meteringAreas);
        }
        // A failure from setParameters or autoFocus is printed rather than passed to the caller.
        try {
            camera.setParameters(parameters);
            camera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
