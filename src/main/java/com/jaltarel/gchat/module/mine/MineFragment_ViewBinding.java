/*
 * Fills MineFragment's view fields from the inflated layout and installs four debounced click
 * listeners, reversing both in unbind. Each required lookup throws an exception naming the field
 * or method when its id is missing, so the layout must contain every id looked up here. The four
 * click views are kept in this object's fields because the fragment holds no reference to three of
 * them, and unbind needs all four to remove their listeners.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.youth.banner.Banner;

/**
 * Binds MineFragment. Eight views are plain fields, the arrow is both a field and a click source,
 * and the user header and the two guard labels are click-only. Every click goes to onViewClicked,
 * which uses the view id to tell them apart.
 */
public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Kept so unbind can take the listener off; the fragment also holds this view as tv_arrow_right.
   */
  public View arrowClickView;
  public View firstClickView;
  public View secondClickView;
  public View thirdClickView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ll_label = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);
    target.tvGuardMeNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_me_num, "field 'tvGuardMeNum'", TextView.class);
    target.tvIGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_i_guard_num, "field 'tvIGuardNum'", TextView.class);

    View arrowClickView = Utils.findRequiredView(source, R.id.tv_arrow_right, "field 'tv_arrow_right' and method 'onViewClicked'");
    // One lookup serves both roles: castView only checks the type of the view already found, so
    // the id is not searched twice.
    target.tv_arrow_right = Utils.castView(arrowClickView, R.id.tv_arrow_right, "field 'tv_arrow_right'", TextView.class);
    this.arrowClickView = arrowClickView;
    arrowClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    // Both menu containers are bound as frame layouts here, and the banner's id comes from a
    // different resource class.
    target.content_rl = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'content_rl'", FrameLayout.class);
    target.function_rl = Utils.findRequiredViewAsType(source, R.id.rl_function, "field 'function_rl'", FrameLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.banner, "field 'bannerView'", Banner.class);

    // The user header row is clickable as a whole; the avatar image bound above gets no listener
    // of its own.
    View firstClickView = Utils.findRequiredView(source, R.id.ll_user_layout, "method 'onViewClicked'");
    this.firstClickView = firstClickView;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    View secondClickView = Utils.findRequiredView(source, R.id.tv_iguard_label, "method 'onViewClicked'");
    this.secondClickView = secondClickView;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });

    View thirdClickView = Utils.findRequiredView(source, R.id.tv_guardme_label, "method 'onViewClicked'");
    this.thirdClickView = thirdClickView;
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled right after this check, so a second call to unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tv_age = null;
    target.tvVip = null;
    target.tvId = null;
    target.ll_label = null;
    target.tvGuardMeNum = null;
    target.tvIGuardNum = null;
    target.tv_arrow_right = null;
    target.content_rl = null;
    target.function_rl = null;
    target.bannerView = null;

    // The arrow's listener is removed through this binding's own reference, since
    // target.tv_arrow_right was nulled just above.
    arrowClickView.setOnClickListener(null);
    arrowClickView = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;

    secondClickView.setOnClickListener(null);
    secondClickView = null;

    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
