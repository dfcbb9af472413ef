/*
 * Declares display callbacks: a count with an end time, status text with a resource id, single or
 * paired strings, and finish.
 */
package app.social.view;

import mvp.MvpView;

public interface RecordView extends MvpView {
    void showCount(String count, int endTime);
    void showStatus(String status, int resId);
    void showSingle(String text);
    void showPair(String source, String key);
    void onFinish();
}
