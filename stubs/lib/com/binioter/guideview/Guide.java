/*
 * Stand-in for GuideView by binioter (not served by a registry): shows a dim layer over the
 * activity with the target view left clear (unless the builder said to cover it too), and the
 * components placed around the target. dismiss() takes it away; the builder's listener hears both.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adds a full-screen MaskView to the activity's decor view; its frame is the decor's own. The mask
 * is dimmed, and the target's rectangle is cleared in decor coordinates. Components are placed by
 * anchor and fit, then moved by their dp offsets. The library's GuideView can pad, round or circle
 * the highlight and can animate the guide in and out. This stub does neither: it clears exactly
 * the target's bounds as a plain rectangle, and it adds and removes the mask at once.
 */
public class Guide {
    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (maskView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Rect target = new Rect();
        if (builder.targetView != null) {
            int[] targetLocation = new int[2];
            int[] decorLocation = new int[2];
            builder.targetView.getLocationInWindow(targetLocation);
            decor.getLocationInWindow(decorLocation);
            target.set(targetLocation[0] - decorLocation[0], targetLocation[1] - decorLocation[1],
                    targetLocation[0] - decorLocation[0] + builder.targetView.getWidth(),
                    targetLocation[1] - decorLocation[1] + builder.targetView.getHeight());
        }
        maskView = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            maskView.addComponent(component.getView(inflater), component);
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        if (maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private final class MaskView extends FrameLayout {
        private final Rect target;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void addComponent(View view, Component component) {
            float density = getResources().getDisplayMetrics().density;
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int left;
            int top;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    left = target.left - width;
                    top = fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_RIGHT:
                    left = target.right;
                    top = fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_TOP:
                    left = fit(component.getFitPosition(), target.left, target.right, width);
                    top = target.top - height;
                    break;
                case Component.ANCHOR_OVER:
                    left = fit(component.getFitPosition(), target.left, target.right, width);
                    top = fit(component.getFitPosition(), target.top, target.bottom, height);
                    break;
                case Component.ANCHOR_BOTTOM:
                default:
                    left = fit(component.getFitPosition(), target.left, target.right, width);
                    top = target.bottom;
                    break;
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = left + Math.round(component.getXOffset() * density);
            params.topMargin = top + Math.round(component.getYOffset() * density);
            addView(view, params);
        }

        private int fit(int fitPosition, int start, int end, int size) {
            switch (fitPosition) {
                case Component.FIT_END:
                    return end - size;
                case Component.FIT_CENTER:
                    return (start + end - size) / 2;
                case Component.FIT_START:
                default:
                    return start;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            if (!builder.overlayTarget && !target.isEmpty()) {
                canvas.drawRect(target, clearPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && builder.autoDismiss) {
                dismiss();
            }
            return !builder.outsideTouchable;
        }
    }
}
