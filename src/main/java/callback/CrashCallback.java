package callback;

import android.content.Context;
import android.util.Log;

/**
 * Told of an uncaught crash by crash.UCrashDumper; writes it to the log.
 */
public class CrashCallback {
    private final Context context;

    public CrashCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onCrash(Thread thread, Throwable throwable) {
        Log.e("CrashCallback", context.getPackageName() + " crashed in " + thread.getName(), throwable);
    }
}
