/*
 * Binder interface for sending a push message with a result callback to a remote service; the
 * proxy marshals the call into a Parcel and runs it through IBinder.transact.
 */
package app.tasks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPushInvoke extends IInterface {

    void invokeRemote(PushMessageParcel message, ResultBase callback) throws RemoteException;

    abstract class IPushInvokeStub extends Binder implements IPushInvoke {
        public static final int INTERFACE_VERSION = 0;

        public static class IPushInvokeProxy implements IPushInvoke {
            public IBinder remote;

            public IPushInvokeProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void invokeRemote(PushMessageParcel message, ResultBase callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The writes must keep the order the receiver reads: the descriptor, a 1
                    // marker, action, extras, options, then the callback binder.
                    data.writeInterfaceToken("com.hihonor.push.framework.aidl.IPushInvoke");
                    data.writeInt(1);
                    data.writeString(message.action);
                    data.writeBundle(message.extras);
                    data.writeBundle(message.options);
                    // A non-null callback must be a ResultBaseStub or the cast throws
                    // ClassCastException; null sends a null binder.
                    data.writeStrongBinder(callback != null ? (ResultBase.ResultBaseStub) callback : null);
                    boolean remoted = this.remote.transact(1, data, reply, 0);
                    if (!remoted) {
                        int version = IPushInvokeStub.INTERFACE_VERSION;
                    }
                    // Flags 0 makes transact synchronous, so the reply is filled by this point and
                    // any exception the remote side wrote is rethrown.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
