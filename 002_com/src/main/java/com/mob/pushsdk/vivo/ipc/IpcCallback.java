/*
 * Binder plumbing for a one-method callback interface under the descriptor
 * "com.vivo.vms.IPCCallback". CallbackStub is the receiving side: a subclass implements onResult,
 * and onTransact turns transaction 1 into that call. CallbackProxy is the sending side and wraps a
 * remote IBinder. asInterface picks the local object when one is found and a proxy otherwise. Most
 * throwables on both sides go to IpcErrorReporter instead of propagating.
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
 * VIVO接口回调
 */
public interface IpcCallback extends IInterface {
	abstract class CallbackStub extends Binder implements IpcCallback {
		private static final String DESCRIPTOR = "com.vivo.vms.IPCCallback";
		/**
		 * Transaction code shared by the proxy's transact call and the stub's switch, so both must
		 * agree on it.
		 */
		static final int TRANSACTION_onResult = 1;

		public static IpcCallback asInterface(IBinder obj) {
			try {
				if (obj == null)
					return null;

				// A non-null local interface lets a same-process caller skip parceling and call
				// the object directly.
				IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
				if (iInterface != null && iInterface instanceof IpcCallback) {
					return (IpcCallback) iInterface;
				} else {
					return new CallbackProxy(obj);
				}
			} catch (Throwable t) {
				// After a reported failure the method falls through and returns null, the same
				// result as a null binder.
				IpcErrorReporter.getInstance().report(t);
			}
			return null;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			boolean In = true;
			try {
				switch (code) {
					case INTERFACE_TRANSACTION:
						reply.writeString(DESCRIPTOR);
						return In;
					case TRANSACTION_onResult:
						data.enforceInterface(DESCRIPTOR);
						// The stub reads nothing past the interface token; it hands a fresh empty
						// Bundle to onResult and sends back whatever the subclass put in it.
						Bundle callBackBundle = new Bundle();
						this.onResult(callBackBundle);
						reply.writeNoException();
						// Presence flag 1 matches the proxy's readInt check, so the bundle that
						// follows is read back.
						reply.writeInt(1);
						callBackBundle.writeToParcel(reply, 1);
						return In;

					default:
						return super.onTransact(code, data, reply, flags);
				}
			} catch (Throwable t) {
				IpcErrorReporter.getInstance().report(t);
			}
			// Reached only after a caught throwable, which hands the transaction to Binder's
			// default handling.
			return super.onTransact(code, data, reply, flags);
		}

		public static class CallbackProxy implements IpcCallback {
			private IBinder binder;

			CallbackProxy(IBinder binder) {
				this.binder = binder;
			}

			@Override
			public void onResult(Bundle bundle) throws RemoteException {
				Parcel in = null;
				Parcel out = null;
				try {
					in = Parcel.obtain();
					out = Parcel.obtain();
					in.writeInterfaceToken(DESCRIPTOR);
					boolean transactResult = this.binder.transact(TRANSACTION_onResult, in, out, 0);
					// When the remote side rejects the transaction and a default implementation is
					// set, that implementation handles the call instead.
					if (!transactResult && getDefaultImpl() != null) {
						getDefaultImpl().onResult(bundle);
						return;
					}
					out.readException();
					// Fills the caller's own bundle in place from the reply, so results come back
					// through the argument rather than a return value.
					if (out.readInt() != 0) {
						bundle.readFromParcel(out);
					}
				} finally {
					if (ParcelUtils.isValid(out)) {
						out.recycle();
					}
					if (ParcelUtils.isValid(in)) {
						in.recycle();
					}
				}
			}

			@Override
			public IBinder asBinder() {
				return this.binder;
			}

			public static IpcCallback defaultImpl;
		}

		public static IpcCallback getDefaultImpl() {
			return CallbackProxy.defaultImpl;
		}
	}

	void onResult(Bundle bundle) throws RemoteException;
}
