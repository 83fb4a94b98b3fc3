/*
 * Carries one call, getCurrentTimeSportStep, across processes. A service subclasses Stub and
 * returns it from onBind, and a client passes the IBinder it receives to Stub.asInterface and
 * calls the result. Both sides must agree on the interface token and the transaction code. The
 * reply holds an exception marker followed by the int.
 */
package com.talnetec.library_jbq;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The step service's binder interface, in the form an AIDL file compiles to: in the service's own
 * process asInterface hands back the service's object, elsewhere a proxy that calls it through the
 * binder.
 */
public interface ISportStepInterface extends IInterface {

    /** Today's steps so far. */
    int getCurrentTimeSportStep() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        /**
         * Interface token: the proxy writes it first in every request and onTransact checks it, so
         * both sides must use this same string.
         */
        private static final String DESCRIPTOR = "com.talnetec.library_jbq.ISportStepInterface";
        /**
         * FIRST_CALL_TRANSACTION is the lowest code for user calls; the proxy and onTransact must
         * use the same value.
         */
        static final int TRANSACTION_getCurrentTimeSportStep = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and the Stub constructor
            // registered it; calls on it then go straight to the object, with no parcels.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISportStepInterface) {
                return (ISportStepInterface) local;
            }
            // A binder from another process, wrapped so that each call becomes a transaction.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getCurrentTimeSportStep) {
                // Throws SecurityException when the token the caller wrote differs from
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                int result = getCurrentTimeSportStep();
                // The no-exception marker comes before the int because Proxy calls readException
                // before readInt; both sides must keep this order.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            // Other codes, such as the platform's descriptor query, are handled by Binder.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISportStepInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getCurrentTimeSportStep() throws RemoteException {
                // Both parcels come from a pool and go back in the finally block, even when
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCurrentTimeSportStep, data, reply, 0);
                    // Rethrows an exception written by the remote side; otherwise the next int is
                    // the step count.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
