/*
 * Builds a vertical, centered stack in code, with no layout file: an icon, a value and a label.
 * setGrowing fills the three from a UserInfo_Growing and keeps it for getGrowing; the icon shows
 * only when the item has an image source.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.modellib.data.model.UserInfo_Growing;

import app.imagepicker.ScreenUtils;
import image.ImageLoader;

/**
 * One growing value of a profile (wealth, charm, fans): its icon, value and label, stacked.
 */
public class GrowingItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView valueView;
    private final TextView labelView;
    /**
     * The last value passed to setGrowing, null included.
     */
    private UserInfo_Growing growing;

    public GrowingItemView(Context context) {
        this(context, null);
    }

    public GrowingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        // Hidden until setGrowing gets an item with a non-empty src, so an item without a picture
        // leaves no 16dp gap above the value.
        iconView.setVisibility(GONE);
        // The width wraps the picture, and the height is fixed at 16dp, converted to pixels by
        // ScreenUtils.dp2px.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(context, 16)));
        valueView = new TextView(context);
        valueView.setTextSize(16);
        valueView.setTextColor(0xFF1A1A1A);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelView = new TextView(context);
        labelView.setTextSize(12);
        labelView.setTextColor(0xFF999999);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public UserInfo_Growing getGrowing() {
        return growing;
    }

    /**
     * Shows the item's value and label, and its icon when it has one; null clears the view.
     */
    public void setGrowing(UserInfo_Growing growing) {
        this.growing = growing;
        if (growing == null) {
            valueView.setText("");
            labelView.setText("");
            iconView.setVisibility(GONE);
            return;
        }
        valueView.setText(String.valueOf(growing.realmGet$value()));
        // The label falls back to the name when label is null or empty; for example, label "" and
        // name "wealth" shows "wealth".
        labelView.setText(!TextUtils.isEmpty(growing.realmGet$label()) ? growing.realmGet$label() : growing.realmGet$name());
        // The icon is hidden again here, so a view that is set again with an item lacking src
        // doesn't keep the previous picture.
        if (TextUtils.isEmpty(growing.realmGet$src())) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            ImageLoader.loadImage(growing.realmGet$src(), iconView);
        }
    }
}
