package com.pingan.baselibs.base;

import app.ui.LayoutHost;
import app.util.StatusBarUtil;
import app.util.ToastUtils2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pingan.baselibs.R;
import com.pingan.baselibs.widget.TitleLayout;

/**
 * Base of the app's screens. onCreate sets the content from getContentView, or else from the
 * layout getContentViewId names, with a TitleLayout above it when showTitleBar is true; then it
 * binds ButterKnife, calls initView and then initDo. The screen is the click listener of the title
 * bar buttons that setBack and setTitleRightText set up: the back button finishes it.
 */
public abstract class BaseActivity extends RootActivity implements LayoutHost, View.OnClickListener {
    public TitleLayout titleBar;
    public Unbinder unbinder;
    /**
     * While true, onCreate ends by giving the status bar a white background with dark text. A
     * screen that styles the status bar itself sets it to false in initView or initDo.
     */
    public boolean isStatusBarTextBlack = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleLayout(this);
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
            View content = getContentView();
            if (content == null && getContentViewId() != 0) {
                // Inflated against root so the layout's own size attributes are kept.
                content = getLayoutInflater().inflate(getContentViewId(), root, false);
            }
            if (content != null) {
                root.addView(content);
            }
            setContentView(root);
        } else {
            View content = getContentView();
            if (content != null) {
                setContentView(content);
            } else if (getContentViewId() != 0) {
                setContentView(getContentViewId());
            }
        }
        unbinder = ButterKnife.bind(this);
        initView();
        initDo();
        if (isStatusBarTextBlack) {
            StatusBarUtil.setStatusBarColor(this, Color.WHITE, 0);
            StatusBarUtil.setStatusBarDarkMode(true, this);
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Whether onCreate puts a TitleLayout above the content.
     */
    public boolean showTitleBar() {
        return true;
    }

    /**
     * The title bar onCreate made, or null when showTitleBar is false.
     */
    public TitleLayout getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    /**
     * Shows the title bar's back button, with this screen as its click listener.
     */
    public void setBack() {
        if (titleBar != null) {
            titleBar.setLeftButton(0, R.drawable.ic_title_back, this);
        }
    }

    /**
     * Shows the title bar's right text, with this screen as its click listener (R.id.tv_title_right
     * in onClick).
     */
    public void setTitleRightText(String text, @ColorRes int colorRes) {
        setTitleRightText(text, colorRes, this);
    }

    public void setTitleRightText(String text, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightText(text, listener);
        }
    }

    public void setTitleRightText(String text, @ColorRes int colorRes, View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightText(text, listener);
            titleBar.setRightTextColor(colorRes);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            finish();
        }
    }

    /**
     * Shows a presenter's message as a toast.
     */
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
