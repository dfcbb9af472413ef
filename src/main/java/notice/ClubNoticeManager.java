/*
 * Checks a notice and the top screen, then shows the notice as a dialog fragment on that screen's
 * fragment manager.
 */
package notice;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.jaltarel.gchat.module.club.ClubNoticeDialog;

import app.ui.ActivityStack;

/**
 * Shows a club's notice over the screen on top. A pushed notice that has no content is not shown.
 */
public class ClubNoticeManager {
    private static ClubNoticeManager instance;

    public static synchronized ClubNoticeManager getInstance() {
        // Created on first use; the method is synchronized so two threads can't make two
        // instances.
        if (instance == null) {
            instance = new ClubNoticeManager();
        }
        return instance;
    }

    public void showNotice(ClubNoticeInfo info, boolean pushed) {
        if (info == null) {
            return;
        }
        // Only a pushed notice is dropped when title, description and image are all empty; a
        // notice shown on request is shown even then.
        if (pushed && TextUtils.isEmpty(info.title) && TextUtils.isEmpty(info.desc) && TextUtils.isEmpty(info.image)) {
            return;
        }
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (!(top instanceof FragmentActivity) || top.isFinishing()) {
            return;
        }
        new ClubNoticeDialog().setInfo(info).show(((FragmentActivity) top).getSupportFragmentManager(), null);
    }
}
