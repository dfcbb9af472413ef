/*
 * Declares callbacks for a successful code request, a refresh and verification error text.
 */
package app.social.view;

import mvp.MvpView;

public interface RefreshView extends MvpView {
    void getCodeSuccess();
    void onRefresh();
    void showVerifyError(String msg);
}
