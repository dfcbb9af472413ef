// Stand-in for NetEase NERTC's NERtcVideoView (an RTC engine's video canvas; not served, can't run
// on a JVM): a plain SurfaceView that the app places in its layouts and hands to NERtcEx. It keeps
// the scaling type set on it and renders nothing, so release() has nothing to free.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.view.SurfaceView;

public class NERtcVideoView extends SurfaceView {

    private int scalingType;

    public NERtcVideoView(Context context) {
        super(context);
    }

    public void setScalingType(int scalingType) {
        this.scalingType = scalingType;
    }

    public void release() {
    }
}
