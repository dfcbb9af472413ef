package app.camera.util;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class RotationUtils {
    /**
     * Get the number of degree of the default display.
     *
     * @param context the application context
     * @return 0, 90, 180, 270.
     */
    public static int getDisplayRotation(Context context) {
        // getOrientation yields a Surface.ROTATION_* constant, not degrees; it is converted below.
        int rotation = getDefaultDisplay(context).getOrientation();

        return rotationToDegrees(rotation);
    }

    /**
     * Calculate camera rotation by display orientation and camera info.
     *
     * @param cameraFacing  front camera or back camera
     * @param degreesNumber the number of degree of display rotation
     * @param cameraOrientation camera rotation
     * @return the number of rotation of display orientation
     */
    public static int getCameraDisplayOrientation(CameraFacing cameraFacing, int degreesNumber,
            int cameraOrientation) {

        int result;
        // For the front camera the sum is mirrored, e.g. orientation 270 with display 0 gives 270,
        // then 90.
        if (cameraFacing.isFront()) {
            result = (cameraOrientation + degreesNumber) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the left side non-negative before %, e.g. 90 - 270 + 360 = 180.
            // Inputs are expected in 0..359.
            result = (cameraOrientation - degreesNumber + 360) % 360;
        }

        return result;
    }

    /**
     * Gets default display.
     *
     * @param context the application context
     * @return the default display
     */
    public static Display getDefaultDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
    }

    /**
     * Transfer current display rotation from orientation to degrees number.
     *
     * @param rotation the display rotation constant
     * @return the number of degree of display rotation
     */
    public static int rotationToDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            // Any unrecognized value is treated as no rotation.
            default:
                return 0;
        }
    }
}
