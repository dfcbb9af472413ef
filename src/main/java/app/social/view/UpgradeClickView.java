/*
 * Declares one callback that is invoked when the upgrade action is clicked.
 */
package app.social.view;

import mvp.MvpView;

public interface UpgradeClickView extends MvpView {
    void onUpgradeClick();
}
