/*
 * Defines a Binder IPC contract for a message service. The Stub runs in the service: it unpacks
 * incoming Parcels in onTransact and dispatches them to the abstract methods. The Proxy runs in
 * the client: it packs arguments into a Parcel and calls transact. Every call follows the same
 * order: interface token, arguments, transaction code, then readException before any result is
 * read. Callback arguments travel as strong binders and are rebuilt on the receiving side with
 * ISparkMessageServiceCallback.Stub.asInterface.
 */
package com.jaltatia.endpoint.sparkmsg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISparkMessageService extends IInterface {

    public static abstract class Stub extends Binder implements ISparkMessageService {

        /**
         * Each Proxy call writes this string as the interface token, and onTransact checks it with
         * enforceInterface, so both sides must carry the identical value or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.jaltatia.endpoint.sparkmsg.ISparkMessageService";
        /**
         * Transaction codes 1 to 5 must agree between the Proxy and onTransact; changing a number
         * on one side only makes calls arrive at the wrong method.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_sendMessage = 3;
        static final int TRANSACTION_setCategories = 4;
        static final int TRANSACTION_setSupportedMessageCategories = 5;

        /**
         * Returns null for a null binder. If queryLocalInterface finds the object that the Stub
         * constructor attached, the caller is in the same process and gets that object directly,
         * with no parceling. Any other binder is wrapped in a Proxy.
         */
        public static ISparkMessageService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof ISparkMessageService) {
                return (ISparkMessageService) iface;
            }
            return new Proxy(binder);
        }

        /**
         * attachInterface registers this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface find it locally.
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
            // Descriptor queries are answered without enforceInterface, since the caller may not
            // know the token yet.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_registerCallback: {
                data.enforceInterface(DESCRIPTOR);
                // A null binder read from the Parcel becomes a null callback, because asInterface
                // returns null for null.
                int id = registerCallback(ISparkMessageServiceCallback.Stub.asInterface(data.readStrongBinder()));
                // writeNoException must come before any result, because the Proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(id);
                return true;
            }
            case TRANSACTION_unregisterCallback: {
                data.enforceInterface(DESCRIPTOR);
                unregisterCallback(ISparkMessageServiceCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendMessage: {
                data.enforceInterface(DESCRIPTOR);
                boolean bResult = sendMessage(data.readString());
                reply.writeNoException();
                // The boolean travels as 1 or 0; the Proxy treats any nonzero value as true.
                reply.writeInt(bResult ? 1 : 0);
                return true;
            }
            case TRANSACTION_setCategories: {
                data.enforceInterface(DESCRIPTOR);
                // createIntArray reads the length-prefixed array written by writeIntArray, so a
                // null array sent by the Proxy arrives as null.
                setCategories(ISparkMessageServiceCallback.Stub.asInterface(data.readStrongBinder()),
                        data.createIntArray());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setSupportedMessageCategories: {
                data.enforceInterface(DESCRIPTOR);
                setSupportedMessageCategories(ISparkMessageServiceCallback.Stub.asInterface(data.readStrongBinder()),
                        data.createIntArray());
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that turns each interface call into one synchronous transact
         * on the service's binder.
         */
        private static class Proxy implements ISparkMessageService {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setCategories(ISparkMessageServiceCallback cb, int[] categories) throws RemoteException {
                // Both Parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder remote = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // A null callback is sent as a null binder, which the Stub turns back into
                    // null.
                    if (cb != null) {
                        remote = cb.asBinder();
                    }
                    data.writeStrongBinder(remote);

                    data.writeIntArray(categories);

                    // Flag 0 makes the call synchronous: it blocks until the service's onTransact
                    // has returned and filled the reply.
                    mRemote.transact(TRANSACTION_setCategories, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSupportedMessageCategories(ISparkMessageServiceCallback cb, int[] categories)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder remote = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (cb != null) {
                        remote = cb.asBinder();
                    }
                    data.writeStrongBinder(remote);

                    data.writeIntArray(categories);

                    mRemote.transact(TRANSACTION_setSupportedMessageCategories, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean sendMessage(String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_sendMessage, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as success, matching the 1 or 0 the Stub writes.
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int registerCallback(ISparkMessageServiceCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder remote = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (cb != null) {
                        remote = cb.asBinder();
                    }
                    data.writeStrongBinder(remote);

                    mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                    // Reads the id the Stub wrote right after writeNoException.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(ISparkMessageServiceCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder remote = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (cb != null) {
                        remote = cb.asBinder();
                    }
                    data.writeStrongBinder(remote);

                    mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Sends categories for which message callbacks will be received
     * @param categories list of MessageCategory enum values
     */
    void setCategories(ISparkMessageServiceCallback cb, int[] categories) throws RemoteException;

    /**
     * Sends type of message categories supported by the client.
     * @param categories list of MessageCategory enum values
     */
    void setSupportedMessageCategories(ISparkMessageServiceCallback cb, int[] categories) throws RemoteException;

    /**
     * Send message
     * @return true if successful, false otherwise
     */
    boolean sendMessage(String message) throws RemoteException;

    /**
     * Called from a client to register itself to receive messages
     *
     * @param cb
     *            the client's callback
     * @return a client id
     * @throws RemoteException
     */
    int registerCallback(ISparkMessageServiceCallback cb) throws RemoteException;

    /**
     * Called from a client to unregister it from receiving messages
     *
     * @param cb
     *            the client's callback
     * @throws RemoteException
     */
    void unregisterCallback(ISparkMessageServiceCallback cb) throws RemoteException;
}
