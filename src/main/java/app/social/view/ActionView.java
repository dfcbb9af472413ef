/*
 * Declares one callback, onActionDone, that a presenter calls when an action has finished.
 */
package app.social.view;

import mvp.MvpView;

public interface ActionView extends MvpView {
    void onActionDone();
}
