/*
 * Declares two callbacks for a call screen: one for a hang-up and one for an error message.
 */
package app.social.view;

import mvp.MvpView;

public interface CallControlView extends MvpView {
    void onCallHangup();
    void showCallError(String msg);
}
