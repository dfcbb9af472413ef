package app.social.view;

import mvp.GiftComboManager;

/**
 * Extends GiftComboManager, so implementers also take on its members besides web callbacks.
 */
public interface WebView2 extends GiftComboManager {
    void onWebTitle(String title);
    void onWebUrl(String url);
}
