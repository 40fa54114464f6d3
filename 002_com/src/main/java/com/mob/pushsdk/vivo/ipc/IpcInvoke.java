/*
 * Binder plumbing for a request/response interface under the descriptor "com.vivo.vms.IPCInvoke".
 * A caller sends an optional Bundle plus an IpcCallback binder and gets an optional Bundle back.
 * InvokeStub decodes transaction 1 on the receiving side and hands it to the subclass's invoke,
 * while InvokeProxy writes the same layout on the sending side. The request is an interface token,
 * an int presence flag, the bundle when the flag is 1, then the callback binder. The reply is the
 * exception header, a presence flag, then the bundle. Failures are reported to IpcErrorReporter
 * and become null or Binder's default handling.
 */
package com.mob.pushsdk.vivo.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mob.pushsdk.vivo.util.IpcErrorReporter;
import com.mob.pushsdk.vivo.util.ParcelUtils;

/**
 * VIVO调用通信接口
 */
public interface IpcInvoke extends IInterface {

    abstract class InvokeStub extends Binder implements IpcInvoke {
        private static final String DESCRIPTOR = "com.vivo.vms.IPCInvoke";
        static final int TRANSACTION_invoke = 1;

        public static IpcInvoke asInterface(IBinder obj) {
            try {
                if (obj == null)
                    return null;

                // A local match means the binder lives in this process, so no proxy or parceling
                // is needed.
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof IpcInvoke) {
                    return (IpcInvoke) iInterface;
                } else {
                    return new InvokeProxy(obj);
                }
            } catch (Throwable t) {
                IpcErrorReporter.getInstance().report(t);
            }
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel replay, int flags) throws RemoteException {
            boolean in = true;
            try {
                switch (code) {
                    case INTERFACE_TRANSACTION:
                        replay.writeString(DESCRIPTOR);
                        return in;
                    case TRANSACTION_invoke:
                        data.enforceInterface(DESCRIPTOR);
                        Bundle requestBundle = null;
                        // Flag 0 means the caller sent no request, so invoke receives null.
                        if (data.readInt() != 0) {
                            requestBundle = Bundle.CREATOR.createFromParcel(data);
                        }
                        // Converting through CallbackStub.asInterface turns a null binder into a
                        // null callback and uses a same-process callback object directly.
                        IpcCallback callBack = IpcCallback.CallbackStub.asInterface(data.readStrongBinder());
                        Bundle repBundle = this.invoke(requestBundle, callBack);
                        replay.writeNoException();
                        // A null response is written as flag 0, which the proxy reads back as
                        // null.
                        if (repBundle != null) {
                            replay.writeInt(1);
                            repBundle.writeToParcel(replay, 1);
                        } else {
                            replay.writeInt(0);
                        }
                        return in;

                    default:
                        return super.onTransact(code, data, replay, flags);
                }
            } catch (Throwable t) {
                IpcErrorReporter.getInstance().report(t);
            }
            // Only reached when a throwable was caught above.
            return super.onTransact(code, data, replay, flags);
        }

        /**
         * Static and shared by every proxy; it stays null unless something assigns
         * InvokeProxy.defaultImpl, and it is used only when transact returns false.
         */
        public static IpcInvoke getDefaultImpl() {
            return InvokeProxy.defaultImpl;
        }

        public static class InvokeProxy implements IpcInvoke {
            private IBinder binder;

            InvokeProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public Bundle invoke(Bundle request, IpcCallback callback) throws RemoteException {
                Parcel in = null;
                Parcel out = null;
                try {
                    in = Parcel.obtain();
                    out = Parcel.obtain();
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        // Written with flags 0, unlike the stub's reply, which uses 1.
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null.
                    in.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean transactResult = this.binder.transact(TRANSACTION_invoke, in, out, 0);
                    if (!transactResult && getDefaultImpl() != null) {
                        return getDefaultImpl().invoke(request, callback);
                    }
                    // Rethrows an exception recorded by the remote stub before the presence flag
                    // is read.
                    out.readException();

                    return out.readInt() != 0 ? Bundle.CREATOR.createFromParcel(out) : null;
                } catch (Throwable t) {
                    // Any failure, including a RemoteException, is reported and ends in a null
                    // return, so callers see the same result as a null response.
                    IpcErrorReporter.getInstance().report(t);
                } finally {
                    // Both parcels are recycled on every exit path, including the
                    // default-implementation return.
                    if (ParcelUtils.isValid(out)) {
                        out.recycle();
                    }
                    if (ParcelUtils.isValid(in)) {
                        in.recycle();
                    }
                }
                return null;
            }

            public static IpcInvoke defaultImpl;
        }
    }

    Bundle invoke(Bundle bundle, IpcCallback callback) throws RemoteException;
}
