package lifecycle;

/**
 * Told when the whole app moves between foreground and background: BaseApplication calls each
 * activity it keeps when the first activity starts or the last one stops.
 */
public interface AppStateListener {
    void toForeground();

    void toBackground();
}
