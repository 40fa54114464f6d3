/*
 * Tracks a bound push service: the connection used to bind, the remote IPushInvoke proxy and a
 * bind state counter. As a death recipient, it is linked to the current proxy's binder. When that
 * binder dies or notifyFailed is called, it drops the proxy, sets the state to 1 and reports an
 * int code to its listener.
 */
package app.tasks;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class PushConnectionClient implements PushConnection, IBinder.DeathRecipient {
    public BoundServiceConnection connection;
    /**
     * Starts at 0, and notifyFailed sets it to 1.
     */
    public final AtomicInteger bindState = new AtomicInteger(0);
    public PushConnection.ConnectionListener listener;
    public IPushInvoke service;

    public PushConnectionClient(PushConnection.ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    public void unbind() {
        Log.i("PushConnectionClient", "enter unbind");
        BoundServiceConnection serviceConnection = this.connection;
        if (serviceConnection != null) {
            try {
                Log.i("AIDLSrvConnection", "trying to unbind service.");
                // The context comes from PushSdk. If init has not run, getContext throws and the
                // catch below logs the error.
                PushSdk.INSTANCE.getContext().unbindService(serviceConnection);
            } catch (Exception e) {
                Log.e("AIDLSrvConnection", "on unBind service exception:" + e.getMessage());
            }
            // Cleared even when unbinding throws, so a repeated call does nothing.
            this.connection = null;
        }
    }

    public final void notifyFailed(int result) {
        Log.i("PushConnectionClient", "notifyFailed result: " + result);
        setService(null);
        this.bindState.set(1);
        // The listener must implement PushCallbacks.FailureListener because it is cast to that
        // type. A null listener is skipped.
        PushConnection.ConnectionListener connectionListener = this.listener;
        if (connectionListener != null) {
            ((PushCallbacks.FailureListener) connectionListener).onFailure(result);
        }
    }

    @Override
    public void binderDied() {
        Log.i("PushConnectionClient", "binder died.");
        setService(null);
        // 8002002 is the code passed to the listener when the remote binder dies.
        notifyFailed(8002002);
    }

    /**
     * Synchronized so that concurrent swaps cannot interleave their unlink and link calls.
     */
    public final synchronized void setService(IPushInvoke invoke) {
        IPushInvoke previous = this.service;
        // Unlinks the old binder first, so its death no longer reaches this client.
        if (previous != null) {
            previous.asBinder().unlinkToDeath(this, 0);
        }
        if (invoke != null) {
            try {
                // If linking fails, the proxy is still stored, but its death will not be reported.
                invoke.asBinder().linkToDeath(this, 0);
            } catch (RemoteException e) {
                Log.e("PushConnectionClient", "link to death fail.");
            }
        }
        this.service = invoke;
    }
}
