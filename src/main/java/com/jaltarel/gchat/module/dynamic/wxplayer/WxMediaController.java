/*
 * Keeps a preview image url for a WxPlayer and loads it into the player's coverView, whether
 * setPreviewImage or attachment comes first.
 */
package com.jaltarel.gchat.module.dynamic.wxplayer;

import android.app.Activity;

import image.ImageLoader;

/**
 * Controller of a WxPlayer: holds the preview image shown over the video before it plays.
 */
public class WxMediaController {
    public final Activity activity;
    public WxPlayer player;
    public String previewImage;

    public WxMediaController(Activity activity) {
        this.activity = activity;
    }

    void attach(WxPlayer player) {
        this.player = player;
        if (previewImage != null) {
            ImageLoader.loadImage(previewImage, player.coverView);
        }
    }

    public void setPreviewImage(String url) {
        previewImage = url;
        if (player != null) {
            ImageLoader.loadImage(url, player.coverView);
        }
    }

    public void release() {
        // Only drops the player reference; a later setPreviewImage just stores the url until
        // another attach.
        player = null;
    }
}
