/*
 * A client gets the service's binder and wraps it with Stub.asInterface. Each Proxy method writes
 * the interface token and its arguments into a pooled Parcel, makes a blocking transact with a
 * fixed code, then reads the exception header and the result from the reply. On the service side,
 * onTransact checks the token, reads the arguments in the same order and calls the abstract method
 * that a Stub subclass implements. It then writes the no-exception header followed by any result.
 * Booleans travel as ints, and the access token travels behind a presence flag.
 */
package com.jaltatia.endpoint.login.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jaltatia.endpoint.login.common.AccessToken;

/**
 * Binder contract between the app and the platform's login service. Stub is implemented on the
 * service side and Proxy marshals calls from other processes. Both sides must agree on the
 * descriptor, the transaction codes and the order in which arguments and results are written.
 */
public interface IJaltatiaLoginService extends IInterface {

    public static abstract class Stub extends Binder implements IJaltatiaLoginService {

        /**
         * The constructor attaches this string, asInterface looks it up, every Proxy call writes
         * it as the token, enforceInterface checks it and INTERFACE_TRANSACTION returns it.
         * Changing it breaks any peer built with the old value.
         */
        private static final String DESCRIPTOR = "com.jaltatia.endpoint.login.service.IJaltatiaLoginService";
        /**
         * Codes start at 1, the first code Binder leaves for user calls. Service and caller are
         * matched only by these numbers, so renumbering them makes a call run a different method
         * on the other side.
         */
        static final int TRANSACTION_getLoginStatus = 1;
        static final int TRANSACTION_unlockCredentialStorage = 2;
        static final int TRANSACTION_setFileServerUrl = 3;
        static final int TRANSACTION_setFileServerUrlSource = 4;
        static final int TRANSACTION_setGroup = 5;
        static final int TRANSACTION_getAuthorizationServerUrl = 6;
        static final int TRANSACTION_sendLoginRequest = 7;
        static final int TRANSACTION_sendLoginRequestWithEnableSipUserId = 8;
        static final int TRANSACTION_sendLoginRequestWithToken = 9;
        static final int TRANSACTION_sendLogoffRequest = 10;
        static final int TRANSACTION_getAccessToken = 11;
        static final int TRANSACTION_isLoginBlockedOnFips = 12;

        /**
         * Returns the object itself when the binder lives in this process, so calls skip
         * parcelling. Otherwise the binder is wrapped in a Proxy. A null binder gives null.
         */
        public static IJaltatiaLoginService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the service's own process this finds the Stub that its constructor attached; in
            // any other process it returns null and the binder is wrapped instead.
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface instanceof IJaltatiaLoginService) {
                return (IJaltatiaLoginService) iface;
            }
            return new Proxy(binder);
        }

        public Stub() {
            // Makes queryLocalInterface return this object for DESCRIPTOR, which lets asInterface
            // skip the Proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // A Stub is itself the binder that is handed to clients.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads the arguments in the order the Proxy writes them, then writes the
            // no-exception header before any result.
            switch (code) {
            case INTERFACE_TRANSACTION: {
                // The descriptor query needs no interface token, so this case writes the string
                // without enforceInterface and without an exception header.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getLoginStatus: {
                // enforceInterface throws a SecurityException when the token the caller wrote is
                // not DESCRIPTOR, so a call meant for another interface never reaches the method.
                data.enforceInterface(DESCRIPTOR);
                int result = getLoginStatus();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_unlockCredentialStorage: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = unlockCredentialStorage();
                reply.writeNoException();
                // True is written as 1 and false as 0; the Proxy side turns any non-zero value
                // back into true.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setFileServerUrl: {
                data.enforceInterface(DESCRIPTOR);
                // The string may be null, since writeString and readString carry null across.
                setFileServerUrl(data.readString());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setFileServerUrlSource: {
                data.enforceInterface(DESCRIPTOR);
                setFileServerUrlSource(data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setGroup: {
                data.enforceInterface(DESCRIPTOR);
                setGroup(data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getAuthorizationServerUrl: {
                data.enforceInterface(DESCRIPTOR);
                String result = getAuthorizationServerUrl();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case TRANSACTION_sendLoginRequest: {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the three reads take user, password
                // and login mode in the order the Proxy wrote them. Swapping parameters on only
                // one side would swap their values.
                sendLoginRequest(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendLoginRequestWithEnableSipUserId: {
                data.enforceInterface(DESCRIPTOR);
                // The same ordering rule applies with four values: user, SIP user id, password,
                // then login mode.
                sendLoginRequestWithEnableSipUserId(data.readString(), data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendLoginRequestWithToken: {
                data.enforceInterface(DESCRIPTOR);
                // Reads the code, then the session state, then the login mode.
                sendLoginRequestWithToken(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendLogoffRequest: {
                data.enforceInterface(DESCRIPTOR);
                // There is no result, so the reply carries only the exception header.
                sendLogoffRequest();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getAccessToken: {
                data.enforceInterface(DESCRIPTOR);
                AccessToken result = getAccessToken();
                reply.writeNoException();
                // A null token is written as 0, a present one as 1 followed by its fields.
                if (result != null) {
                    reply.writeInt(1);
                    // writeToParcel writes the token's fields; AccessToken.CREATOR on the Proxy
                    // side must read them back in the same order.
                    result.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_isLoginBlockedOnFips: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isLoginBlockedOnFips();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            }
            // Unrecognised codes go to Binder's own handling, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IJaltatiaLoginService {

            /**
             * The remote service's binder. Every method sends its transaction through it, and
             * asBinder returns it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getLoginStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                // Both parcels come from the platform pool and are recycled in finally, whether
                // the call succeeds or throws.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: the calling thread blocks until the
                    // service's onTransact has filled the reply. If the service process has died,
                    // transact throws a RemoteException.
                    mRemote.transact(TRANSACTION_getLoginStatus, data, reply, 0);
                    // readException must come first. It consumes the header the Stub writes and
                    // rethrows any exception the service sent, so the readInt that follows sees
                    // the result and not the header.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean unlockCredentialStorage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_unlockCredentialStorage, data, reply, 0);
                    reply.readException();
                    // Worked example: a reply of 1 gives true and 0 gives false; any other
                    // non-zero value would also give true.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFileServerUrl(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The token comes first and the arguments after it; without the token,
                    // enforceInterface on the service side would reject the call.
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_setFileServerUrl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFileServerUrlSource(int source) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The source is sent as a plain int and is not checked on this side.
                    data.writeInt(source);
                    mRemote.transact(TRANSACTION_setFileServerUrlSource, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setGroup(int group) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The group number is sent as a plain int.
                    data.writeInt(group);
                    mRemote.transact(TRANSACTION_setGroup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAuthorizationServerUrl() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAuthorizationServerUrl, data, reply, 0);
                    reply.readException();
                    // Returns whatever string the service wrote, null included.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendLoginRequest(String user, String password, int loginMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(user);
                    data.writeString(password);
                    // Written in the order user, password, login mode, matching the three reads in
                    // onTransact.
                    data.writeInt(loginMode);
                    mRemote.transact(TRANSACTION_sendLoginRequest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendLoginRequestWithEnableSipUserId(String user, String sipUserId, String password, int loginMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(user);
                    // The SIP user id sits between user and password, so it is the second string
                    // the service reads.
                    data.writeString(sipUserId);
                    data.writeString(password);
                    data.writeInt(loginMode);
                    mRemote.transact(TRANSACTION_sendLoginRequestWithEnableSipUserId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendLoginRequestWithToken(String code, String sessionState, int loginMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order code, session state, login mode, matching the reads in
                    // onTransact.
                    data.writeString(code);
                    data.writeString(sessionState);
                    data.writeInt(loginMode);
                    mRemote.transact(TRANSACTION_sendLoginRequestWithToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendLogoffRequest() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_sendLogoffRequest, data, reply, 0);
                    // Nothing follows the header, but readException still passes exceptions from
                    // the service on to the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public AccessToken getAccessToken() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAccessToken, data, reply, 0);
                    reply.readException();
                    // Worked example: a flag of 0 yields null without reading further, while a
                    // flag of 1 makes CREATOR read the token fields that follow it.
                    return (0 != reply.readInt()) ? AccessToken.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isLoginBlockedOnFips() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isLoginBlockedOnFips, data, reply, 0);
                    reply.readException();
                    // Uses the same int-to-boolean mapping as unlockCredentialStorage.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Returns the login state: 0 logged out, 1 logging in, 2 logging out, 4 logged in, 5 logged in with a SIP challenge, 6 needs SIP credentials.
     */
    int getLoginStatus() throws RemoteException;

    /**
     * Unlocks the stored credentials for the web login; returns whether they are unlocked.
     */
    boolean unlockCredentialStorage() throws RemoteException;

    /**
     * Sets the URL of the file server that the device's configuration comes from.
     */
    void setFileServerUrl(String url) throws RemoteException;

    /**
     * Sets where the file server URL came from (7: service discovery).
     */
    void setFileServerUrlSource(int source) throws RemoteException;

    /**
     * Sets the group number that the configuration files are chosen by.
     */
    void setGroup(int group) throws RemoteException;

    /**
     * Returns the authorization URL the web login opens, or an empty string.
     */
    String getAuthorizationServerUrl() throws RemoteException;

    /**
     * Asks to log in with an extension (or user) and password in the given login mode.
     */
    void sendLoginRequest(String user, String password, int loginMode) throws RemoteException;

    /**
     * Asks to log in with an extension, a separate SIP user id for authentication, and a password.
     */
    void sendLoginRequestWithEnableSipUserId(String user, String sipUserId, String password, int loginMode) throws RemoteException;

    /**
     * Asks to log in with the authorization code and session state of the web login's redirect.
     */
    void sendLoginRequestWithToken(String code, String sessionState, int loginMode) throws RemoteException;

    /**
     * Asks to log out.
     */
    void sendLogoffRequest() throws RemoteException;

    /**
     * Returns the access token of the logged-in user, or null.
     */
    AccessToken getAccessToken() throws RemoteException;

    /**
     * Returns whether login is blocked by the FIPS mode.
     */
    boolean isLoginBlockedOnFips() throws RemoteException;
}
