/*
 * Binds each view field of a GiftComboAnimView to the child with the matching id under a source
 * view, and later clears those fields again. The constructor fills all twenty fields through
 * Butterknife's Utils.findRequiredViewAsType, which throws if an id is missing or the view has a
 * different type. The ids match the @BindView annotations on the view's fields. unbind drops the
 * target first and then nulls every field, so a later unbind throws.
 */
package com.dalretec.apppublicmodule.anim.gift;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.dalretec.apppublicmodule.R;

public class GiftComboAnimView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null means the bindings are already cleared.
   */
  public GiftComboAnimView target;

  @UiThread
  public GiftComboAnimView_ViewBinding(GiftComboAnimView target, View source) {
    // The target is stored before any lookup, so unbind can clear the fields even if they were
    // never all assigned.
    this.target = target;

    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
    target.xIv = Utils.findRequiredViewAsType(source, R.id.xIv, "field 'xIv'", ImageView.class);
    // The tv_num view must be a GiftNumberView, because the combo view registers itself as its
    // change listener and drives the count through it.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", GiftNumberView.class);
    target.iv_effect = Utils.findRequiredViewAsType(source, R.id.iv_effect, "field 'iv_effect'", ImageView.class);
    target.iv_shadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'iv_shadow'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivCombo = Utils.findRequiredViewAsType(source, R.id.iv_combo, "field 'ivCombo'", ImageView.class);
    // The view is bound as a plain ViewGroup; the combo view only changes its layout width.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Both SVGA views must be present, even for counts that never play an effect on them.
    target.svgAnim = Utils.findRequiredViewAsType(source, R.id.svg_anim, "field 'svgAnim'", SVGAImageView.class);
    target.svg_bg_anim = Utils.findRequiredViewAsType(source, R.id.svg_bg_anim, "field 'svg_bg_anim'", SVGAImageView.class);
    target.ll_anim_shell = Utils.findRequiredViewAsType(source, R.id.ll_anim_shell, "field 'll_anim_shell'", LinearLayout.class);
    target.tv_shell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tv_shell'", TextView.class);
    target.tv_more_shell = Utils.findRequiredViewAsType(source, R.id.tv_more_shell, "field 'tv_more_shell'", TextView.class);
    target.iv_prize_shell = Utils.findRequiredViewAsType(source, R.id.iv_prize_shell, "field 'iv_prize_shell'", ImageView.class);
    target.iv_more_shell = Utils.findRequiredViewAsType(source, R.id.iv_more_shell, "field 'iv_more_shell'", ImageView.class);
    target.tv_more_shell_desc = Utils.findRequiredViewAsType(source, R.id.tv_more_shell_desc, "field 'tv_more_shell_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftComboAnimView target = this.target;
    // A repeated unbind fails loudly instead of passing silently, so the owner must call it once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the combo view's code that touches these fields, such as its animation
    // callbacks, would meet null fields if it ran again.
    target.cvItem = null;
    target.xIv = null;
    target.tvNum = null;
    target.iv_effect = null;
    target.iv_shadow = null;
    target.ivHead = null;
    target.tvNick = null;
    target.tvDesc = null;
    target.ivGift = null;
    target.ivCombo = null;
    target.rootView = null;
    target.ivBg = null;
    target.svgAnim = null;
    target.svg_bg_anim = null;
    target.ll_anim_shell = null;
    target.tv_shell = null;
    target.tv_more_shell = null;
    target.iv_prize_shell = null;
    target.iv_more_shell = null;
    target.tv_more_shell_desc = null;
  }
}
