/*
 * Binds each view field of an EffectGiftAnimView to the child with the matching id under a source
 * view, and later clears those fields again. The constructor fills all thirteen fields through
 * Butterknife's Utils.findRequiredViewAsType, which throws if an id is absent or the view has
 * another type. unbind drops the target first and then nulls every field, so the views can be
 * released with the owner.
 */
package com.dalretec.apppublicmodule.anim.gift;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.dalretec.apppublicmodule.R;

public class EffectGiftAnimView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; null here means the bindings are already
     * cleared.
     */
    public EffectGiftAnimView target;

    @UiThread
    public EffectGiftAnimView_ViewBinding(EffectGiftAnimView target, View source) {
        this.target = target;

        // Each lookup fails at construction if the layout lacks the id, so the layout and these
        // fields must be changed together.
        target.svgaImg = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'svgaImg'", SVGAImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.rlGiftInfo = Utils.findRequiredViewAsType(source, R.id.rl_gift_info, "field 'rlGiftInfo'", RelativeLayout.class);
        // The field name and the id differ here; the lookup goes by R.id.ll_common, and the view
        // found must be a GiftCommonAnimView.
        target.normalGiftAnimView = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'normalGiftAnimView'", GiftCommonAnimView.class);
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
        EffectGiftAnimView target = this.target;
        // A second unbind throws instead of doing nothing, so the owner must call it once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svgaImg = null;
        target.ivHead = null;
        target.tvNickName = null;
        target.tvDesc = null;
        target.llInfo = null;
        target.rlGiftInfo = null;
        target.normalGiftAnimView = null;
        target.ll_anim_shell = null;
        target.tv_shell = null;
        target.tv_more_shell = null;
        target.iv_prize_shell = null;
        target.iv_more_shell = null;
        target.tv_more_shell_desc = null;
    }
}
