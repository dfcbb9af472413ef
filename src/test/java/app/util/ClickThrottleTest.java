/*
 * Exercises ClickThrottle's static gate: after lastClickTime is zeroed, the first call passes and
 * an immediate second is fast; set 601 ms back, a call passes again, while a 5000 ms window flags
 * the next.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickThrottleTest {

    @Test
    public void secondClickInsideTheWindowIsDroppedAndOneAfterItIsTaken() {
        ClickThrottle.lastClickTime = 0;

        assertFalse(ClickThrottle.isFastClick());
        assertTrue(ClickThrottle.isFastClick());

        ClickThrottle.lastClickTime = System.currentTimeMillis() - 601;
        assertFalse(ClickThrottle.isFastClick());
        assertTrue(ClickThrottle.isFastClickWithin(5000));
    }
}
