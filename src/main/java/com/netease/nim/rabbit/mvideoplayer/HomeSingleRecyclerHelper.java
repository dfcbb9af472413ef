/*
 * Autoplays one muted, non-looping video at a time among the RecyclerView's items, with
 * currentVideoView as the single shared player and the helper registered as its state listener.
 * onScroll records the visible range, and when scrolling goes idle the item at the first visible
 * position (offset by the adapter's header count) starts playing. On completion or error,
 * onNextVideo releases that view and picks the next one. In normal mode it scans forward through
 * the visible items. After playVideoCallEnd, it instead walks adapter positions play_index % 3.
 */
package com.netease.nim.rabbit.mvideoplayer;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.widget.MPVideoView;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Autoplays one muted video at a time in a RecyclerView. Each item's video URL is read
 * from the view's tag. Playback moves on when a video completes or fails.
 */
public class HomeSingleRecyclerHelper implements BaseVideoView.OnStateChangeListener {

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Set only by onScroll; visibleCount bounds how many positions playNextVideo tries.
     */
    private int firstVisible, lastVisible, visibleCount;
    private MPVideoView currentVideoView;

    /**
     * Header count, refreshed on each idle scroll, added to item positions in the normal-mode
     * scan.
     */
    private int head;
    private int videoViewRid;
    private long seekTo;
    /**
     * Item position, without header offset, of the video last started; used to detect a repeat and
     * as the start of the forward scan.
     */
    private int lastPosition;

    /**
     * play_index counts call-end steps and is_call_end chooses which mode onNextVideo uses.
     */
    private int play_index = 0;
    private boolean is_call_end = false;

    public HomeSingleRecyclerHelper(RecyclerView recyclerView, int videoViewRid) {
        this.recyclerView = recyclerView;
        this.videoViewRid = videoViewRid;
        // The adapter is read once here, so it must already be attached before the helper is
        // built.
        this.adapter = (BaseQuickAdapter) recyclerView.getAdapter();
    }

    private String getUrl(MPVideoView videoView) {
        // A missing tag gives an empty URL, which makes callers hide the view and skip the item.
        return videoView.getTag() == null ? "" : videoView.getTag().toString();
    }

    /**
     * Called on completion or error: tears down and forgets the current player before choosing
     * another.
     */
    private void onNextVideo() {
        if (currentVideoView != null) {
            currentVideoView.pause();
            currentVideoView.release();
            currentVideoView.removeAllViews();
            currentVideoView.setVisibility(View.GONE);
            currentVideoView.removeOnStateChangeListener(this);
            currentVideoView = null;
        }


        if (is_call_end) {
            if (recyclerView == null) return;
            play_index++;
            // No header offset is added in this mode. After playVideoCallEnd sets play_index to 0,
            // successive calls try positions 1, 2, 0, then play_index reaches 4 and the chain
            // stops.
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(play_index % 3);
            if (play_index > 3) {
                return;
            }

            if (holder == null) {
                // A missing holder just advances play_index again; the recursion ends once
                // play_index exceeds 3.
                onNextVideo();
                return;
            }

            MPVideoView mpVideoView = holder.getView(videoViewRid);
            if (mpVideoView == null) {
                return;
            }
            String url = getUrl(mpVideoView);
            if (!TextUtils.isEmpty(url)) {
                removeLast();
                // lastPosition is passed unchanged, so in call-end mode it stays at the position
                // set before the cycle.
                playVideoView(mpVideoView, url, lastPosition);
            } else {
                mpVideoView.setVisibility(View.GONE);
                onNextVideo();
            }
        } else {
            playNextVideo(lastPosition);
        }
    }

    /**
     * Tries up to visibleCount positions after current, offset by head. For example, current 2 and
     * visibleCount 3 try head+3, head+4 and head+5. The first view with a URL plays; views with no
     * URL are hidden.
     */
    private void playNextVideo(int current) {
        for (int i = 0; i < visibleCount; i++) {
            current++;
            if (recyclerView == null) {
                return;
            }
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(head + current);
            if (holder != null) {
                MPVideoView mpVideoView = holder.getView(videoViewRid);
                if (mpVideoView == null) {
                    continue;
                }
                String url = getUrl(mpVideoView);
                if (!TextUtils.isEmpty(url)) {
                    // 当前条目已在播放
                    if (currentVideoView != null && currentVideoView == mpVideoView && lastPosition == current) {
                        return;
                    }
                    removeLast();
                    playVideoView(mpVideoView, url, current);
                    break;
                } else {
                    mpVideoView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void playVideo(MPVideoView videoView, final String url) {
        // Clears call-end mode, so playVideoCallEnd must set the flag after calling this.
        is_call_end = false;
        if (videoView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            removeLast();
            playVideoView(videoView, url, firstVisible);
        } else {
            videoView.setVisibility(View.GONE);
            videoView.removeAllViews();
            playNextVideo(firstVisible);
        }
    }

    private void playVideoView(MPVideoView videoView, String url, int position) {
        // A view hidden earlier (by removeLast or after its video ended) is shown again to play.
        currentVideoView = videoView;
        if (currentVideoView == null) {
            return;
        }
        currentVideoView.setVisibility(View.VISIBLE);
        currentVideoView.setCacheEnabled(true);
        currentVideoView.setUrl(url);
        currentVideoView.start();
        currentVideoView.setLooping(false);
        currentVideoView.setMute(true);
        lastPosition = position;
        // Removing first keeps the listener from being registered twice on a view that is reused.
        currentVideoView.removeOnStateChangeListener(this);
        currentVideoView.addOnStateChangeListener(this);
    }

    /**
     * Unlike onNextVideo, this leaves currentVideoView set; callers overwrite it right after.
     */
    private void removeLast() {
        if (currentVideoView != null) {
            currentVideoView.pause();
            currentVideoView.release();
            currentVideoView.removeAllViews();
            currentVideoView.setVisibility(View.GONE);
            currentVideoView.removeOnStateChangeListener(this);
        }
    }

    public void reload() {
        if (currentVideoView != null) {
            // Restarts the current player and keeps it silent with zero volume on both channels.
            currentVideoView.replay(true);
            currentVideoView.setVolume(0.0f, 0.0f);
        }
    }

    public void destroy() {
        if (currentVideoView != null) {
            currentVideoView.removeOnStateChangeListener(this);
            currentVideoView.pause();
            currentVideoView.release();
        }
        currentVideoView = null;
        // With these cleared, later idle scrolls and onNextVideo return early.
        recyclerView = null;
        adapter = null;
    }

    /**
     * Releases and drops the player, so resume afterwards finds nothing; playback restarts only
     * via a later idle scroll or playVideoCallEnd.
     */
    public void pause() {
        if (currentVideoView != null) {
            currentVideoView.pause();
            currentVideoView.release();
            currentVideoView.removeOnStateChangeListener(this);
            currentVideoView = null;
        }
    }

    public void resume() {
        if (currentVideoView != null) {
            currentVideoView.resume();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Completion and error both advance to the next item.
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                onNextVideo();
                break;
            case BaseVideoView.STATE_ERROR:
                onNextVideo();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * called when recyclerview scroll
     * 回调RecyclerView的滑动事件，需要在RecyclerView的OnScrollListener的onScrolled方法中调用
     *
     * @param firstVisible 屏幕中第一个可见的item的position
     * @param lastVisible  屏幕中最后一个可见的item的position
     */
    public void onScroll(int firstVisible, int lastVisible) {
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
        // First 2 and last 5 give 4; a last position of 0 gives 0, so the forward scan tries
        // nothing.
        this.visibleCount = lastVisible == 0 ? 0 : lastVisible - firstVisible + 1;
    }

    /**
     * 回调RecyclerView的状态改变事件，需要在RecyclerView的OnScrollListener的onScrollStateChanged方法中调用
     *
     * @param state 状态码。
     */
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动

                if (adapter != null && recyclerView != null) {
                    head = adapter.getHeaderLayoutCount();
                    BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisible + head);
                    if (baseViewHolder == null) {
                        return;
                    }
                    MPVideoView videoView = baseViewHolder.getView(videoViewRid);
                    if (videoView == null) {
                        return;
                    }
                    // 当前条目已在播放
                    if (currentVideoView != null && currentVideoView == videoView && lastPosition == firstVisible) {
                        return;
                    }
                    playVideo(videoView, getUrl(videoView));

                }
                break;
        }
    }

    public void playVideoCallEnd(MPVideoView videoView, final String url) {
        playVideo(videoView, url);
        is_call_end = true;
        play_index = 0;
    }

    public void reSetPlayListener() {
    }
}
