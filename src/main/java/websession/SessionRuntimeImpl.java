package websession;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * Sonic runtime of the app: gives the engine the application context.
 */
public class SessionRuntimeImpl extends SonicRuntime {

    public SessionRuntimeImpl(Context context) {
        super(context);
    }
}
