/*
 * Carries the state of one camera session: the opened Android Camera, its facing, its CameraInfo,
 * the sensor and display rotation values, and a callback. Each setter returns the same instance so
 * calls can be chained, and getCamera and getCallback let it serve as a device.CameraProvider.
 */
package camera;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class CameraOptions implements device.CameraProvider {

    /**
     * All fields are public, so other code can read or write them directly without going through
     * the chained setters.
     */
    public CameraFacing facing;
    public Camera camera;
    public Camera.CameraInfo cameraInfo;
    public int sensorRotation;
    public int displayRotation;
    public setup.CameraCallback callback;

    public CameraFacing getFacing() {
        return facing;
    }

    public CameraOptions setFacing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    public CameraOptions setCamera(Camera camera) {
        this.camera = camera;
        return this;
    }

    public CameraOptions setCallback(setup.CameraCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public setup.CameraCallback getCallback() {
        return callback;
    }

    public int getSensorRotation() {
        return sensorRotation;
    }

    public CameraOptions setSensorRotation(int sensorRotation) {
        this.sensorRotation = sensorRotation;
        return this;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    /**
     * The parameter is named rotation but is stored in displayRotation.
     */
    public CameraOptions setDisplayRotation(int rotation) {
        this.displayRotation = rotation;
        return this;
    }

    public CameraOptions setCameraInfo(Camera.CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        return this;
    }


}
