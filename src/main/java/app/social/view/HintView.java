/*
 * Declares one callback that shows a hint string on the view.
 */
package app.social.view;

import mvp.MvpView;

public interface HintView extends MvpView {
    void showHint(String hint);
}
