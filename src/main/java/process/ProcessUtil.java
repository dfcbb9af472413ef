package process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import core.AppContext;

/**
 * Looks up the name of a process of this app.
 */
public class ProcessUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns null when the process is not found; callers treat that as the main process.
     */
    public static String getProcessName(int pid) {
        Context context = appContext != null ? appContext : AppContext.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
