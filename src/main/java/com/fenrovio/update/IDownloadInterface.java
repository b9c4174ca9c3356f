/*
 * Carries a single call, start(url), across processes. A client wraps the IBinder it got from
 * binding with Stub.asInterface and calls start; across processes the Proxy packs the interface
 * token and url into a Parcel and transacts, and Stub.onTransact on the service side unpacks them
 * and calls the service's start. Within one process no Parcel is used and the call is direct.
 */
package com.fenrovio.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of DownloadingService, written as the aidl tool would generate it from
 * {@code interface IDownloadInterface { void start(String url); }}.
 */
public interface IDownloadInterface extends IInterface {

    void start(String url) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadInterface {
        /**
         * Must be identical on both sides: the Proxy writes it as the interface token and
         * onTransact checks it with enforceInterface, which throws on a mismatch.
         */
        private static final String DESCRIPTOR = "com.fenrovio.update.IDownloadInterface";
        /**
         * FIRST_CALL_TRANSACTION is the lowest code open to user calls; a second method would take
         * the next code.
         */
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process this returns the service's Stub itself, otherwise a Proxy.
         */
        public static IDownloadInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds the object attached in the constructor only when the binder lives in this
            // process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDownloadInterface) {
                return (IDownloadInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_start) {
                data.enforceInterface(DESCRIPTOR);
                start(data.readString());
                // Marks the reply as successful so that readException in the Proxy returns
                // normally.
                reply.writeNoException();
                return true;
            }
            // Other codes go to Binder's own handling, which covers system transactions such as
            // descriptor queries.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDownloadInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void start(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    // Flags 0 make this a blocking two-way call: the caller waits until the
                    // service's start has returned.
                    mRemote.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and are handed back even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
