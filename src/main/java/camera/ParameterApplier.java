/*
 * Runs each registered ParameterHandler in the order it was added, against the camera taken from
 * CameraOptions, and commits after every handler. Each handler edits parameters read fresh from
 * the camera, so it sees the changes that earlier handlers committed.
 */
package camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

/**
 * Holds a list of parameter handlers and applies them to the camera one by one,
 * rolling back to the previous parameters when applying one fails.
 */
public class ParameterApplier {

    public List<ParameterHandler> listeners = new ArrayList<>();

    /**
     * Null handlers and handlers already present (by equals) are ignored, so each one is applied
     * at most once per pass.
     */
    public void addListener(ParameterHandler handler) {
        if (handler != null && !listeners.contains(handler)) {
            this.listeners.add(handler);
        }
    }


    public void applyParameters(CameraOptions cameraParas) {
        Camera camera = cameraParas.getCamera();
        for (int i = 0; i < listeners.size(); i++) {
            Camera.Parameters updateParams;
            // The snapshot is taken before configure runs, so a rollback undoes only this
            // handler's edits and keeps the earlier successful ones.
            Camera.Parameters origin = camera.getParameters();
            updateParams = camera.getParameters();
            listeners.get(i).configure(updateParams, cameraParas);

            try {
                camera.setParameters(updateParams);
                Logger.info("V1ParasOperator", "set config success.");
            } catch (Exception e) {
                Logger.error("V1ParasOperator", "set config failed,rollback:" + origin);

                e.printStackTrace();
                try {
                    if (null != origin) {
                        camera.setParameters(origin);
                    }
                } catch (Exception e1) {
                    Logger.error("V1ParasOperator", "set origin config failed:" + i + "," + e1.getMessage());
                    e1.printStackTrace();
                }
            }

        }
    }
}
