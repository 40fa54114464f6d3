/*
 * Unregisters the push token by submitting an unregister message task and clearing the stored
 * token afterwards.
 */
package app.tasks;

import android.content.Context;

import com.hihonor.push.sdk.j_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class UnregisterTokenCallable implements Callable<Object> {

    public final PushSdk client;

    public UnregisterTokenCallable(PushSdk client) {
        this.client = client;
    }

    @Override
    public Object call() throws j_2, InterruptedException, ExecutionException, TimeoutException {
        Context context = client.getContext();
        BaseTask task = new VoidTask("up_msg_unregister_push_token",
                null);
        task.contextInfo = ToastUtil.getContextInfo(context);
        PushSdk.await(client, PushCallbacks.INSTANCE.submit(task));
        // Reached only if PushSdk.await returns without throwing, so a failed unregister leaves
        // the saved token in place.
        TokenStore.INSTANCE.saveToken(client.getContext(), null);
        return null;
    }
}
