/*
 * A BaseFrameView subclass whose three constructors pass straight to the base class and whose
 * getViewId names view_effect_gift_anim. The public fields are never assigned in this class. They
 * stay null until the binding fills them, and other code drives the SVGA player, the sender row,
 * the common gift animation and the shell views through them directly.
 */
package com.dalretec.apppublicmodule.anim.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalretec.apppublicmodule.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pingan.baselibs.base.BaseFrameView;

/**
 * The effect-gift area: an SVGA player with the sender's info over it, the common gift
 * animation and the shell row. Its views are bound by EffectGiftAnimView_ViewBinding.
 */
public class EffectGiftAnimView extends BaseFrameView {
    public SVGAImageView svgaImg;
    public ImageView ivHead;
    public TextView tvNickName;
    public TextView tvDesc;
    public LinearLayout llInfo;
    public RelativeLayout rlGiftInfo;
    public GiftCommonAnimView normalGiftAnimView;
    public LinearLayout ll_anim_shell;
    public TextView tv_shell;
    public TextView tv_more_shell;
    public ImageView iv_prize_shell;
    public ImageView iv_more_shell;
    public TextView tv_more_shell_desc;

    public EffectGiftAnimView(@NonNull Context context) {
        super(context);
    }

    public EffectGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any rename of this layout's view ids must be matched in the binding that fills the public
     * fields.
     */
    @Override
    public int getViewId() {
        return R.layout.view_effect_gift_anim;
    }
}
