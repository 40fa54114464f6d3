/*
 * Executor that runs each command by posting it to a Handler, so the command runs later on that
 * handler's looper thread.
 */
package app.tasks;

import android.os.Handler;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    public final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

}
