/*
 * Binds the video view and play button fields, and routes clicks on the video view, the play
 * button and the back button into click(). Each clicked view is kept so unbind can remove its
 * listener.
 */
package com.jaltarel.gchat.module.blogs;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.widget.MPVideoView;

public class BlogVideoPreviewActivity_ViewBinding implements Unbinder {
	public BlogVideoPreviewActivity target;

	public View videoViewClickView;
	public View playButtonView;
	public View backButtonView;

	@UiThread
	public BlogVideoPreviewActivity_ViewBinding(BlogVideoPreviewActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the view is absent, and castView checks that it is an
		// MPVideoView.
		view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'click'");
		target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", MPVideoView.class);
		videoViewClickView = view;
		// The debouncing listener ignores a second click that arrives before the main thread
		// re-enables clicks, so a double tap calls click once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.click(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'click'");
		target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
		playButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.click(clicked);
			}
		});
		// The back button gets only a click listener; no activity field is set.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.click(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BlogVideoPreviewActivity target = this.target;
		// Bindings can be cleared once; a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.videoView = null;
		target.iv_play = null;

		// Removing the listeners stops these views from calling into an activity whose bindings
		// are gone.
		videoViewClickView.setOnClickListener(null);
		videoViewClickView = null;
		playButtonView.setOnClickListener(null);
		playButtonView = null;
		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
