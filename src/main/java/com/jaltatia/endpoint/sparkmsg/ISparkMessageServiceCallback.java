/*
 * Binder contract for the reverse direction, in which the service pushes message strings to a
 * client. It uses the same Stub and Proxy split as the service interface, but its single call is
 * one-way. The Proxy sends with FLAG_ONEWAY and no reply Parcel, and the Stub writes nothing back.
 */
package com.jaltatia.endpoint.sparkmsg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISparkMessageServiceCallback extends IInterface {

    public static abstract class Stub extends Binder implements ISparkMessageServiceCallback {

        private static final String DESCRIPTOR = "com.jaltatia.endpoint.sparkmsg.ISparkMessageServiceCallback";
        static final int TRANSACTION_messageReceived = 1;

        /**
         * Returns null for null, returns the local object when the callback lives in this process,
         * and otherwise wraps the binder in a Proxy.
         */
        public static ISparkMessageServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof ISparkMessageServiceCallback) {
                return (ISparkMessageServiceCallback) iface;
            }

            return new Proxy(binder);
        }

        /**
         * Registers this object under DESCRIPTOR so asInterface can return it directly within the
         * same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_messageReceived: {
                data.enforceInterface(DESCRIPTOR);
                // No writeNoException or result follows, because a one-way call has no reply; the
                // sender never learns whether messageReceived failed.
                messageReceived(data.readString());
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISparkMessageServiceCallback {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void messageReceived(String msg) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    // FLAG_ONEWAY returns as soon as the call is queued, without waiting for
                    // messageReceived to run, so the reply Parcel is null.
                    mRemote.transact(TRANSACTION_messageReceived, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    /**
     * The message callback
     *
     * @param msg
     *            the message contents
     *
     * @throws RemoteException
     */
    void messageReceived(String msg) throws RemoteException;
}
