// Stand-in for NetEase NIM AVChat's AVChatSurfaceViewRenderer (the old RTC engine's video view;
// not served, can't run on a JVM): a plain SurfaceView that the app places in its layouts and
// hands to AVChatManager. It renders nothing.
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatSurfaceViewRenderer extends SurfaceView {
    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }
}
