/*
 * Plays, on a loop, a video whose URL arrives as the "data" intent extra, with no title bar and a
 * semi-transparent status bar. The visibility of iv_play serves as the play state: visible means
 * paused, gone means playing. The lifecycle callbacks and the click handler all change both the
 * player and that button together, so the state stays in step.
 */
package com.jaltarel.gchat.module.blogs;

import app.util.StatusBarUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.MPVideoView;

public class BlogVideoPreviewActivity extends BaseActivity {

    @BindView(R.id.videoView)
    public MPVideoView videoView;

    @BindView(R.id.iv_play)
    public ImageView iv_play;

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        // Status bar styling is applied in the layout hook, with non-black status bar text.
        isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        return R.layout.activity_blog_video_preview;
    }

    @Override
    public void initDo() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        // A missing or empty extra leaves the player idle.
        if (!TextUtils.isEmpty(data)) {
            // Caching is turned on before the URL is set, and looping after playback starts.
            videoView.setCacheEnabled(true);
            videoView.setUrl(data);
            videoView.start();
            videoView.setLooping(true);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            int state = videoView.getCurrentPlayState();
            // If the player reports state 1 after pausing, it is released as well.
            if (state == 1) {
                videoView.release();
            }
        }
        // Showing the button records the paused state that the videoView tap reads.
        if (iv_play != null) {
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // Resuming playback hides the button, so a tap on the video will pause it.
            videoView.resume();
        }
        if (iv_play != null) {
            iv_play.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.videoView, R.id.iv_play})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // Resuming from the button hides it, matching the toggle on the video view.
                videoView.resume();
                iv_play.setVisibility(View.GONE);
                break;
            case R.id.videoView:
                if (videoView == null || iv_play == null) {
                    return;
                }
                // a hidden play button means the video is running
                if (iv_play.getVisibility() == View.GONE) {
                    videoView.pause();
                    iv_play.setVisibility(View.VISIBLE);
                } else {
                    videoView.resume();
                    iv_play.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
