/*
 * Contract for one step that edits camera parameters using the session options.
 */
package camera;

import android.hardware.Camera;

public interface ParameterHandler extends setup.Configurer {
    void configure(Camera.Parameters parameters, CameraOptions options);
}
