/*
 * Shows one gift combo banner: setData fills sender, gift and description and slides the view in,
 * then the prize view starts and the number view counts up to the combo amount. Each updateCombo
 * merges the newer amount, reward and receive time into the held model, refreshes the shell reward
 * row and resets the idle timer. After the number view reports it has finished, a one-second
 * ticking task runs. Three seconds without updates either play the shell animation and tick once
 * more, or fade out, notify the manager's listeners and clear the parent.
 */
package com.dalretec.apppublicmodule.anim.gift;

import shell.ShellAnimController;

import app.imagepicker.ScreenUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.gift.GiftModel;
import com.dalretec.modellib.data.model.gift.GiftReward;

public class GiftSimpleComboAnimView extends BaseFrameView implements GiftNumberView.NumberChangeListener {
    @BindView(R.id.xIv)
    ImageView xIv;
    @BindView(R.id.tv_num)
    GiftNumberView tvNum;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.v_prize)
    GiftComboPrizeAnimView vPrize;
    @BindView(R.id.ll_anim_shell)
    LinearLayout ll_anim_shell;
    @BindView(R.id.tv_shell)
    TextView tv_shell;
    @BindView(R.id.tv_more_shell)
    TextView tv_more_shell;
    @BindView(R.id.iv_prize_shell)
    ImageView iv_prize_shell;
    @BindView(R.id.iv_more_shell)
    ImageView iv_more_shell;
    @BindView(R.id.tv_more_shell_desc)
    TextView tv_more_shell_desc;


    /**
     * Set when the slide-in ends; passed to setTargetNumber, so updates arriving during the
     * slide-in pass false.
     */
    private boolean prizeShown;
    private GiftModel model;

    /**
     * Unconstrained size measured once in init; drives the slide-in offset and the fade-out rise.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Milliseconds counted by countdownTask in 1000 ms steps; updateCombo sets it back to 0,
     * restarting the three-second wait.
     */
    private long elapsedTime = 0L;
    /**
     * Keeps to one posted countdown chain; it is never reset, so later steps extend the wait
     * through elapsedTime instead.
     */
    private boolean countdownScheduled;
    /**
     * Set when the wait expires; afterwards onFinished schedules nothing and isActiveAndVisible
     * reports false.
     */
    private boolean stopped;
    // 是否有贝壳奖励
    private boolean shellVisible;
    /**
     * Created in init, so init must run before the countdown can reach the shell branch; receives
     * the total shell and the screen location the animation uses.
     */
    private ShellAnimController comboHelper;


    public GiftSimpleComboAnimView(@NonNull Context context) {
        super(context);
    }

    public GiftSimpleComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftSimpleComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no updates, runs at 1 s and 2 s repost, and the run at 3 s (elapsedTime 3000) stops the
     * banner. With shell info it writes the shell row's screen position into the controller's
     * array and starts the animation before clearing shellVisible, because showShellEffect returns
     * early when it is false; the repost after the controller's duration then sees elapsedTime
     * 4000 with no shell and fades out.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // A null context ends the chain without reposting.
            if (getContext() == null) {
                return;
            }
            elapsedTime += 1000;
            if (elapsedTime >= 3000) {
                stopped = true;
                if (shellVisible) {
                    ll_anim_shell.getLocationOnScreen(comboHelper.getLocation());
                    showShellEffect();
                    postDelayed(this, comboHelper.getDuration());
                    shellVisible = false;
                } else {
                    fadeOutAndRemove();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getViewId() {
        return R.layout.view_gift_simple_combo_item;
    }

    @Override
    public void init() {
        super.init();

        // The root gets a 10 dp left margin and full screen width before measuring, so the stored
        // width includes both.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.leftMargin = ScreenUtils.dp2px(10);
        params.width = ScreenUtils.screenWidth;

        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                , MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        tvNum.setChangeListener(this);
        tvNum.setDurTime(300);
        tvNum.setChangeType(1);

        comboHelper = new ShellAnimController();
    }

    /**
     * (-measuredHeight) >> 2 is an arithmetic shift, so a height of 100 rises by 25 px while alpha
     * goes to 0 over 300 ms; on end the merged model goes to the listeners and every child of the
     * parent is removed, not only this view.
     */
    public void fadeOutAndRemove() {

        final ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationY", 0, -measuredHeight >> 2),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
                .setDuration(300);
        anim.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GiftComboManager.getInstance().notifyListeners(model);
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeAllViews();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * Merging first lets a repeated call update the held model instead of replacing it; the
     * description is formatted with the receiver's name and parsed as HTML, using the mode-taking
     * fromHtml from API 24 (N) on.
     */
    public void setData(GiftModel model) {
        if (model == null) {
            return;
        }

        mergeModel(model);
        updateShell(model);
        image.ImageLoader.loadImage(model.image, ivGift);
        image.ImageLoader.loadImage(model.sendUserPic, ivHead);
        tvNick.setText(model.sendUserName);
        String desc = String.format(getContext().getString(R.string.str_gift_combo_desc), model.receiveUserName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDesc.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDesc.setText(Html.fromHtml(desc));
        }

        playSlideInAnim();
    }


    /**
     * With a linear interpolator the six keyframes are evenly spaced over one second: from a full
     * width left, to half, 50 px past, back, 10 px past, back. The prize view and the count from
     * startCombo to multi_amount start only when it ends.
     */
    public void playSlideInAnim() {
        final ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationX", -measuredWidth, -measuredWidth >> 1, 50, 0, 10, 0)).setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                prizeShown = true;
                vPrize.start();
                tvNum.updateNumber(model.startCombo, model.multi_amount);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        anim.start();
    }

    public boolean isActiveAndVisible() {
        return isShown() && !stopped;
    }

    /**
     * Invoked by the number view when a count finishes; only the first call posts the countdown,
     * and later calls find it already running or stopped.
     */
    @Override
    public void onFinished() {
        if (getContext() == null || stopped) {
            return;
        }
        if (!countdownScheduled) {
            countdownScheduled = true;
            postDelayed(countdownTask, 1000);
        }
    }

    /**
     * 接受最新的数据去更新View
     */
    public void updateCombo(GiftModel model) {
        if (getContext() == null) {
            return;
        }

        mergeModel(model);
        updateShell(model);
        // Restarts the three-second wait from this step; the number view gets the new amount and
        // whether the slide-in has finished.
        elapsedTime = 0;
        tvNum.setTargetNumber(model.multi_amount, prizeShown);
    }

    /**
     * The first model object is kept itself, so later changes the caller makes to it show here.
     * After that only amount, reward and receive time are copied, and sender, gift and target stay
     * from the first. Any non-null reward is passed to the prize view on every call, including a
     * reward already passed before.
     */
    private void mergeModel(GiftModel model) {
        if (this.model != null) {
            this.model.multi_amount = model.multi_amount;
            this.model.reward = model.reward;
            this.model.receiveTime = model.receiveTime;
        } else {
            this.model = model;
        }

        GiftReward reward = this.model.reward;
        if (reward != null) {
            vPrize.addReward(reward);
        }
    }

    /**
     * The shell key includes amount and receive time, so only info cached for this exact step
     * matches. shellVisible is overwritten on every update, so a later step without info cancels a
     * pending shell animation. The entry is removed after use, so each one is shown once.
     */
    private void updateShell(GiftModel model) {
        ChatShellInfo info = GiftComboManager.getInstance().getShellInfo(GiftComboManager.buildShellKey(model));
        shellVisible = info != null;

        if (shellVisible) {
            if (TextUtils.isEmpty(info.total_shell)) {
                ll_anim_shell.setVisibility(GONE);
                shellVisible = false;
            } else {
                comboHelper.setTotalShell(info.total_shell);
                ll_anim_shell.setVisibility(VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_shell.setText(Html.fromHtml(info.animPrizeShell, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_shell.setText(Html.fromHtml(info.animPrizeShell));
                }
                // 额外奖励
                if (!TextUtils.isEmpty(info.animMoreShell) && !TextUtils.isEmpty(info.animMoreShellDesc)) {
                    tv_more_shell.setText(info.animMoreShell);
                    tv_more_shell_desc.setText(info.animMoreShellDesc);
                    iv_more_shell.setVisibility(VISIBLE);
                    image.ImageLoader.loadRoundedImage(info.image_url, iv_more_shell, ScreenUtils.dp2px(10));
                } else {
                    iv_more_shell.setVisibility(GONE);
                }
            }
            // 移除对应的贝壳缓存
            GiftComboManager.getInstance().removeShellInfo(GiftComboManager.buildShellKey(model));
        } else {
            ll_anim_shell.setVisibility(GONE);
        }
    }


    /**
     * The guard keeps the animation from starting when the latest update had no usable shell info.
     */
    private void showShellEffect() {
        if (!shellVisible) {
            return;
        }

        comboHelper.startAnim(getContext());
    }
}
