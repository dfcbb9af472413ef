/*
 * Wraps a WxPlayer video view and a play-icon overlay, inflated from layout_dynamic_video, with a
 * WxMediaController attached in the constructor. setVideo releases the previous playback, sets the
 * preview image and URL, and starts playing. togglePlay, onClick, play and pause drive the player,
 * and release frees both the player and the controller. togglePlay and onClick show the icon while
 * paused and hide it while playing; play and pause leave the icon as it is.
 */
package com.jaltarel.gchat.module.dynamic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.jaltarel.gchat.module.dynamic.wxplayer.WxMediaController;
import com.jaltarel.gchat.module.dynamic.wxplayer.WxPlayer;

public class DynamicVideoLayout extends FrameLayout {


    @BindView(R.id.videoView)
    public WxPlayer videoView;
    @BindView(R.id.iv_play)
    public ImageView iv_play;


    public WxMediaController mediaController;
    public Activity activity;
    public DynamicVideoLayout(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        // Binding must come before initController, because initController uses videoView.
        ButterKnife.bind(this, LayoutInflater.from(activity).inflate(R.layout.layout_dynamic_video, this));
        initController();
    }

    /**
     * Checks the current state first, unlike onClick, which acts by which view was tapped.
     */
    public void togglePlay(){
        if(videoView==null)return;
        if(videoView.isVideoPlaying()){
            videoView.pauseVideo();
            iv_play.setVisibility(VISIBLE);
        }else{
            videoView.startVideo();
            iv_play.setVisibility(GONE);
        }
    }

    public void play(){
        if(videoView!=null){
            videoView.startVideo();
        }
    }

    public void pause(){
        if(videoView!=null&&videoView.isVideoPlaying()){
            videoView.pauseVideo();
        }
    }

    public final void initController() {

        mediaController = new WxMediaController(activity);
        videoView.setMediaController(mediaController);
    }

    public void release(){
        if(videoView!=null){
            videoView.releasePlayer();
        }
        if(mediaController!=null){
            mediaController.release();
        }
    }


    /**
     * Tapping the icon plays and hides it. Tapping the video always pauses and shows the icon,
     * even if the video is already paused.
     */
    @OnClick({R.id.iv_play,R.id.videoView})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_play:
                if(videoView!=null){
                    videoView.startVideo();
                    iv_play.setVisibility(GONE);
                }
                break;
            case R.id.videoView:
                if(videoView!=null){
                    videoView.pauseVideo();
                    iv_play.setVisibility(VISIBLE);
                }
                break;
        }
    }

    public void setVideo(String videoPreviewImage,String videoUrl){
        // The icon is hidden up front because playback starts at the end of this method.
        iv_play.setVisibility(GONE);
        if(videoView!=null){
            videoView.releasePlayer();
        }
        mediaController.setPreviewImage(videoPreviewImage);
        videoView.setVideoPath(videoUrl);
        videoView.startVideo();
    }

}
