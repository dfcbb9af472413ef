/*
 * Shows one combo track: it holds the gift model being shown and a single child animation view
 * chosen by the gift's count. GiftComboLayout treats a track with no child as free and uses the
 * generated id to stack tracks with layout rules.
 */
package com.dalretec.apppublicmodule.anim.gift;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalretec.modellib.data.model.gift.GiftModel;

public class GiftComboPathView extends RelativeLayout {

    public GiftModel model;

    public GiftComboPathView(Context context) {
        super(context);
        generateId();
    }

    /**
     * A track is busy while it has a child; for a simple combo view, the child must also still be
     * active and visible, and any other child counts as busy until cleared.
     */
    public boolean isBusy() {
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            if (view instanceof GiftSimpleComboAnimView) {
                GiftSimpleComboAnimView anim = (GiftSimpleComboAnimView) view;
                return anim.isActiveAndVisible();
            }
            return true;
        }
        return false;
    }

    public boolean isBreak() {
        return model != null && model.breakCombo;
    }

    public final void generateId() {
        int id = View.generateViewId();
        setId(id);
    }

    public void bindModel(GiftModel model) {
        if (model == null) {
            return;
        }
        this.model = model;
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // Counts above 1 get GiftComboAnimView; single gifts get GiftSimpleComboAnimView, the only
        // kind updateModel can refresh.
        if (model.giftCount > 1) {
            GiftComboAnimView anim = new GiftComboAnimView(getContext());
            anim.setData(model);
            addView(anim);
        } else {
            GiftSimpleComboAnimView simpleComboAnimView = new GiftSimpleComboAnimView(getContext());
            simpleComboAnimView.setData(this.model);
            addView(simpleComboAnimView);
        }
    }

    public void clearModel() {
        removeAllViews();
        this.model = null;
    }

    /**
     * Only a simple combo child receives the new count; for other children, just the stored model
     * changes.
     */
    public void updateModel(GiftModel model) {
        if (model == null) {
            return;
        }
        this.model = model;
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            if (view instanceof GiftSimpleComboAnimView) {
                GiftSimpleComboAnimView simpleComboAnimView = (GiftSimpleComboAnimView) view;
                simpleComboAnimView.updateCombo(model);
            }
        }
    }

    public GiftModel getModel() {
        return model;
    }

    public void markBreak() {
        if (model == null) {
            return;
        }
        // Sets the flag on the bound model object itself, so isBreak and any other holder of that
        // object see it.
        model.breakCombo = true;
    }
}
