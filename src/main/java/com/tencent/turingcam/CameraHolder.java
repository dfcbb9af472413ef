/*
 * Holds a camera and its PreviewController for use as a CameraHook camera listener.
 */
package com.tencent.turingcam;

import android.hardware.Camera;

public class CameraHolder implements CameraHook.CameraListener {
    public Camera camera;
    public PreviewController controller;
}
