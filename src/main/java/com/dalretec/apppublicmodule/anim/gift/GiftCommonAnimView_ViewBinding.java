/*
 * Binds the thirteen view fields of GiftCommonAnimView to child views of a source view by resource
 * id, and clears them again on unbind. The constructor fills every field at once, and unbind nulls
 * the same thirteen fields.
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

import com.dalretec.apppublicmodule.R;

public class GiftCommonAnimView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind; null means the bindings have already been cleared.
     */
    public GiftCommonAnimView target;

    @UiThread
    public GiftCommonAnimView_ViewBinding(GiftCommonAnimView target, View source) {
        this.target = target;

        // Every id below must exist under source as the given view type. The quoted text names the
        // target field for Utils.
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.rlGiftInfo = Utils.findRequiredViewAsType(source, R.id.rl_gift_info, "field 'rlGiftInfo'", RelativeLayout.class);
        target.rlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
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
        // Copies the field to a local so the target can be nulled first and its view fields
        // cleared afterwards.
        GiftCommonAnimView target = this.target;
        // unbind works only once: the first call nulls target, so a second call reaches this check
        // and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping each reference lets the views be released even while the GiftCommonAnimView
        // object itself is still reachable.
        target.ivGift = null;
        target.ivHead = null;
        target.tvNickName = null;
        target.tvDesc = null;
        target.llInfo = null;
        target.rlGiftInfo = null;
        target.rlReward = null;
        target.ll_anim_shell = null;
        target.tv_shell = null;
        target.tv_more_shell = null;
        target.iv_prize_shell = null;
        target.iv_more_shell = null;
        target.tv_more_shell_desc = null;
    }
}
