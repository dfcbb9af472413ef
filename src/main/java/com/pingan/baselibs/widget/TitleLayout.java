package com.pingan.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pingan.baselibs.R;

/**
 * A screen's title bar: a back button on the left (R.id.tv_title_back, hidden until a left button
 * is set), the title in the middle, a text or an image button on the right (hidden until set) and
 * a thin line along the bottom. BaseActivity puts one above the content of screens that show a
 * title bar; layouts can also hold one.
 */
public class TitleLayout extends RelativeLayout {
    /**
     * The title stands in the middle of the bar.
     */
    public static final int TITLE_MODE_CENTER = 0;
    /**
     * The title stands on the left, after the back button.
     */
    public static final int TITLE_MODE_LEFT = 1;

    public TextView leftText;
    public TextView titleText;
    public TextView rightText;
    public ImageView rightImage;
    public View lineView;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_layout, this, true);
        leftText = findViewById(R.id.tv_title_back);
        titleText = findViewById(R.id.tv_title_text);
        rightText = findViewById(R.id.tv_title_right);
        rightImage = findViewById(R.id.iv_title_right);
        lineView = findViewById(R.id.v_title_line);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        // A background given in the layout is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_bg);
        }
    }

    public void setTitle(@StringRes int titleRes) {
        setTitleText(getContext().getString(titleRes));
    }

    /**
     * Sets the title and shows the back button with the given click listener.
     */
    public void setTitle(String title, OnClickListener backListener) {
        setTitleText(title);
        setLeftButton(0, R.drawable.ic_title_back, backListener);
    }

    public void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleColor(@ColorRes int colorRes) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * TITLE_MODE_CENTER or TITLE_MODE_LEFT.
     */
    public void setTitleMode(int mode) {
        LayoutParams params = (LayoutParams) titleText.getLayoutParams();
        if (mode == TITLE_MODE_LEFT) {
            params.removeRule(CENTER_IN_PARENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(RIGHT_OF, R.id.tv_title_back);
        } else {
            params.removeRule(RIGHT_OF);
            params.removeRule(CENTER_VERTICAL);
            params.addRule(CENTER_IN_PARENT);
        }
        titleText.setLayoutParams(params);
    }

    /**
     * Shows the left button. A text or icon id of 0 leaves that part out.
     */
    public void setLeftButton(@StringRes int textRes, @DrawableRes int iconRes, OnClickListener listener) {
        leftText.setText(textRes != 0 ? getContext().getString(textRes) : "");
        setLeftIcon(iconRes);
        leftText.setOnClickListener(listener);
        leftText.setVisibility(VISIBLE);
    }

    /**
     * Changes the left button's icon only; 0 removes it.
     */
    public void setLeftIcon(@DrawableRes int iconRes) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setRightText(@StringRes int textRes, OnClickListener listener) {
        setRightText(getContext().getString(textRes), listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
    }

    public void setRightTextColor(@ColorRes int colorRes) {
        rightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Changes the right image only; whether it shows is left as it is.
     */
    public void setRightIcon(@DrawableRes int iconRes) {
        rightImage.setImageResource(iconRes);
    }

    /**
     * Shows the right image button in place of the right text.
     */
    public void setRightIcon(@DrawableRes int iconRes, OnClickListener listener) {
        rightImage.setImageResource(iconRes);
        rightImage.setOnClickListener(listener);
        rightImage.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setLineColor(@ColorRes int colorRes) {
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
