/*
 * Plays a queue of sent-gift banners one at a time: gift image, sender avatar and name, a
 * description line, an optional reward badge and an optional shell row. addGift queues a model,
 * and playNext fills the views for the head of giftQueue, then starts a 3-second pulse on the gift
 * image with this view as the listener. The pulse's start makes the banner visible. Its end either
 * runs the shell animation and waits shellHelper's duration, or goes straight to hideAndReset,
 * which hides the banner, clears playing and calls playNext again. animListener gets onRollEnd(0)
 * when a banner appears and onRollStart(0) when playNext finds nothing to play.
 */
package com.dalretec.apppublicmodule.anim.gift;

import shell.ShellAnimController;

import app.util.DiceAnimUtils;
import app.imagepicker.ScreenUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.gift.GiftModel;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Description：普通动画
 */

public class GiftCommonAnimView extends BaseFrameView implements Animator.AnimatorListener {

    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R.id.rl_reward)
    public RelativeLayout rlReward;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.rl_gift_info)
    public RelativeLayout rlGiftInfo;
    /**
     * Rebuilt for each gift that has a reward and placed in rlReward.
     */
    public TextView rewardText;
    /**
     * FIFO queue created in init; addGift depends on init having run.
     */
    public List<GiftModel> giftQueue;
    /**
     * Set by playNext and cleared only by hideAndReset, so gifts added in between wait in
     * giftQueue.
     */
    public boolean playing;
    /**
     * Head of the queue at the time of playNext; read by showReward, bindShell and the animator
     * callbacks.
     */
    public GiftModel currentGift;
    public DiceAnimUtils.DiceRollListener animListener;
    public ShellAnimController shellHelper;
    /**
     * Set by bindShell; onAnimationEnd uses it to decide whether the shell animation runs before
     * hiding.
     */
    public boolean hasChatShell;
    @BindView(R.id.ll_anim_shell)
    public LinearLayout ll_anim_shell;
    @BindView(R.id.tv_shell)
    public TextView tv_shell;
    @BindView(R.id.tv_more_shell)
    public TextView tv_more_shell;
    @BindView(R.id.iv_more_shell)
    public ImageView iv_more_shell;
    @BindView(R.id.iv_prize_shell)
    public ImageView iv_prize_shell;
    @BindView(R.id.tv_more_shell_desc)
    public TextView tv_more_shell_desc;

    public GiftCommonAnimView(@NonNull Context context) {
        super(context);
    }

    public GiftCommonAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftCommonAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_common_anim_gift;
    }

    @Override
    public void init() {
        super.init();
        giftQueue = new ArrayList<>();
        shellHelper = new ShellAnimController();
    }

    public void setAnimListener(DiceAnimUtils.DiceRollListener animListener) {
        this.animListener = animListener;
    }

    public void addGift(GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }
        giftQueue.add(giftModel);
        playNext();
    }

    public final void startPulseAnim() {
        // Values 0.9 → 1 → 0.9 → 1 over 3000 ms; this length sets how long each banner stays
        // before its end callback.
        PropertyValuesHolder scaleXValuesHolder =
                PropertyValuesHolder.ofFloat("scaleX",0.9f, 1f,
                        0.9f, 1f);
        PropertyValuesHolder scaleYValuesHolder =
                PropertyValuesHolder.ofFloat("scaleY",0.9f, 1f,
                        0.9f, 1f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(ivGift,
                scaleXValuesHolder, scaleYValuesHolder).setDuration(3000);
        anim.addListener(this);
        anim.start();
    }

    public final void bindShell() {
        // Shell info is looked up by this gift's shell key and removed after use, so each entry is
        // shown for at most one banner.
        String key = GiftComboManager.buildShellKey(currentGift);
        ChatShellInfo shellInfo = GiftComboManager.getInstance().getShellInfo(key);
        // With no shell info, the row is INVISIBLE and keeps its space. With an empty total_shell,
        // it is GONE and hasChatShell is cleared, so no shell animation runs.
        hasChatShell = shellInfo != null;
        if (!hasChatShell) {
            ll_anim_shell.setVisibility(View.INVISIBLE);
            return;
        }
        if (TextUtils.isEmpty(shellInfo.total_shell)) {
            hasChatShell = false;
            ll_anim_shell.setVisibility(View.GONE);
            GiftComboManager.getInstance().removeShellInfo(key);
            return;
        }
        shellHelper.setTotalShell(shellInfo.total_shell);
        ll_anim_shell.setVisibility(View.VISIBLE);
        // FROM_HTML_MODE_LEGACY needs API 24 (N); older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_shell.setText(Html.fromHtml(shellInfo.animPrizeShell, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_shell.setText(Html.fromHtml(shellInfo.animPrizeShell));
        }
        // The extra shell image appears only when both the text and its description are non-empty.
        if (!TextUtils.isEmpty(shellInfo.animMoreShell) && !TextUtils.isEmpty(shellInfo.animMoreShellDesc)) {
            tv_more_shell.setText(shellInfo.animMoreShell);
            tv_more_shell_desc.setText(shellInfo.animMoreShellDesc);
            iv_more_shell.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(shellInfo.image_url, iv_more_shell, ScreenUtils.dp2px
                    (10));
        } else {
            iv_more_shell.setVisibility(View.GONE);
        }
        GiftComboManager.getInstance().removeShellInfo(key);
    }

    public final void showReward() {
        // With no reward, rlReward is left as it is here; hideAndReset empties it after each
        // banner.
        if (currentGift.reward != null) {
            if (rewardText != null) {
                rewardText = null;
            }
            rewardText = new TextView(getContext());
            rewardText.setTextSize(10);
            rewardText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The "normal" style uses a 107x26 dp background, 2 dp top margin and 4 dp padding;
            // other styles use a 97x54 dp background with the text 32 dp down.
            if (!TextUtils.isEmpty(currentGift.reward.style) && currentGift.reward.style.equals("normal")) {
                ImageLoader.loadBackground(currentGift.reward.new_img, rewardText, ScreenUtils.dp2px(107), ScreenUtils.dp2px(26));
                rewardText.setGravity(Gravity.CENTER_HORIZONTAL);
                rewardText.setText(String.format("中得%s金币", currentGift.reward.gold));
                textLayoutParams.topMargin = ScreenUtils.dp2px(2);
                rewardText.setTextColor(Color.parseColor("#FFE44D"));
                rewardText.setPadding(0, ScreenUtils.dp2px(4), 0, 0);
            } else {
                ImageLoader.loadBackground(currentGift.reward.new_img, rewardText, ScreenUtils.dp2px(97), ScreenUtils.dp2px(54));
                rewardText.setGravity(Gravity.CENTER_HORIZONTAL);
                rewardText.setTextColor(Color.parseColor("#FFE44D"));
                rewardText.setText(String.format("%s金币", currentGift.reward.gold));
                rewardText.setPadding(0, ScreenUtils.dp2px(32), 0, 0);
            }
            rewardText.setShadowLayer(1, 1, 1, ContextCompat.getColor(getContext(), R.color.tranc_50));
            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rewardText.setLayoutParams(textLayoutParams);
            rlReward.removeAllViews();
            rlReward.addView(rewardText);

            DiceAnimUtils.scaleAndFade(rlReward, 300, 0f, 1f, 4,0.6f, 1f).start();
        }
    }

    public final void playNext() {
        // An empty queue or a missing context reports onRollStart(0) and stops. After the last
        // banner, hideAndReset lands here, so the listener learns the queue has drained.
        if (giftQueue.isEmpty() || getContext() == null) {
            if (animListener != null) {
                animListener.onRollStart(0);
            }
            return;
        }
        // A banner is already running; the gift stays queued until hideAndReset calls back here.
        if (playing) {
            return;
        }
        playing = true;
        currentGift = giftQueue.get(0);

        ImageLoader.loadImage(currentGift.image, ivGift);
        showReward();
        bindShell();

        ImageLoader.loadImage(currentGift.sendUserPic, ivHead);
        tvNickName.setText(currentGift.sendUserName);
        // Rewrites the receiver name on the model: an empty name becomes a single space, and names
        // over 6 characters keep the first 6 plus "...", so "abcdefgh" becomes "abcdef...".
        if (TextUtils.isEmpty(currentGift.receiveUserName)) {
            currentGift.receiveUserName = " ";
        }else  if(currentGift.receiveUserName.length()>6){
            String name = currentGift.receiveUserName.substring(0, 6);
            currentGift.receiveUserName = String.format("%s...",name);
        }
        // send_gift_desc is formatted with the receiver name first, then the gift name.
        tvDesc.setText(String.format(getContext().getString(R.string.send_gift_desc), currentGift.receiveUserName,
                currentGift.name));

        startPulseAnim();
        // The gift leaves the queue only after its banner is set up and the pulse started.
        giftQueue.remove(0);
    }

    public final void hideAndReset() {
        // Hides the banner before playNext; the next banner reappears through the pulse's
        // onAnimationStart.
        setVisibility(GONE);
        rlGiftInfo.setVisibility(GONE);
        playing = false;
        if (rlReward != null) {
            rlReward.removeAllViews();
        }
        playNext();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        setVisibility(VISIBLE);
        rlGiftInfo.setVisibility(VISIBLE);
        if (animListener != null) {
            animListener.onRollEnd(0);
        }
        // Gifts with a reward also pop rlReward from 3x scale and zero alpha to normal within 100
        // ms.
        if (currentGift != null && currentGift.reward != null) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",3, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",3, 1f);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0,  1f);

            ObjectAnimator.ofPropertyValuesHolder(rlReward, scaleX, scaleY, alpha).setDuration(100).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // With a shell row, the shell animation starts from the row's screen position and the
        // reset waits shellHelper.getDuration(). The reset is skipped if rlGiftInfo has become
        // null meanwhile.
        if (hasChatShell) {
            updateShellPosition();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlGiftInfo == null) {
                        return;
                    }
                    hideAndReset();
                }
            }, shellHelper.getDuration());

        } else {
            hideAndReset();
        }
    }

    public final void updateShellPosition() {
        if (!hasChatShell) {
            return;
        }
        // Writes the row's on-screen coordinates into the array shellHelper supplies, so the shell
        // animation starts from there.
        ll_anim_shell.getLocationOnScreen(shellHelper.getLocation());
        shellHelper.startAnim(getContext());
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
