/*
 * Logs the current account out with argument 0, then finishes the activity that handled the link.
 */
package app.deeplink;

import android.app.Activity;

import app.session.LoginUtils;

/**
 * 登出账号
 */
public class LogoutAction extends DeepLinkAction {

    public LogoutAction(Activity activity) {
        super(activity);
    }

    public static LogoutAction newInstance(Activity activity) {
        return new LogoutAction(activity);
    }

    @Override
    public void execute() {
        LoginUtils.logout(0);
        activity.finish();
    }
}
