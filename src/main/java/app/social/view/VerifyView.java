/*
 * Declares callbacks for a successful code request and a verification failure.
 */
package app.social.view;

import mvp.MvpView;

public interface VerifyView extends MvpView {
    void getCodeSuccess();
    void onVerifyError();
}
