/*
 * Stand-in for WeBank's WeCamera, part of its face-verification SDK (not served by a registry):
 * which camera, front or back.
 */
package com.webank.mbank.wecamera.config.feature;

public enum CameraFacing {
    FRONT(true),
    BACK(false);

    private final boolean front;

    CameraFacing(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }
}
