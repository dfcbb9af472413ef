/*
 * Stand-in for GuideView by binioter (not served by a registry): collects what a Guide shows, the
 * target view, the dim level (alpha 0..255 of black), whether the dim also covers the target,
 * whether touches pass through the dim to the screen below, whether a tap dismisses it, the
 * components and a listener, and makes the Guide.
 */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View targetView;
    int alpha = 200;
    boolean overlayTarget;
    boolean outsideTouchable;
    boolean autoDismiss = true;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener onVisibilityChangedListener;
    private boolean built;

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    public GuideBuilder setTargetView(View view) {
        checkNotBuilt();
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        checkNotBuilt();
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be 0..255: " + alpha);
        }
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        checkNotBuilt();
        overlayTarget = overlay;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        checkNotBuilt();
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean dismiss) {
        checkNotBuilt();
        autoDismiss = dismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        checkNotBuilt();
        onVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        checkNotBuilt();
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        built = true;
        return new Guide(this);
    }

    private void checkNotBuilt() {
        if (built) {
            throw new IllegalStateException("The guide has been created already");
        }
    }
}
