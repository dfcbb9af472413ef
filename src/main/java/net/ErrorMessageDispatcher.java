package net;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the server's error codes that the app answers on screen (toasts, dialogs, logout) to the
 * handler the Application installs.
 */
public class ErrorMessageDispatcher {
    private static Handler handler;

    public static void setHandler(Handler handler) {
        ErrorMessageDispatcher.handler = handler;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void send(Message message) {
        Handler target = handler;
        if (target != null) {
            target.sendMessage(message);
        }
    }
}
