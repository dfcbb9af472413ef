package testsupport;

import java.lang.reflect.Field;

import app.util.ClickThrottle;
import butterknife.internal.DebouncingOnClickListener;

/**
 * A user's first tap in a test is not a double tap of the test before: the app's 600 ms window
 * (wall clock) and ButterKnife's one-tap-per-frame flag, whose re-enabling post dies with the
 * last test's main looper, both start fresh.
 */
public final class Taps {

    private Taps() {
    }

    public static void reset() {
        ClickThrottle.lastClickTime = 0;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
