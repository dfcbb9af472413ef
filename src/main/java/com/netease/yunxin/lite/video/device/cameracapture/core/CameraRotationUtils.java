/*
 * Stateless static helpers for camera capture. One reads per-camera-type orientation overrides
 * from a JSON string into a CameraSession.OrientationCompatConfig. One formats an exception for
 * logs, one builds a texture transform that rotates and mirrors a frame about its centre, and one
 * maps the default display's rotation to degrees.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;

import org.json.JSONObject;

public final class CameraRotationUtils {
    private static final String TAG = "CameraSession";

    /**
     * Each key carries the type suffix, so type 1 reads front_fixed_1 and back_extra_1. A null or
     * empty value returns the config as constructed.
     */
    public static CameraSession.OrientationCompatConfig parseRotationConfig(final String value, final int type) {
        CameraSession.OrientationCompatConfig config = new CameraSession.OrientationCompatConfig();
        final String keyFront = "front_fixed"+"_"+type;
        final String keyBack = "back_fixed"+"_"+type;
        final String keyExtraFront = "front_extra"+"_"+type;
        final String keyExtraBack = "back_extra"+"_"+type;

        if (!TextUtils.isEmpty(value)) {
            try {
                final JSONObject compatJson = new JSONObject(value);
                config.frontFixed = compatJson.optInt(keyFront, -1);
                config.backFixed = compatJson.optInt(keyBack, -1);
                // A fixed angle that is not a multiple of 90 falls back to -1, the same value as a
                // missing key. For example 45 becomes -1, while 270 and -90 are kept.
                if (config.frontFixed % 90 != 0) {
                    config.frontFixed = -1;
                }
                if (config.backFixed % 90 != 0) {
                    config.backFixed = -1;
                }
                config.frontExtra = compatJson.optInt(keyExtraFront, 0);
                config.backExtra = compatJson.optInt(keyExtraBack, 0);
                // An extra angle that is not a multiple of 90 resets to 0, the default for a
                // missing key.
                if (config.frontExtra % 90 != 0) {
                    config.frontExtra = 0;
                }
                if (config.backExtra % 90 != 0) {
                    config.backExtra = 0;
                }
                Logging.i(TAG, "cameraType: " + type + " ,  " + config);
            } catch (Exception e) {
                Logging.e(TAG, "parseRotationConfig error: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return config;
    }

    public static String describeException(Exception e) {
        StringBuilder sb = new StringBuilder();
        // A null exception gives an empty string instead of throwing.
        if (e == null) return sb.toString();
        sb.append("{ class : ").append(e.getClass().toString()).append(", messge : ").append(e.getMessage()).append(" }");
        return sb.toString();
    }

    public static VideoFrame.TextureBuffer applyRotationTransform(TextureBufferImpl buffer, boolean isFrontFacing, final int rotation) {
        Matrix matrix = new Matrix();
        // Pre-operations act on a point in reverse call order: centre to origin, rotate, mirror
        // front cameras, shift back. Coordinates in 0..1 therefore turn about 0.5,0.5.
        matrix.preTranslate(0.5f, 0.5f);
        if (isFrontFacing) {
            matrix.preScale(-1f, 1f);
        }
        matrix.preRotate(rotation);
        matrix.preTranslate(-0.5f, -0.5f);
        return buffer.applyTransformMatrix(matrix, buffer.getWidth(), buffer.getHeight());
    }

    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            // Any unknown rotation constant maps to 0, like ROTATION_0.
            default:
                return 0;
        }
    }
}
