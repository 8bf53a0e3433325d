/*
 * Per-connection record for a device socket: it wraps the socket and its data streams and tracks
 * the handshake state, the last activity time and the key material. Both salts must be set before
 * setSecretKey, which mixes them with both IP addresses into the session key used by encrypt and
 * decrypt. Each encrypted write steps our salt in place and each encrypted read steps the remote
 * salt, so message order matters. Cipher failures move the state to DENIED.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import android.os.SystemClock;

import com.jaltatia.android.vantage.basic.buttonmodule.communication.encryption.AES;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Socket connected from a device holder class
 */
public class SocketData {
    /**
     * isActive stays true for 15000 ms after the last ping or accept.
     */
    private static final long DEFAULT_ACTIVITY_TIMEOUT = 15 * 1000; // 15 sec

    private final Socket mSocket;
    private final DataInputStream mDis;
    private final DataOutputStream mDos;
    /**
     * Volatile so that a ping on one thread is seen by isActive on another.
     */
    private volatile long mLastAccessTime;

    /**
     * Every connection starts waiting for its authentication key; accept and deny move it to
     * ACCEPTED or DENIED.
     */
    private SocketState mState  = SocketState.WAITING_AUTH_KEY;
    private byte[] mSecretKey;
    private byte[] mCalculatedSecretKey;
    private byte[] mOurSalt;
    private byte[] mRemoteSalt;
    private String mAuthDigits;
    private String mMac;
    private String version;
    private String model;

    SocketData(Socket socket, DataInputStream dis, DataOutputStream dos) {
        mSocket = socket;
        mDis = dis;
        mDos = dos;

        mLastAccessTime = SystemClock.uptimeMillis();
    }

    @Override
    public String toString() {
        return ("MAC:" + mMac + " IP: " + mSocket.getInetAddress().getHostAddress() + " State: " + mState.toString());
    }

    Socket getSocket() {
        return mSocket;
    }

    /**
     * True only when bytes can be read without blocking, letting a caller poll before readUTF.
     */
    boolean available() throws IOException {
        return mDis.available() > 0;
    }

    /**
     * DataOutputStream.writeUTF writes a two-byte length and then modified UTF-8, so a message
     * over 65535 encoded bytes throws UTFDataFormatException.
     */
    void writeUTF(String message) throws IOException {
        if(mDos != null) {
            mDos.writeUTF(message);
            mDos.flush();
        }
    }

    void writeUTFEncrypted(String message) throws IOException {
        if(mDos != null) {
            // If encryption fails, encrypt has already marked the socket DENIED and an empty
            // string is written.
            mDos.writeUTF(encrypt(message));
            mDos.flush();
        }
    }

    String readUTF() throws IOException {
        return mDis.readUTF();
    }

    String readUTFEncrypted() throws IOException {
        return decrypt(mDis.readUTF());
    }

    boolean isActive() {
        // For example, a last access at 1000 ms uptime stays active until 15999 ms and is inactive
        // from 16000 ms.
        return SystemClock.uptimeMillis() - mLastAccessTime < DEFAULT_ACTIVITY_TIMEOUT;
    }

    void ping() {
        mLastAccessTime = SystemClock.uptimeMillis();
    }

    void accept() {
        mState = SocketState.ACCEPTED;
        ping();
    }

    void deny() {
        mState = SocketState.DENIED;
    }

    boolean isWaitingForAuthentication() {
        return mState == SocketState.WAITING_AUTH_KEY;
    }

    boolean isWaitingForApproval() {
        return mState == SocketState.WAITING_APPROVAL;
    }

    boolean isAccepted() {
        return mState == SocketState.ACCEPTED;
    }

    boolean isDenied() {
        return mState == SocketState.DENIED;
    }

    SocketState getState() {
        return mState;
    }

    void setState(SocketState state) {
        this.mState = state;
    }

    byte[] getSecretKey() {
        return this.mSecretKey;
    }

    void setSecretKey(byte[] mSecretKey) {
        this.mSecretKey = mSecretKey;

        // bitwiseOr keeps the longer array's length and ORs the shorter one into its leading
        // bytes. For example, a 16-byte input ORed with a 4-byte IPv4 address stays 16 bytes.
        byte[] hashInput = CommUtil.bitwiseOr(CommUtil.bitwiseOr(CommUtil.bitwiseOr(CommUtil.bitwiseOr(mSecretKey, getOurSalt()), getRemoteSalt()), mSocket.getInetAddress().getAddress()), mSocket.getLocalAddress().getAddress());

        try {
            MessageDigest md = MessageDigest.getInstance(CommUtil.HASH_ALGORITHM);

            // The digest is read as a signed two's-complement number, so it may be negative; mod
            // with the positive modulus still gives a value from 0 to 2^132 − 1.
            BigInteger key = new BigInteger(md.digest(hashInput));
            BigInteger modulus = new BigInteger(CommUtil.TWO_POW_132);

            // toByteArray gives the minimal signed form: at most 17 bytes (132 bits plus a sign
            // bit), and fewer for small values.
            mCalculatedSecretKey = key.mod(modulus).toByteArray();
        } catch (NoSuchAlgorithmException e) {
        }
    }

    void close() throws IOException {
        if(mDos != null) mDos.close();
        if(mDis != null) mDis.close();
        mSocket.close();
    }

    byte[] getOurSalt() {
        return this.mOurSalt;
    }

    void setOurSalt(byte[] salt) {
        this.mOurSalt = salt;
    }

    byte[] getRemoteSalt() {
        return this.mRemoteSalt;
    }

    void setRemoteSalt(byte[] salt) {
        this.mRemoteSalt = salt;
    }

    String getAuthDigits() {
        return this.mAuthDigits;
    }

    void setAuthDigits(String digits) {
        this.mAuthDigits = digits;
    }

    String getMac() {
        return this.mMac;
    }

    void setMac(String mac) {
        this.mMac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String encrypt(String data) {
        try {
            // increment changes mOurSalt in place, so each call uses the next salt value and the
            // stored salt moves with it.
            return AES.encrypt(data, mCalculatedSecretKey, increment(mOurSalt));
        } catch (GeneralSecurityException e) {
            deny();
        }
        return "";
    }

    private String decrypt(String data) {
        try {
            return AES.decrypt(data, mCalculatedSecretKey, increment(mRemoteSalt));
        } catch (GeneralSecurityException e) {
            deny();
        }
        return "";
    }

    // Steps the salt in place, treating each byte as a single 0/1 digit
    private byte[] increment(byte[] argin) {
        boolean carry = true;

        for (int i = argin.length-1; i >=0; i--) {
            if (carry) {
                // Example: {0,1,1} becomes {1,0,0}. Any nonzero byte counts as 1 and turns to 0
                // while carrying, and an all-ones array wraps to all zeros.
                if (argin[i] == 0) {
                    argin[i] = 1;
                    carry = false;
                } else {
                    argin[i] = 0;
                }
            }
        }

        return argin;
    }

    /**
     * Define the states of a socket connection
     */
    enum SocketState {
        WAITING_AUTH_KEY,
        WAITING_APPROVAL,
        ACCEPTED,
        DENIED
    }
}
