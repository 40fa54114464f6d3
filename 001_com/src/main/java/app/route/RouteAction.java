package app.route;

import android.content.Context;

/**
 * One launch behaviour per service type; execute performs it with the given context.
 */
public abstract class RouteAction {
    public abstract void execute(Context context);

    /**
     * Performs the action from a screen; the same as {@link #execute(Context)}.
     */
    public void launch(Context context) {
        execute(context);
    }

}
