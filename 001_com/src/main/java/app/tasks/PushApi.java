/*
 * Singleton entry point that forwards requests to PushSdk.INSTANCE. init records the application
 * context once per process. Token and unregister requests are wrapped in a CallableTask and run on
 * the dispatcher's worker executor, and their outcomes are delivered to the caller's TaskCallback.
 */
package app.tasks;

import android.content.Context;

public class PushApi {
    public static final PushApi INSTANCE = new PushApi();

    public static PushApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean initialized) {
        PushSdk pushSdk = PushSdk.INSTANCE;
        InitState initState = new InitState();
        // Keeps the application context, so the process-wide singleton does not hold on to a
        // shorter-lived context passed by the caller.
        initState.context = context.getApplicationContext();
        InitState.setInitialized(initState, initialized);
        boolean start;
        // Locks the same PushSdk monitor that getContext uses, so only the first init stores its
        // state. Later calls change nothing and start nothing.
        synchronized (pushSdk) {
            if (pushSdk.state == null) {
                pushSdk.state = initState;
                start = initState.initialized;
            } else {
                start = false;
            }
        }
        // When the first init passes true, a token request starts at once with a null callback.
        if (start) {
            CallbackDispatcher callbackDispatcher = pushSdk.taskExecutor;
            TokenCallable tokenCallable = new TokenCallable(pushSdk, true);
            callbackDispatcher.workerExecutor.execute(new CallableTask(callbackDispatcher, tokenCallable, null));
        }
    }

    public void getToken(TaskCallback<String> taskCallback) {
        PushSdk pushSdk = PushSdk.INSTANCE;
        CallbackDispatcher callbackDispatcher = pushSdk.taskExecutor;
        // The false argument separates this caller-requested fetch from the one init starts with
        // true.
        TokenCallable tokenCallable = new TokenCallable(pushSdk, false);
        callbackDispatcher.workerExecutor.execute(new CallableTask(callbackDispatcher, tokenCallable, taskCallback));
    }

    public void unregister(TaskCallback<Void> taskCallback) {
        PushSdk pushSdk = PushSdk.INSTANCE;
        CallbackDispatcher callbackDispatcher = pushSdk.taskExecutor;
        UnregisterCallable unregisterCallable = new UnregisterCallable(pushSdk);
        callbackDispatcher.workerExecutor.execute(new CallableTask(callbackDispatcher, unregisterCallable, taskCallback));
    }
}
