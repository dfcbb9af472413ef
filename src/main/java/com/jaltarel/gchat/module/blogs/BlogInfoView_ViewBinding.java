/*
 * Connects BlogInfoView to its inflated layout. It looks up each child by id, assigns it to the
 * matching public field, and routes taps on the avatar, praise, comment, delete and flower views
 * through a debouncing listener to BlogInfoView.click. It keeps those five clickable views so that
 * unbind can remove their listeners after clearing every field, and a second unbind fails.
 */
package com.jaltarel.gchat.module.blogs;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.jaltarel.gchat.ui.animor.HeartLayout;

public class BlogInfoView_ViewBinding implements Unbinder {
  /**
   * Set while bound. unbind sets it to null and uses that to reject a second call.
   */
  public BlogInfoView target;

  /**
   * The clickable views are kept apart from the target's fields so that unbind can still reach
   * them after the fields are cleared.
   */
  public View viewIvHead;

  public View viewTvPraise;

  public View viewTvComment;

  public View viewTvDelete;

  public View viewFlowerLl;

  @UiThread
  public BlogInfoView_ViewBinding(final BlogInfoView target, View source) {
    this.target = target;

    View view;
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'click'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    // The debouncing listener drops rapid repeat taps before they reach click, so a double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_label = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.iv_label, "field 'iv_label'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_comment_more = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'click'");
    target.tv_praise = Utils.castView(view, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    viewTvPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'click'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'click'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flower_ll, "field 'flower_ll' and method 'click'");
    // Stored as a plain View because BlogInfoView declares flower_ll without a narrower type.
    target.flower_ll = view;
    viewFlowerLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_flower = Utils.findRequiredView(source, R.id.iv_flower, "field 'iv_flower'");
    target.tv_flower_num = Utils.findRequiredViewAsType(source, R.id.tv_flower_num, "field 'tv_flower_num'", TextView.class);
    // The heart effect used after a successful flower request is looked up here along with the
    // other views.
    target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", HeartLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_line = null;
    target.iv_head = null;
    target.tv_nick = null;
    target.tv_age = null;
    target.tv_desc = null;
    target.iv_label = null;
    target.iv_vip = null;
    target.ll_tags = null;
    target.tv_location = null;
    target.tv_time = null;
    target.rv_list = null;
    target.ll_comment = null;
    target.tv_comment_more = null;
    target.tv_praise = null;
    target.tv_comment = null;
    target.tv_delete = null;
    target.flower_ll = null;
    target.iv_flower = null;
    target.tv_flower_num = null;
    target.heart_layout = null;

    // Removing the listeners drops the anonymous callbacks that still hold the BlogInfoView.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvPraise.setOnClickListener(null);
    viewTvPraise = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewFlowerLl.setOnClickListener(null);
    viewFlowerLl = null;
  }
}
