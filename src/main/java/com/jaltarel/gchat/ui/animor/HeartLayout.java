/*
 * Hosts flying heart views and a flower counter. Each addHeart makes sure a NumFlowerView is
 * present and creates a HeartView with one of three random drawables. It then rebuilds a
 * FlyAnimator from the styled attributes and the current sway values, starts it with this layout
 * as the container, and increments the counter. init measures the flower bitmap to derive half
 * sizes, spread and the starting swayOffset. onMeasure sets maxSway, which initAnimator uses to
 * step swayOffset on every heart.
 */
package com.jaltarel.gchat.ui.animor;

import app.imagepicker.ScreenUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltarel.gchat.R;

import java.util.Random;

public class HeartLayout extends RelativeLayout implements View.OnClickListener {
    private Random random;
    private PathAnimator animator;
    /**
     * Kept so initAnimator can re-read the styled attributes for every new heart.
     */
    private AttributeSet attrs = null;
    private int defStyleAttr = 0;

    public static int[] heartDrawables = {R.mipmap.ic_heart_1, R.mipmap.ic_heart_2, R.mipmap.ic_heart_3};
    private int heartHalfWidth, heartHalfHeight;
    private Bitmap heartBitmap;
    private int maxSway, spread, swayOffset;

    private int measuredWidth, measuredHeight;
    private HeartLayoutListener listener;
    private NumFlowerView flowerView;
    private static final int[] countLimits = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    /**
     * Uses scaledDensity, so the user's font scale affects the result as well as screen density;
     * for example, 20 dp at a scaledDensity of 3 gives 60.5, rounded down to 60.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float px = displayMetrics.scaledDensity * dp;
        return (int) (px + 0.5f);
    }

    public HeartLayout(Context context) {
        super(context);
        init(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init(context);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        init(context);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    public void resetFlowers() {
        flowerView.resetFlowerNum();
    }

    private void initAnimator(AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyleAttr, 0);
        // Starting at 30 with maxSway 120, the offset goes 30, 20, 10, 0, -10, then alternates
        // between 0 and -10. Before the first measure, maxSway is 0, so 30 falls into the else
        // branch and becomes 0.
        if (swayOffset <= maxSway && swayOffset >= 0) {
            swayOffset -= 10;
        } else if (swayOffset >= -maxSway && swayOffset <= 0) {
            swayOffset += 10;
        } else {
            swayOffset = maxSway;
        }
        // maxSway and spread become the default initialX and initialY, swayOffset becomes centerX,
        // and the half height and half width become minOffset and maxOffset.
        final PathAnimator.AnimConfig config = PathAnimator.AnimConfig.fromArray(array, maxSway, spread, swayOffset, heartHalfHeight, heartHalfWidth);
        animator = new FlyAnimator(config);
        array.recycle();
    }

    public void addHeart() {
        // A fresh counter is made once the count is back to 0; removeAllViews also drops any
        // hearts still flying in this layout.
        if (flowerView == null || flowerView.getFlower_num() == 0) {
            flowerView = new NumFlowerView(getContext());
            removeAllViews();
            addView(flowerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Added as GONE; this class never changes its visibility afterwards.
            flowerView.setVisibility(GONE);
        }

        HeartView heartView = new HeartView(getContext());
        // The bound of 3 matches the three entries in heartDrawables.
        heartView.setDrawable(heartDrawables[random.nextInt(3)]);
        // The animator is rebuilt for every heart, so any animator passed to setAnimator is
        // replaced on the next addHeart.
        initAnimator(attrs, defStyleAttr);
        animator.start(heartView, this);
        flowerView.addFlower();
    }

    private void init(Context context) {
        random = new Random();
        LayoutInflater.from(context).inflate(R.layout.fragment_heart_layout, this);
        // The bitmap is decoded only to read its size and is recycled right after.
        heartBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_flower);
        heartHalfWidth = heartBitmap.getWidth() / 2;
        heartHalfHeight = heartBitmap.getHeight() / 2;
        // For a 60 px wide bitmap at density 3: 15 + 60 = 75.
        spread = heartHalfWidth / 2 + dpToPx(getContext(), 20);
        swayOffset = heartHalfHeight;

        heartBitmap.recycle();
    }


    @Override
    public void clearAnimation() {
        // Each child's animation is cleared before the children are removed.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }

    public PathAnimator getAnimator() {
        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Set only here, so initAnimator calls made before the first measure see maxSway as 0.
        maxSway = ScreenUtils.dp2px(getContext(), 40);

    }

    public void setAnimator(PathAnimator animator) {
        clearAnimation();
        this.animator = animator;
    }

    public void setOnHearLayoutListener(HeartLayoutListener listener) {
        this.listener = listener;
    }

    public interface HeartLayoutListener {

    }


}
