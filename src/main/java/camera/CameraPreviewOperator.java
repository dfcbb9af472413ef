/*
 * Wraps an android.hardware.Camera to start and stop its preview, logging each call. Any failure
 * is turned into a CameraException and passed to CameraErrorReporter instead of being rethrown.
 */
package camera;

import android.hardware.Camera;

import com.webank.mbank.wecamera.error.CameraException;

import log.Logger;
import errors.CameraErrorReporter;

public class CameraPreviewOperator {

    /**
     * Public and mutable; while it is null, both operations do nothing.
     */
    public Camera camera;

    public CameraPreviewOperator(Camera camera) {
        this.camera = camera;
    }

    public void startPreview() {
        if (camera != null) {
            Logger.log("V1PreviewOperator", "startPreview");
            try {
                camera.startPreview();
            } catch (Throwable e) {
                // Start failures use code 3 and stop failures code 8; catching Throwable means
                // even errors are reported and swallowed.
                CameraException exception = CameraException.DkPe391P6(3, "start preview failed", e);
                CameraErrorReporter.report(exception);
            }
        }
    }

    public void stopPreview() {
        if (camera != null) {
            try {
                Logger.log("V1PreviewOperator", "stopPreview");
                camera.stopPreview();
            } catch (Throwable e) {
                CameraException exception = CameraException.DkPe391P6(8, "stop preview failed", e);
                CameraErrorReporter.report(exception);
            }
        }
    }
}
