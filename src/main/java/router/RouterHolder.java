package router;

import app.router.ActionRouter;

/**
 * Holds the app's ActionRouter for the code that can't name the app's screens.
 */
public class RouterHolder {
    private static ActionRouter router;

    public static ActionRouter getRouter() {
        return router;
    }

    public static void setRouter(ActionRouter actionRouter) {
        router = actionRouter;
    }
}
