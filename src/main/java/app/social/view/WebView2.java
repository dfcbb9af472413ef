package app.social.view;

import mvp.MvpView;

/**
 * Extends MvpView, so implementers also take on its members besides web callbacks.
 */
public interface WebView2 extends MvpView {
    void onWebTitle(String title);
    void onWebUrl(String url);
}
