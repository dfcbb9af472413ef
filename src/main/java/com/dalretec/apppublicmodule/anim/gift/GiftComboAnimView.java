/*
 * Plays one gift-combo banner. setData fills the sender, receiver, gift image, size tiers and the
 * shell row from a GiftModel, then startAnimations slides the banner in. The view is its own
 * animator listener, and onAnimationEnd tells the steps apart by animator identity: the slide-in
 * starts the number count-up (and, at 520 or more, a sweep effect), the sweep starts a looping
 * shadow, the count-up's onFinished starts a bounce scale, and the scale's end either plays a
 * looped SVGA effect or schedules the fly-out, whose end notifies GiftComboManager and empties the
 * parent. init must run before setData, because it measures viewWidth and viewHeight and creates
 * shellController, and both are used later.
 */
package com.dalretec.apppublicmodule.anim.gift;

import shell.ShellAnimController;

import app.imagepicker.ScreenUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.gift.GiftModel;
import com.opensource.svgaplayer.SVGACallback;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import image.BorderTransform;
import image.ImageLoader;

public class GiftComboAnimView extends BaseFrameView
        implements GiftNumberView.NumberChangeListener, Animator.AnimatorListener {
    @BindView(R.id.cv_item)
    public CardView cvItem;
    @BindView(R.id.xIv)
    public ImageView xIv;
    @BindView(R.id.tv_num)
    public GiftNumberView tvNum;//礼物连击数
    @BindView(R.id.iv_effect)
    public ImageView iv_effect;
    @BindView(R.id.iv_shadow)
    public ImageView iv_shadow;
    @BindView(R.id.iv_head)
    public ImageView ivHead;//用户头像
    @BindView(R.id.tv_nick)
    public TextView tvNick;//用户昵称
    @BindView(R.id.tv_desc)
    public TextView tvDesc;//动画内容描述
    @BindView(R.id.iv_gift)
    public ImageView ivGift;//礼物图标
    @BindView(R.id.iv_combo)
    public ImageView ivCombo;
    @BindView(R.id.rootView)
    public ViewGroup rootView;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;//礼物背景
    @BindView(R.id.svg_anim)
    public SVGAImageView svgAnim;
    @BindView(R.id.svg_bg_anim)
    public SVGAImageView svg_bg_anim;
    @BindView(R.id.ll_anim_shell)
    public LinearLayout ll_anim_shell;
    @BindView(R.id.tv_shell)
    public TextView tv_shell;

    @BindView(R.id.tv_more_shell)
    public TextView tv_more_shell;

    @BindView(R.id.iv_prize_shell)
    public ImageView iv_prize_shell;

    @BindView(R.id.iv_more_shell)
    public ImageView iv_more_shell;

    @BindView(R.id.tv_more_shell_desc)
    public TextView tv_more_shell_desc;

    /**
     * Wait in milliseconds between the end of the bounce scale and the fly-out, used only for
     * counts below 520.
     */
    public long delayMillis = 3000L;//出场延迟消失
    /**
     * Set by setData and read at every animation end, so no animation step may run before setData.
     */
    public GiftModel giftModel;
    public ObjectAnimator effectAnim;//剪影出场效果
    public ObjectAnimator shadowAnim;//mask图层循环动画
    /**
     * These three are compared by reference in onAnimationEnd to pick the next step; scaleAnim and
     * flyOutAnim are built anew each time they run.
     */
    public ObjectAnimator translateAnim;
    public ObjectAnimator scaleAnim;
    public ObjectAnimator flyOutAnim;
    public SVGAParser svgaParser;
    /**
     * Measured once in init; viewWidth sets the horizontal slide and sweep distances, and
     * viewHeight sets the fly-out lift.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * True only while a shell entry with a non-empty total_shell was found for the current model;
     * prepareShellPosition reads it.
     */
    public boolean hasShell=false;

    /**
     * Created in init; setShellView passes it the total, and prepareShellPosition passes it the
     * screen position of the shell row.
     */
    public ShellAnimController shellController;

    public GiftComboAnimView(@NonNull Context context) {
        super(context);
    }

    public GiftComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setShellView(GiftModel model) {
        // The entry is looked up by a key built from the model and is removed in both branches
        // once read, so each entry is shown at most once.
        String key = GiftComboManager.buildShellKey(model);
        ChatShellInfo info = GiftComboManager.getInstance().getShellInfo(key);

        // Cleared again below when the row is hidden for an empty total_shell, so
        // prepareShellPosition skips it then.
        hasShell = info != null;

        if (hasShell) {
            if (TextUtils.isEmpty(info.total_shell)) {
                hasShell = false;
                ll_anim_shell.setVisibility(View.GONE);
                GiftComboManager.getInstance().removeShellInfo(key);
            }else {
                shellController.setTotalShell(info.total_shell);
                ll_anim_shell.setVisibility(View.VISIBLE);
                // The flags overload of Html.fromHtml exists only from Android N, so older devices
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_shell.setText(Html.fromHtml(info.animPrizeShell, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_shell.setText(Html.fromHtml(info.animPrizeShell));
                }
                // The extra text and image show only when both animMoreShell and animMoreShellDesc
                // are non-empty; otherwise the image is hidden.
                if (!TextUtils.isEmpty(info.animMoreShell) && !TextUtils.isEmpty(info.animMoreShellDesc)) {
                    tv_more_shell.setText(info.animMoreShell);
                    tv_more_shell_desc.setText(info.animMoreShellDesc);
                    iv_more_shell.setVisibility(VISIBLE);
                    // image_url is loaded with corners rounded by 10dp converted to pixels.
                    ImageLoader.loadRoundedImage(info.image_url, iv_more_shell, ScreenUtils.dp2px(10.0F));
                } else {
                    iv_more_shell.setVisibility(GONE);
                }

                // The row background is picked from the gift count.
                ll_anim_shell.setBackgroundResource(GiftComboManager.getShellDrawable(model.giftCount));

                // Only reached when total_shell is non-empty; an entry with an empty total_shell
                // is removed above.
                GiftComboManager.getInstance().removeShellInfo(GiftComboManager.buildShellKey(model));
            }
        } else {
            ll_anim_shell.setVisibility(View.GONE);
        }
    }

    /**
     * 记录贝壳位置并显示贝壳
     */
    public final void prepareShellPosition() {
        // With no shell, the controller is neither given a location nor started.
        if (!hasShell) return;

        // The row's screen coordinates are written into the controller's own array before
        // startAnim, so the animation starts from where the row is drawn.
        ll_anim_shell.getLocationOnScreen(shellController.getLocation());

        shellController.startAnim(getContext());
    }

    /**
     * Called when tvNum finishes counting up; scales the number from 4x through 0.5x, 1.5x, 0.8x
     * and 1.2x down to 1x over one second, and its end is handled in onAnimationEnd.
     */
    @Override
    public void onFinished() {
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 4.0f, 0.5f, 1.5f, 0.8f, 1.2f, 1.0f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 4.0f, 0.5f, 1.5f, 0.8f, 1.2f, 1.0f);
        scaleAnim = ObjectAnimator.ofPropertyValuesHolder(tvNum, holder1, holder2).setDuration(1000);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.start();
        scaleAnim.addListener(this);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int num = giftModel.giftCount;
        // Slide-in has ended: each count step gets max(200 / digits, 50) ms, so 7 gives 200, 520
        // gives 66 and 12345 gives 50.
        if (animator == translateAnim) {
            int length = String.valueOf(num).length();
            tvNum.setDurTime(Math.max(200 / length, 50));
            tvNum.updateNumber(1, num);
            // At 9999 or more, an extra effect also plays on the background SVGA view; the parser
            // exists because setData creates it for any count of 30 or more.
            if (num >= 9999) {
                playSvgaAnim(svg_bg_anim, "effect_max_2.svga");
            }
            // Only counts of 520 or more get the effect image and the sweep; iv_effect is made
            // visible for any count.
            if (num >= 520) {
                iv_effect.setImageResource(GiftComboManager.getComboEffectDrawable(num));
                effectAnim.start();
            }
            iv_effect.setVisibility(View.VISIBLE);
        } else if (animator == effectAnim) {
            iv_shadow.setVisibility(View.VISIBLE);
            shadowAnim.start();
        } else if (animator == scaleAnim) {
            // A count at or above 520 ends with the SVGA effect, whose callback in init starts the
            // fly-out; lower counts wait delayMillis and then fly out.
            if (shadowAnim != null) {
                shadowAnim.cancel();
                iv_shadow.setVisibility(View.GONE);
            }
            if (num >= 520) {
                prepareShellPosition();
                svgAnim.setLoops(5);
                playSvgaAnim(svgAnim, GiftComboManager.getEffectFile(num));
            } else {
                scheduleFlyOut();
            }
        } else if (animator == flyOutAnim) {//消失
            // Listeners learn that this model has finished, and then every child of the parent is
            // removed, this banner included.
            GiftComboManager.getInstance().notifyListeners(giftModel);
            if (getParent()!=null){
                ((ViewGroup)getParent()).removeAllViews();
            }
        }

        // Each animator drives one step only; once it has ended, dropping its listeners stops it
        // from firing this method again if it is restarted.
        animator.cancel();
        animator.removeAllListeners();
    }

    public final void playSvgaAnim(SVGAImageView svgaImage, String name) {
        // With no parser (counts below 30), nothing plays; decoding from assets is asynchronous,
        // and the view is shown and started only when decoding completes, while a failed decode
        // leaves it unchanged.
        if (svgaParser != null) {
            svgaParser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    svgaImage.setVisibility(View.VISIBLE);
                    svgaImage.setVideoItem(svgaVideoEntity);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * 安排等待消失
     */
    public final void scheduleFlyOut() {
        // The shell position is recorded before the wait, and the delayed task skips the fly-out
        // when there is no context.
        prepareShellPosition();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return;

                startFlyOut();
            }
        }, delayMillis);
    }

    public void startFlyOut() {
        // Moves the banner up by a quarter of its height while fading it out over 500 ms;
        // -viewHeight >> 2 shifts the negated value, so a height of 122 gives -31.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationY", 0, -viewHeight >> 2);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        flyOutAnim = ObjectAnimator.ofPropertyValuesHolder(this, holder1, holder2).
                setDuration(500);
        flyOutAnim.start();
        flyOutAnim.addListener(this);

    }

    @Override
    public int getViewId() {
        return R.layout.view_gift_combo_item;
    }

    @Override
    public void init() {
        super.init();
        // The root is widened to the screen width before an unspecified measure, so the measured
        // size reflects that width.
        rootView.getLayoutParams().width = ScreenUtils.screenWidth;
        measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Registers this view so tvNum calls onFinished when its count-up ends.
        tvNum.setChangeListener(this);
        cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // onRepeat counts loops, and onFinished flies out only after at least one loop has been
        // counted; with setLoops(5), as set for counts of 520 or more, that happens. svg_bg_anim
        // has no such callback.
        svgAnim.setCallback(new SVGACallback() {
            public int frameCount = 0;

            @Override
            public void onFinished() {
                if (frameCount > 0){
                    startFlyOut();
                }
            }

            @Override
            public void onRepeat() {
                frameCount++;
            }

            @Override
            public void onStep(int a, double b) {

            }
        });
        // setShellView and prepareShellPosition depend on this controller, so setData must not run
        // before init.
        shellController = new ShellAnimController();
    }

    public void setData(GiftModel giftModel) {
        // A null model is ignored, and no animation starts.
        if (giftModel == null) return;
        this.giftModel = giftModel;
        int num = giftModel.giftCount;
        ImageLoader.loadImage(giftModel.image, ivGift);
        // Counts of 9999 or more give the sender picture a yellow border; lower counts give it a
        // circle crop.
        if (num >= 9999) {
            ImageLoader.load(giftModel.sendUserPic, ivHead, new BorderTransform(getContext(), 1, Color.parseColor("#FFF600")));
        } else {
            ImageLoader.load(giftModel.sendUserPic, ivHead, new CircleCrop());
        }
        tvNick.setText(giftModel.sendUserName);
        ViewGroup.LayoutParams layoutParams = svgAnim.getLayoutParams();
        // The receiver name is formatted into the string resource, and the result is parsed as
        // HTML before display.
        String desc = String.format(getContext().getString(R.string.str_gift_combo_desc), giftModel.receiveUserName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDesc.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDesc.setText(Html.fromHtml(desc));
        }
        setShellView(giftModel);
        if (num >= 520) {
            ivCombo.setImageResource(R.drawable.ic_gift_combo);
        }
        // The effect view size follows the count tiers: below 1314 it is 50x75dp, below 3344
        // 75x100dp, below 9999 95x125dp, and otherwise 130x150dp; a count of 2000 gets 75x100dp.
        if (num < 1314) {
            layoutParams.width = ScreenUtils.dp2px(50.0F);
            layoutParams.height = ScreenUtils.dp2px(75.0F);
        } else if (num < 3344) {
            layoutParams.width = ScreenUtils.dp2px(75.0F);
            layoutParams.height = ScreenUtils.dp2px(100.0F);
        } else if (num < 9999) {
            layoutParams.width = ScreenUtils.dp2px(95.0F);
            layoutParams.height = ScreenUtils.dp2px(125.0F);
        } else {
            layoutParams.width = ScreenUtils.dp2px(130.0F);
            layoutParams.height = ScreenUtils.dp2px(150.0F);
        }
        ivBg.setImageResource(GiftComboManager.getComboDrawable(num));
        // Only counts of 30 or more get a parser, so below that playSvgaAnim does nothing.
        if (num >= 30) {
            svgaParser = new SVGAParser(getContext());
        }
        startAnimations();
    }

    public void startAnimations() {
        // The banner slides in from fully off the left edge, overshoots and settles over one
        // second; a width of 1080 gives the keyframes -1080, -540, 50, 0, 10, 0.
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationX", -viewWidth, -viewWidth >> 1, 50, 0, 10, 0);
        translateAnim = ObjectAnimator.ofPropertyValuesHolder(this, holder2).setDuration(1000);
        translateAnim.setInterpolator(new LinearInterpolator());
        translateAnim.addListener(this);
        translateAnim.start();

        // One holder serves both the sweep and the shadow, moving from -viewWidth to viewWidth;
        // the sweep is only prepared here and is started in the slide-in branch, and only for
        // counts of 520 or more.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("translationX", -viewWidth, viewWidth);
        effectAnim = ObjectAnimator.ofPropertyValuesHolder(iv_effect, holder1).setDuration(1250);
        effectAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        effectAnim.addListener(this);

        shadowAnim = ObjectAnimator.ofPropertyValuesHolder(iv_shadow, holder1).setDuration(2750);
        shadowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        shadowAnim.setRepeatCount(ValueAnimator.INFINITE);
    }
}
