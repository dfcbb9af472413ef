/*
 * Stacks a cover ImageView over a VideoView. The cover shows whenever a new path is set or
 * playback is stopped, and hides once the video is prepared. Start, pause and the playing check
 * pass straight to the VideoView.
 */
package com.jaltarel.gchat.module.dynamic.wxplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Video view of the dynamic detail: a VideoView with a cover image shown until playback starts.
 */
public class WxPlayer extends FrameLayout {
    public final VideoView videoView;
    public final ImageView coverView;
    public WxMediaController controller;

    public WxPlayer(Context context) {
        this(context, null);
    }

    public WxPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the video so it is drawn on top and hides the video until it is prepared.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> {
            // Prepared videos loop, and only at this point does the cover step aside.
            mp.setLooping(true);
            coverView.setVisibility(View.GONE);
        });
    }

    public void setMediaController(WxMediaController controller) {
        this.controller = controller;
        // controller must be non-null; attach lets it load an already set preview into coverView.
        controller.attach(this);
    }

    public void setVideoPath(String path) {
        coverView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    public void startVideo() {
        videoView.start();
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void releasePlayer() {
        videoView.stopPlayback();
        coverView.setVisibility(View.VISIBLE);
    }
}
