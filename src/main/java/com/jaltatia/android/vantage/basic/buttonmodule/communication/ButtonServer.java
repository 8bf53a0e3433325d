/*
 * Runs a TCP server that pairs with and then talks to button modules, using two background threads
 * that share socket lists guarded by mLock. The connection thread accepts each client, sends it a
 * plain PUBLIC_KEY command carrying the server's ECDH public key and a fresh random salt, and
 * parks it on the waiting list. The message thread finishes the handshake: a new device gets an
 * ECDH shared secret and a six-digit code for the user to confirm, while a MAC already in the
 * paired map reuses its stored key. Accepted sockets move to the active list, where encrypted JSON
 * requests are read and handed to the listener on the main thread, and queued responses are
 * broadcast to every active socket. Paired keys are loaded from and saved back through the
 * listener.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.communication.encryption.ECDH;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used as a single shared instance obtained through getInstance; start must be called to launch
 * the threads, and setListener should be called first because several paths call mListener without
 * a null check.
 */
public final class ButtonServer implements ButtonServerInterface {
    static final String TAG = ButtonServer.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final ButtonServer mInstance = new ButtonServer();
    private static final String PK_SOCKET_COMMAND = "PUBLIC_KEY ";
    private static final String CLOSE_SOCKET_COMMAND = "CLOSE";
    private static final String PING_SOCKET_COMMAND = "PING";
    private static final String PONG_SOCKET_COMMAND = "PONG";
    private static final String DENIED_SOCKET_COMMAND = "DENIED";
    private static final String ACTIVE_SOCKET_COMMAND = "ACTIVE";
    /**
     * Only sockets on the active list count toward this limit; waiting sockets still in the
     * handshake are not counted.
     */
    private static final int MAX_CONNECTIONS_POOL_SIZE = 3;

    /**
     * Pause in milliseconds between loop passes of both threads, and before retrying after a
     * server socket error.
     */
    private static final long DEFAULT_SLEEP_INTERVAL = 100;

    /**
     * One key pair serves the whole server: its public key goes to every client and every key
     * agreement uses its private half.
     */
    private final ECDH mECDH = new ECDH();



    /**
     * Guards mSockets, mWaitingSockets and mRequests, which the connection thread adds to and the
     * message thread reads and prunes.
     */
    private final Object mLock = new Object();
    /**
     * Bound to the main looper so every listener callback runs on the main thread rather than on
     * the socket threads.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<SocketData> mSockets = new ArrayList<>();
    private final ArrayList<SocketData> mWaitingSockets = new ArrayList<>();
    private final ArrayList<Request> mRequests = new ArrayList<>();
    /**
     * Copy-on-write so send can add from any thread while the message thread iterates and removes
     * without holding mLock.
     */
    private final CopyOnWriteArrayList<Response> mResponses = new CopyOnWriteArrayList<>();

    private int mPort = 0;
    /**
     * Both thread loops poll this flag; clearing it is the only way they end.
     */
    private volatile boolean mRunning = false;
    private volatile ServerSocket mSocketServer;
    /**
     * Request flags set by any thread and acted on by the message thread in checkConnections,
     * which resets them when done.
     */
    private volatile boolean mRemoveAllConnections = false;
    /**
     * Holds one pending removal; a second closeConnection call before the message thread handles
     * it replaces the first device.
     */
    private volatile ConnectedDevice mDeviceToRemove = null;
    volatile ButtonServerListener mListener = null;
    private Thread mMessageThread;
    private Thread mConnectionThread;
    /**
     * Maps a device MAC to its paired data and shared key; guarded by synchronizing on this and
     * persisted through the listener after each change.
     */
    private HashMap<String, PairedDevice> mMacKeyPairs = new HashMap<>();
    private Gson gson = new GsonBuilder().create();

    public static synchronized ButtonServerInterface getInstance() {
        return mInstance;
    }

    @Override
    public void start(int port) {
        // mPort is updated before stopServer(true) so the restart inside it opens the server
        // socket on the new port; a call with the same port while running does nothing.
        if (!mRunning) {
            mPort = port;
            startServer();
        }
        else {
            if (mPort != port) {
                mPort = port;
                Log.d(TAG, "Threads already active, but change of port is required.");
                stopServer(true);
            }
            else {
                Log.d(TAG, "Threads already active, won't start new ones.");
            }
        }
    }

    @Override
    public void stop() {
        stopServer(false);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public int getPort() {
        return mPort;
    }

    @Override
    public void send(Response response) {
        mResponses.add(response);
    }

    @Override
    public void setListener(ButtonServerListener listener) {

        // Replaces the paired map with whatever the listener has stored.
        mMacKeyPairs = listener.loadConnectionData();
        logMacKeyPairs();

        mListener = listener;
    }

    private void logMacKeyPairs() {
        for(PairedDevice pairedDevice : mMacKeyPairs.values()){
            if(pairedDevice!=null)
                Log.d(TAG, "pairedDevice " +
                        ": " +" key = "+pairedDevice.getKey() + " model = "+pairedDevice.getModel()+ " version = "+pairedDevice.getVersion());
        }
    }

    @Override
    public List<ConnectedDevice> getConnectedDevices() {

        List<ConnectedDevice> result = new ArrayList<>();
        HashMap<String, PairedDevice> tmpMap;
        synchronized (this) {
            // Cloned under the same monitor as the key methods so the map cannot change while it
            // is copied.
            tmpMap = (HashMap<String, PairedDevice>) mMacKeyPairs.clone();
        }

        // A snapshot of the active list, taken without mLock, so the loop below cannot be
        // disturbed by the message thread.
        List<SocketData> socketsCopy = new CopyOnWriteArrayList<>(mSockets);
        for (SocketData socket:socketsCopy) {
            if (socket!=null){
                // Connected MACs are dropped from the copy so the second loop lists only devices
                // that are paired but not connected; with A and B paired and A connected, A is
                // reported CONNECTED and B PAIRED.
                if (hasConnectionKey(socket.getMac())) {
                    tmpMap.remove(socket.getMac());
                }
                result.add(new ConnectedDevice(socket.getMac(),
                        socket.getSocket().getInetAddress().getHostAddress(),
                        ConnectedDevice.ConnectedDeviceState.CONNECTED,
                        socket.getModel(),
                        socket.getVersion()));
            }
        }

        for (Map.Entry<String, PairedDevice> entry : tmpMap.entrySet()) {
            result.add(
                    new ConnectedDevice(
                            entry.getKey(),
                            ConnectedDevice.ConnectedDeviceState.PAIRED,
                            entry.getValue().getModel(),
                            entry.getValue().getVersion()));
        }

        return result;
    }

    @Override
    public void closeAllConnections() {
        // Only raises a flag; the message thread does the closing on its next pass.
        mRemoveAllConnections = true;
    }

    @Override
    public void closeConnection(ConnectedDevice device) {
        mDeviceToRemove = device;
    }

    /**
     * Start threads to handle incoming connection requests and incoming messages from sockets
     */
    private void startServer() {
        Log.d(TAG, "Threads not active, starting new ones...");

        // mRunning is set before the threads start so their while loops do not exit on the first
        // check.
        mMessageThread = new Thread(new MessageProcessor());
        mConnectionThread = new Thread(new ConnectionProcessor());

        mRunning = true;

        mMessageThread.start();
        mConnectionThread.start();
    }

    /**
     * Terminates active threads.
     *
     * @param restart True -> restart server on stop
     *                False -> don't restart server on stop
     */
    private void stopServer(boolean restart) {
        if (mRunning) {
            Log.d(TAG, "Stopping threads and closing sockets...");

            try {
                // The message thread is joined first because its exit path closes the server
                // socket, which makes the connection thread's blocking accept throw so that thread
                // can also see mRunning false and finish.
                mRunning = false;
                mMessageThread.join();
                mConnectionThread.join();
            }
            catch (Exception e) {
                Log.d(TAG, "Exception", e);
            }

            Log.d(TAG, "Threads stopped");

            // Restart reuses mPort, which start has already set to the new value.
            if (restart) {
                startServer();
            }
        }
        else {
            Log.d(TAG, "Threads not running, nothing there to stop.");
        }
    }

    /**
     * Runs the given code on the main thread.
     */
    private void postToUI(Runnable runnable) {
        mUIHandler.post(runnable);
    }




    /**
     * Class for authorization/accept/deny session.
     */
    public interface ConnectionHandler {

        /**
         * Accepts connection on a socket. Connection is accepted asynchronously, that means that
         * even if true returns it may still happen that socket disconnects for different reason.
         *
         * @return True -> if socket exists when connection is being accepted
         * False -> if socket no longer exists when connection is being accepted
         */
        boolean accept();

        /**
         * Denies connection on a socket. Connection is denied asynchronously, meaning that even
         * after deny is called socket will not necessarily be removed from system.
         */
        void deny();
    }

    /**
     * Class responsible for processing incoming messages and sending outgoing messages
     */
    final class MessageProcessor implements Runnable {
        private MessageProcessor() {}

        @Override
        public void run() {
            Log.d(TAG, "MessageProcessor Thread start");

            while (mRunning) {
                try {
                    // Skips the four steps when there is nothing to handle, but still sleeps so
                    // the loop keeps checking mRunning.
                    if (!mSockets.isEmpty() || !mWaitingSockets.isEmpty() || mRemoveAllConnections
                            || mDeviceToRemove!=null) {
                        checkConnections();
                        readMessages();
                        processMessages();
                        sendMessages();
                    }

                    // Any exception from a pass is logged and the loop continues, so one bad
                    // socket does not stop message handling.
                    Thread.sleep(DEFAULT_SLEEP_INTERVAL);
                }
                catch (Exception e) {
                    Log.d(TAG, "MessageProcessor error:", e);
                }
            }

            // Cleanup runs on this thread once mRunning is false, closing client sockets and the
            // server socket.
            stopServer();

            Log.d(TAG, "MessageProcessor Thread end");
        }

        private void checkConnections() throws Exception {
            synchronized (mLock) {
                // Pending removals are handled first, inside mLock, so the list scans below see
                // the closed sockets.
                if (mRemoveAllConnections) {
                    removeAllConnections();
                }
                if (mDeviceToRemove!=null) {
                    removeConnection(mDeviceToRemove);
                }

                //Check waiting sockets list for new client connections
                ListIterator<SocketData> waitingIter = mWaitingSockets.listIterator();
                while (waitingIter.hasNext()) {
                    final SocketData socketData = waitingIter.next();

                    //Waiting -> not denied and active
                    if (!socketData.isDenied() && socketData.isActive()) {
                        if (socketData.isWaitingForAuthentication()) {
                            //Socket is waiting for authentication
                            while (socketData.available()) {
                                String command = socketData.readUTF();
                                if (command.startsWith(PK_SOCKET_COMMAND)) {
                                    Log.d(TAG, "PK command from: " + socketData.toString() + " -> " + command);

                                    String[] params = command.split(" ");

                                    // A new device sends six tokens: PUBLIC_KEY, public key, MAC,
                                    // salt, model, version; the branch is taken only if the second
                                    // token is not a stored MAC.
                                    if (params.length > 5 && !hasConnectionKey(params[1])) {
                                        //Parameters: PUBLIC_KEY, publicKey, mac, salt, model, version
                                        String publicKey = params[1];
                                        socketData.setMac(params[2]);
                                        byte[] remoteSalt = Base64.decode(params[3], Base64.NO_WRAP);
                                        socketData.setRemoteSalt(remoteSalt);
                                        // The shared secret comes from this server's private key
                                        // and the client's public key, and becomes this socket's
                                        // encryption key.
                                        byte[] secretKey = mECDH.performKeyAgreement(publicKey);
                                        socketData.setSecretKey(secretKey);
                                        socketData.setModel(params[4]);
                                        socketData.setVersion(params[5]);

                                        byte[] localPublicKey = mECDH.getPublicKeyRaw();
                                        byte[] remotePublicKey =
                                                Base64.decode(publicKey, Base64.NO_WRAP);

                                        // Both public keys and both salts are merged with
                                        // CommUtil.bitwiseOr and hashed, so both sides can derive
                                        // the same confirmation code from values they both hold.
                                        byte[] pkLPkR =
                                                CommUtil.bitwiseOr(localPublicKey, remotePublicKey);
                                        pkLPkR =
                                                CommUtil.bitwiseOr(pkLPkR, socketData.getRemoteSalt());
                                        pkLPkR =
                                                CommUtil.bitwiseOr(pkLPkR, socketData.getOurSalt());

                                        MessageDigest messageDigest =
                                                MessageDigest.getInstance(CommUtil.HASH_ALGORITHM);
                                        byte[] digest = messageDigest.digest(pkLPkR);

                                        // The digest bytes are read as a signed number, but mod
                                        // always gives a non-negative result below the modulus.
                                        BigInteger digestValue = new BigInteger(digest);
                                        BigInteger twoPow32 = new BigInteger(CommUtil.TWO_POW_32);

                                        BigInteger result = digestValue.mod(twoPow32);

                                        // Pads to at least six digits and keeps the first six;
                                        // 1234 becomes "001234", and 4294967 gives "4294967",
                                        // which is cut to "429496".
                                        String resultString = String.format(Locale.US, "%06d", result);

                                        Log.d(TAG, "DIGIT CODE: " + resultString);
                                        socketData.setAuthDigits(resultString.substring(0, 6));

                                        // The socket now waits for the user or for the
                                        // local-address check below.
                                        socketData.setState(SocketData.SocketState.WAITING_APPROVAL);
                                    }
                                    else if (params.length > 4 && hasConnectionKey(params[1])) {
                                        //Parameters: PUBLIC_KEY, mac, salt, model, version
                                        socketData.setMac(params[1]);
                                        byte[] remoteSalt = Base64.decode(params[2], Base64.NO_WRAP);
                                        socketData.setRemoteSalt(remoteSalt);
                                        socketData.setSecretKey(getConnectionKey(params[1]));
                                        socketData.setModel(params[3]);
                                        socketData.setVersion(params[4]);
                                        socketData.accept();

                                        notifyButtonModuleConnected(socketData.getMac());
                                    }
                                    else {
                                        // Any other token count, such as a five-token message with
                                        // an unknown MAC, denies the socket, and the next pass
                                        // closes it.
                                        socketData.deny();
                                    }

                                    Log.d(TAG, "End processing PK command from: " + socketData.toString());
                                }
                            }

                            if (socketData.isWaitingForApproval()) {
                                //Accept automatically if the connection comes from this device
                                //Ask for approval if user is somewhere else on the network
                                InetAddress address = socketData.getSocket().getInetAddress();

                                final PairedDevice device =
                                        new PairedDevice(socketData.getSecretKey(),socketData.getVersion(),socketData.getModel());

                                // A connection from this device's own address is paired and
                                // accepted without asking the user.
                                if (CommUtil.isThisMyIpAddress(address)) {
                                    saveConnectionKey(socketData.getMac(), device);
                                    socketData.accept();
                                }
                                else if (mListener != null) {
                                    final String addr = address.getHostAddress();
                                    // Without a listener no request is posted and the socket stays
                                    // waiting for approval.
                                    postToUI(() ->
                                            mListener.onConnectionRequest(addr, socketData.getAuthDigits(),
                                                    new ConnectionHandler() {
                                                        @Override
                                                        public boolean accept() {
                                                            if (socketData != null) {
                                                                // Accepting stores the key under the device MAC and
                                                                // persists the map before the socket is marked
                                                                // accepted; the next message thread pass moves it to
                                                                // the active list.
                                                                saveConnectionKey(socketData.getMac(), device);
                                                                socketData.accept();

                                                                Log.d(TAG,
                                                                        "Accepted connection from: "
                                                                                + socketData.toString());

                                                                return true;
                                                            }
                                                            else {
                                                                mListener.onConnectionRequestTimeout(addr);
                                                            }

                                                            return false;
                                                        }

                                                        @Override
                                                        public void deny() {
                                                            if (socketData != null) {
                                                                socketData.deny();

                                                                Log.d(TAG,
                                                                        "Denied connection from: "
                                                                                + socketData.toString());
                                                            }
                                                        }
                                                    }));
                                }
                            }
                        }
                        else if (socketData.isAccepted()) {
                            // Sends ACTIVE to the client and adds the socket to the active list;
                            // the iterator removal keeps it from being processed again here.
                            transferSocketToActiveList(socketData);
                            waitingIter.remove();

                            notifyButtonModuleConnected(socketData.getMac());
                        }
                    }
                    else {
                        Log.d(TAG, "Denied/Inactive found on waiting sockets list, will close -> "
                                + socketData.toString());
                        try {
                            // A failed DENIED write is only logged so the socket is still closed
                            // and removed.
                            socketData.writeUTF(DENIED_SOCKET_COMMAND);
                        }
                        catch (IOException e) {
                            Log.d(TAG, "Exception when trying to write a string: " + socketData.toString(),
                                    e);
                        }
                        stopConnectionNoCloseCommand(socketData);
                        waitingIter.remove();

                        // Forgets any stored key for this MAC, persists the map and notifies the
                        // listener that the device was removed.
                        removeConnectionKey(socketData.getMac());
                    }
                }

                //Check active sockets list for dead sockets or disconnects
                ListIterator<SocketData> iter = mSockets.listIterator();
                while (iter.hasNext()) {
                    SocketData socketData = iter.next();

                    // A denied active socket is told DENIED, loses its stored key, and is closed;
                    // the removal follows even if writing or closing fails.
                    if (socketData.isDenied()) {
                        Log.d(TAG,
                                "Denied found on active sockets will close -> " + socketData.toString());

                        try {
                            socketData.writeUTF(DENIED_SOCKET_COMMAND);

                            removeConnectionKey(socketData.getMac());
                        }
                        catch (IOException e) {
                            Log.d(TAG, "Exception when trying to write a string: " + socketData.toString(),
                                    e);
                        }
                        finally {
                            try {
                                socketData.close();
                            }
                            catch (IOException e) {
                                Log.d(TAG,
                                        "Exception when closing denied server socket: "
                                                + socketData.toString(), e);
                            }
                        }

                        iter.remove();
                    }
                    else if (socketData.getSocket().isClosed() || !socketData.isActive()) {
                        Log.d(TAG, "Bad connection found on active sockets will close -> "
                                + socketData.toString());
                        stopConnection(socketData);
                        iter.remove();
                    }
                }
            }
        }

        private void readMessages() {
            synchronized (mLock) {
                ListIterator<SocketData> iter = mSockets.listIterator();

                while (iter.hasNext()) {
                    SocketData socketData = iter.next();

                    try {
                        while (socketData.available()) {
                            // Each message is decrypted with the socket's key and parsed as a
                            // Request before its type is checked.
                            String jsonMsg = socketData.readUTFEncrypted();
                            final Request msg =
                                    gson.fromJson(jsonMsg, Request.class);

                            Log.d(TAG, "Received data from: " + socketData.toString() + " -> " + jsonMsg);

                            // Throwing reuses the catch below, which closes the socket without
                            // sending CLOSE back because the client asked to close.
                            if (msg.getRequestType().equals(CLOSE_SOCKET_COMMAND)) {
                                throw new Exception(CLOSE_SOCKET_COMMAND);
                            }
                            else if (msg.getRequestType().equals(PING_SOCKET_COMMAND)) {
                                // A ping is answered at once with an encrypted PONG and never
                                // reaches the listener.
                                socketData.ping();
                                socketData.writeUTFEncrypted(PONG_SOCKET_COMMAND);
                                Log.d(TAG, "Pong sent to client");
                            }
                            else {
                                mRequests.add(msg);
                            }
                        }
                    }
                    catch (Exception e) {
                        Log.e(TAG, "Exception while reading messages for: " +
                                socketData.toString(), e);
                        if (CLOSE_SOCKET_COMMAND.equals(e.getMessage())) {
                            stopConnectionNoCloseCommand(socketData);
                        }
                        else {
                            stopConnection(socketData);
                        }
                        iter.remove();
                    }
                }
            }
        }

        private void processMessages() {
            synchronized (mLock) {
                // Requests are delivered and cleared only when a listener is set; otherwise they
                // stay queued for a later pass.
                if (mListener != null) {
                    for (final Request request : mRequests) {
                        postToUI(() -> mListener.onMessage(request));
                    }

                    mRequests.clear();
                }
            }
        }

        private void sendMessages() {
            // Each response is sent to every active socket, then removed from the queue; a socket
            // whose write fails is closed and removed while the others still receive the message.
            for (Response msg : mResponses) {
                ListIterator<SocketData> iter = mSockets.listIterator();

                while (iter.hasNext()) {
                    SocketData socketData = iter.next();

                    try {
                        socketData.writeUTFEncrypted(msg.toString());
                        Log.d(TAG, "Sent data to: " + socketData.toString() + " -> " + msg.toString());
                    }
                    catch (Exception e) {
                        Log.d(TAG,
                                "Exception while sending message for: " + socketData.toString(), e);
                        stopConnection(socketData);
                        iter.remove();
                    }
                }

                mResponses.remove(msg);
            }
        }

        /**
         * Used when the client has closed or been denied, so no CLOSE command is written; the
         * listener is told the device is still paired.
         */
        private void stopConnectionNoCloseCommand(SocketData socketData) {
            Log.d(TAG, "Closing socket (won't send close command): " + socketData.toString());

            try {
                notifyButtonModuleDisconnected(socketData.getMac(), false);
            }
            finally {
                try {
                    if (socketData != null) {
                        socketData.close();
                    }
                }
                catch (IOException e) {
                    Log.d(TAG,
                            "Exception when closing server socket: " + socketData.toString(), e);
                }
            }
        }

        /**
         * Notifies the listener that the device is now only paired, tries to send CLOSE, then
         * closes the socket whether or not the write worked.
         */
        private void stopConnection(SocketData socketData) {
            Log.d(TAG, "Closing socket: " + socketData.toString());

            try {
                notifyButtonModuleDisconnected(socketData.getMac(), false);
                socketData.writeUTF(CLOSE_SOCKET_COMMAND);
            }
            catch (IOException e) {
                Log.d(TAG, "Exception when trying to write a string: " + socketData.toString(), e);
            }
            finally {
                try {
                    if (socketData != null) {
                        socketData.close();
                    }
                }
                catch (IOException e) {
                    Log.d(TAG,
                            "Exception when closing server socket: " + socketData.toString(), e);
                }
            }
        }

        /**
         * The socket is added to the active list only when the ACTIVE command is written; a failed
         * write is logged and the socket is not added.
         */
        private void transferSocketToActiveList(SocketData socketData) {
            try {
                socketData.writeUTF(ACTIVE_SOCKET_COMMAND);
                mSockets.add(socketData);

                Log.d(TAG, "Activating socket: " + socketData.toString());
            }
            catch (IOException e) {
                Log.d(TAG, "Exception when adding socket to active list", e);
            }
        }

        /**
         * Closes every waiting and active socket, empties all queues and closes the server socket;
         * closing the server socket makes a blocked accept on the connection thread throw.
         */
        private void stopServer() {
            Log.d(TAG, "Closing server socket...");

            synchronized (mLock) {
                for (SocketData socketData : mWaitingSockets) {
                    stopConnection(socketData);
                }

                for (SocketData socketData : mSockets) {
                    stopConnection(socketData);
                }

                // The finally ensures the server socket is closed even if clearing a list throws.
                try {
                    mRequests.clear();
                    mResponses.clear();
                    mSockets.clear();
                    mWaitingSockets.clear();
                }
                finally {
                    try {
                        if (mSocketServer != null) {
                            mSocketServer.close();
                        }
                    }
                    catch (IOException e) {
                        Log.d(TAG,
                                "Exception when closing server socket: "
                                        + mSocketServer.toString(), e);
                    }
                }
            }

            Log.d(TAG, "Server socket closed");
        }

        /**
         * Runs inside mLock from checkConnections; every active socket is sent DENIED, loses its
         * key and is closed.
         */
        private void removeAllConnections() {
            Log.d(TAG, "Closing all sockets");

            for (SocketData socketData : mSockets) {

                Log.d(TAG, "Closing socket and sending denied: " + socketData.toString());
                try {
                    socketData.writeUTF(DENIED_SOCKET_COMMAND);

                    removeConnectionKey(socketData.getMac());

                }
                catch (IOException e) {
                    Log.d(TAG, "Exception when trying to write a string: " + socketData.toString(), e);
                }
                finally {
                    try {
                        if (socketData != null) {
                            socketData.close();
                        }
                    }
                    catch (IOException e) {
                        Log.d(TAG,
                                "Exception when closing server socket: " + socketData.toString(), e);
                    }
                }
            }

            // Clearing the whole map also forgets paired devices that are not connected, and the
            // empty map is saved through the listener.
            synchronized (ButtonServer.this) {
                mMacKeyPairs.clear();
                mListener.saveConnectionData(mMacKeyPairs);
            }

            // Reset only after the work is done so the request is not lost if the pass is
            // interrupted by an exception.
            mRemoveAllConnections = false;
        }

        /**
         * Closes the active sockets whose MAC matches the device, ignoring case.
         */
        private void removeConnection(ConnectedDevice device) {
            Log.d(TAG, "Closing all sockets");

            for (SocketData socketData : mSockets) {

                Log.d(TAG, "Closing socket and sending denied: " + socketData.toString());

                if (device.getmMac().equalsIgnoreCase(socketData.getMac())) {
                    try {
                        socketData.writeUTF(DENIED_SOCKET_COMMAND);

                        removeConnectionKey(socketData.getMac());

                    } catch (IOException e) {
                        Log.d(TAG, "Exception when trying to write a string: " + socketData.toString(), e);
                    } finally {
                        try {
                            if (socketData != null) {
                                socketData.close();
                            }
                        } catch (IOException e) {
                            Log.d(TAG,
                                    "Exception when closing denied server socket: " + socketData.toString(), e);
                        }
                    }
                }
            }

            // Runs even when no socket matched, so a device that is paired but not connected is
            // also forgotten and reported as removed.
            removeConnectionKey(device.getmMac());
            synchronized (ButtonServer.this) {
                mListener.saveConnectionData(mMacKeyPairs);
            }

            // Cleared last so a failure above leaves the request in place for the next pass.
            mDeviceToRemove = null;
        }
    }

    /**
     * Class responsible for accepting new connections
     */
    private final class ConnectionProcessor implements Runnable {
        @Override
        public void run() {
            Log.d(TAG, "ConnectionProcessor Thread start");

            // The outer loop reopens the server socket after any error for as long as the server
            // runs.
            while (mRunning) {
                try {
                    Log.d(TAG, "Starting socket server on port: " + mPort);
                    mSocketServer = new ServerSocket(mPort);

                    while (mRunning) {
                        //Check if max allowed number of connections reached
                        if (mSockets.size() >= MAX_CONNECTIONS_POOL_SIZE) {
                            Log.d(TAG, "Max number of connections reached, sleeping...");
                            Thread.sleep(DEFAULT_SLEEP_INTERVAL);
                            continue;
                        }

                        Log.d(TAG, "Accepting connections... (Blocking method)");

                        // Blocks until a client connects or the server socket is closed.
                        Socket s = mSocketServer.accept();

                        synchronized (mLock) {
                            //Creating data for new socket
                            SocketData data =
                                    new SocketData(s, new DataInputStream(s.getInputStream()),
                                            new DataOutputStream(s.getOutputStream()));

                            Log.d(TAG, "Got connection from: " + data.toString());

                            // A new 16-byte salt per connection makes each pairing code differ
                            // even for the same pair of keys.
                            SecureRandom random = new SecureRandom();
                            final byte bytes[] = new byte[16];
                            random.nextBytes(bytes);
                            data.setOurSalt(bytes);

                            // The opening command is sent unencrypted: PUBLIC_KEY, the server
                            // public key, and the Base64 salt, separated by spaces.
                            String command = PK_SOCKET_COMMAND +
                                    mECDH.getPublicKey() +
                                    " " +
                                    Base64.encodeToString(bytes, Base64.NO_WRAP);

                            try {
                                data.writeUTF(command);
                            }
                            catch (IOException e) {
                                Log.d(TAG, "Exception when sending Public Key command to: "
                                        + data.toString(), e);
                                data.close();
                                continue;
                            }

                            mWaitingSockets.add(data);

                            Log.d(TAG, "Sent Public Key command: " + command + " to: "
                                    + data.toString());
                        }

                        Thread.sleep(DEFAULT_SLEEP_INTERVAL);
                    }
                }
                catch (Exception e) {
                    // Any error closes the server socket and pauses before the outer loop opens it
                    // again.
                    Log.e(TAG, "Exception with server socket", e);
                    try {
                        if (mSocketServer != null) {
                            mSocketServer.close();
                        }
                        Thread.sleep(DEFAULT_SLEEP_INTERVAL);
                    }
                    catch (Exception ce) {
                        Log.d(TAG, "Exception when closing server socket", ce);
                    }
                }
            }

            Log.d(TAG, "ConnectionProcessor Thread end");
        }
    }



    /**
     * Synchronized on the instance, like the other key methods, so the map cannot change while
     * getConnectedDevices clones it; each change saves the whole map through the listener.
     */
    final synchronized void saveConnectionKey(String mac, PairedDevice device) {
        if (device!=null) {
            Log.d(TAG, "saveConnectionKey : " + mac + " value : " + device.getKey());
        }
        mMacKeyPairs.put(mac, device);
        mListener.saveConnectionData(mMacKeyPairs);
    }

    /**
     * Saves the map and tells the listener the device was REMOVED, which separates an unpairing
     * from a plain disconnect.
     */
    private synchronized void removeConnectionKey(String mac) {

        Log.d(TAG, "removeConnectionKey : " + mac);
        mMacKeyPairs.remove(mac);
        mListener.saveConnectionData(mMacKeyPairs);

        notifyButtonModuleDisconnected(mac, true);
    }

    /**
     * Logs the paired list on every check before testing the MAC.
     */
    private synchronized boolean hasConnectionKey(String mac) {
        Log.d(TAG, "hasConnectionKey : " + mac);
        Log.d(TAG, "Paired Devices list : ");
        logMacKeyPairs();
        return mMacKeyPairs.containsKey(mac);
    }

    /**
     * The caller must first check hasConnectionKey, since the stored entry is dereferenced
     * directly.
     */
    private synchronized byte[] getConnectionKey(String mac) {
        return mMacKeyPairs.get(mac).getKey();
    }

    /**
     * Posts to the main thread; does nothing when no listener is set.
     */
    private void notifyButtonModuleConnected(final String mac) {
        if (mListener != null) {
            postToUI(() -> mListener.onDeviceConnected(new ConnectedDevice(mac,
                    ConnectedDevice.ConnectedDeviceState.CONNECTED)));
        }
    }

    /**
     * The deleted flag picks REMOVED when the pairing was dropped and PAIRED when only the socket
     * closed.
     */
    private void notifyButtonModuleDisconnected(final String mac, final boolean deleted) {
        if (mListener != null) {
            postToUI(() -> mListener.onDeviceDisconnected(new ConnectedDevice(mac,
                    deleted ? ConnectedDevice.ConnectedDeviceState.REMOVED :
                            ConnectedDevice.ConnectedDeviceState.PAIRED)));
        }
    }
}
