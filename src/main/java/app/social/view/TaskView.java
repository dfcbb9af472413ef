/*
 * Declares one callback a presenter calls when a task is done.
 */
package app.social.view;

import mvp.MvpView;

public interface TaskView extends MvpView{
    void onTaskDone();
}
