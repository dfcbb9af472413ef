/*
 * Builds its views once in the constructor: a black vertical panel holding a button bar and a
 * WebView, pinned to the bottom, with the pop itself hidden. A caller shows it with shown(), which
 * starts a one-time load. The game URL comes from the stored init config, and a game token is
 * fetched asynchronously before the page opens. beBigger and beSmall only change the panel height
 * and the button text, keeping isBigger in step. onDestroy is final: it tears down the WebView,
 * takes the pop off its parent, and makes later shown() calls do nothing.
 */
package com.netease.nim.uikit.rabbit.game;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalretec.modellib.data.model.InitConfig;

import app.api.ApiService;
import app.config.UserDataStore;
import app.net.ResultCallback;

/**
 * The room's game (the init config's fishing_url) in a web view over the bottom part of its
 * parent. A bar above the page enlarges it to the whole parent or shrinks it back, and closes it;
 * a closed pop is destroyed and a new one must be made.
 */
public class GameWebPop extends FrameLayout {

    /**
     * This is a fraction of the screen height, not the parent's: a 2000 px screen gives a 900 px
     * panel.
     */
    private static final float SMALL_HEIGHT_RATIO = 0.45f;

    public boolean isBigger;

    private LinearLayout panel;
    private TextView sizeButton;
    private WebView webView;
    private boolean loaded;
    /**
     * The async token callback also checks this, since the request may return after the WebView
     * was destroyed.
     */
    private boolean destroyed;

    public GameWebPop(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        sizeButton = createBarButton("放大");
        sizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBigger) {
                    beSmall();
                } else {
                    beBigger();
                }
            }
        });
        TextView closeButton = createBarButton("关闭");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroy();
            }
        });
        bar.addView(sizeButton);
        bar.addView(closeButton);
        panel.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 gives the WebView whatever panel height the bar leaves, in both
        // sizes.
        panel.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // These are FrameLayout params with bottom gravity. setPanelHeight casts back to this
        // type, so the panel must keep these params.
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, smallHeight(), Gravity.BOTTOM));
        setVisibility(GONE);
    }

    /**
     * Shows the pop; the game page is loaded the first time.
     */
    public void shown() {
        if (destroyed) {
            return;
        }
        setVisibility(VISIBLE);
        if (!loaded) {
            load();
        }
    }

    public void beBigger() {
        isBigger = true;
        setPanelHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sizeButton.setText("缩小");
    }

    public void beSmall() {
        isBigger = false;
        setPanelHeight(smallHeight());
        sizeButton.setText("放大");
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /**
     * Stops and frees the web view and takes the pop off its parent.
     */
    public void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        // Reset so that a caller reading isBigger after close sees the small state.
        isBigger = false;
        webView.stopLoading();
        // The WebView is detached from the panel before destroy(), since WebView.destroy() expects
        // a view no longer in the hierarchy.
        panel.removeView(webView);
        webView.destroy();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * The game is opened with the user's game token as the "token" parameter; without a token it
     * is opened as it is.
     */
    private void load() {
        InitConfig config = UserDataStore.getInstance().getInitConfig();
        final String url = config != null ? config.realmGet$fishing_url() : null;
        // With no URL the toast is shown and loaded stays false, so every later shown() tries
        // again.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "游戏暂未开放", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is set before the request returns, so a second shown() during the request starts no
        // second fetch.
        loaded = true;
        ApiService.getFishingToken().subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                if (destroyed) {
                    return;
                }
                // Uri's builder keeps any query already in the URL and adds the token, encoded, as
                // one more parameter. An empty token opens the plain URL.
                webView.loadUrl(TextUtils.isEmpty(token) ? url
                        : Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString());
            }

            @Override
            public void onError(String msg) {
                // The error text is ignored; the game still opens, only without a token.
                if (!destroyed) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    private void setPanelHeight(int height) {
        LayoutParams params = (LayoutParams) panel.getLayoutParams();
        params.height = height;
        panel.setLayoutParams(params);
    }

    private int smallHeight() {
        // Display pixels times 0.45, truncated by the cast, so the small size does not follow the
        // parent's size.
        return (int) (getResources().getDisplayMetrics().heightPixels * SMALL_HEIGHT_RATIO);
    }

    private TextView createBarButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 10 dp converted to pixels for the current density: at density 3 that is 30 px at the
        // sides and 15 px above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }
}
