package util;

import android.view.ViewGroup;

/**
 * Window sizes shared by the app's bottom panels.
 */
public class DialogConfig {
    /** Bottom panels span the screen width. */
    public static final int WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
}
