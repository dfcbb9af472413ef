package app.router;

/**
 * What the library modules ask of the app's screens; the app installs its implementation in
 * router.RouterHolder.
 */
public interface ActionRouter {
    CharSequence formatText(String message, int flag, String nickName);
}
