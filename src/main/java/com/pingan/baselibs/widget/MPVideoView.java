package com.pingan.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

import app.util.ProxyCacheManager;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * DKVideoPlayer's VideoView that can play through the app's video cache and tells the url it
 * plays.
 */
public class MPVideoView extends VideoView {
    private boolean cacheEnabled;

    public MPVideoView(Context context) {
        super(context);
    }

    public MPVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When enabled, urls set afterwards are played from the cache when it holds them.
     */
    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        super.setUrl(cacheEnabled ? ProxyCacheManager.getInstance().getProxyUrl(getContext(), url) : url, headers);
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Clears the picture shown but keeps the player's own container, so that a view cleared when
     * its video stopped (the home grid's autoplay) can play again.
     */
    @Override
    public void removeAllViews() {
        mPlayerContainer.removeAllViews();
    }
}
