// A device, not rebuilt: a plain stand-in for a button module (the companion app on this phone),
// a TCP client of the phone's button server written from that server's code. Loopback only.
package com.jaltatia.vantageremote;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One button module. It pairs with the phone's button server (a new pairing the first time, a
 * reconnect with the kept key after that), keeps the connection alive with PING, sends requests
 * (LIST, USER, POSITIONS, FOREGROUND, RINGBACK_DISABLE, BUTTON, CLOSE) and keeps each message the
 * phone sends, decrypted, for {@link #takeReceived()}. Its buttons are those of the last LIST.
 */
public final class ButtonModuleClient {

    /** The module's MAC when the device's network interfaces show none. */
    private static final String OWN_MAC = "02:00:00:00:B0:01";
    private static final String MODEL = "ButtonModule";
    private static final String VERSION = "1.0";
    private static final BigInteger TWO_POW_132 = BigInteger.ONE.shiftLeft(132);
    private static final long PING_INTERVAL_MS = 2000;
    private static final ButtonModuleClient sDevice = new ButtonModuleClient();

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final List<String> mReceived = new ArrayList<>();
    /** The shared secret of each phone (by port) this module paired with. */
    private final Map<Integer, byte[]> mSecrets = new HashMap<>();
    private Socket mSocket;
    private DataInputStream mIn;
    private DataOutputStream mOut;
    private byte[] mKey;
    private byte[] mSendCounter;
    private byte[] mReceiveCounter;
    private List<JsonObject> mButtons = new ArrayList<>();
    private volatile boolean mConnected;
    /** The PONGs of the PINGs sent by request, not by the keep-alive. */
    private int mPongsWanted;

    private ButtonModuleClient() {
    }

    /** The button module of this device. */
    public static ButtonModuleClient device() {
        return sDevice;
    }

    /**
     * Connects to the button server on this machine's port and pairs (or reconnects, once paired,
     * and pairs anew if the phone denies that); returns the server's answer, "ACTIVE" or "DENIED".
     */
    public synchronized String pair(int port) throws IOException, GeneralSecurityException {
        disconnect();
        mSocket = new Socket(InetAddress.getLoopbackAddress(), port);
        mSocket.setSoTimeout(20000);
        mIn = new DataInputStream(mSocket.getInputStream());
        mOut = new DataOutputStream(mSocket.getOutputStream());
        String[] hello = mIn.readUTF().split(" ");
        byte[] serverKey = Base64.getDecoder().decode(hello[1]);
        byte[] serverSalt = Base64.getDecoder().decode(hello[2]);
        byte[] salt = new byte[16];
        mRandom.nextBytes(salt);
        String encodedSalt = Base64.getEncoder().encodeToString(salt);
        byte[] secret = mSecrets.get(port);
        if (secret == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            KeyPair keyPair = generator.generateKeyPair();
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(serverKey)), true);
            secret = agreement.generateSecret();
            mOut.writeUTF("PUBLIC_KEY " + Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())
                    + " " + mac() + " " + encodedSalt + " " + MODEL + " " + VERSION);
        } else {
            mOut.writeUTF("PUBLIC_KEY " + mac() + " " + encodedSalt + " " + MODEL + " " + VERSION);
        }
        mOut.flush();
        // The session key: the secret, both salts and both ends' addresses OR-ed together, hashed,
        // taken mod 2^132, hashed again for AES-256.
        byte[] mixed = or(or(or(or(secret, serverSalt), salt), mSocket.getLocalAddress().getAddress()),
                mSocket.getInetAddress().getAddress());
        byte[] k = new BigInteger(sha256(mixed)).mod(TWO_POW_132).toByteArray();
        mKey = sha256(k);
        mSendCounter = salt;
        mReceiveCounter = serverSalt;
        String answer = mIn.readUTF();
        if ("ACTIVE".equals(answer)) {
            mSecrets.put(port, secret);
            mConnected = true;
            mSocket.setSoTimeout(0);
            Thread reader = new Thread(this::read, "ButtonModuleClient-read");
            reader.setDaemon(true);
            reader.start();
            Thread pinger = new Thread(this::keepAlive, "ButtonModuleClient-ping");
            pinger.setDaemon(true);
            pinger.start();
        } else {
            disconnect();
            if ("DENIED".equals(answer) && mSecrets.remove(port) != null) {
                // The phone forgot this module: it pairs anew.
                return pair(port);
            }
        }
        return answer;
    }

    /** True while the phone keeps this module's connection. */
    public boolean isConnected() {
        return mConnected;
    }

    /** Sends a request of the type with its payload (may be null). */
    public synchronized void send(String requestType, String payload) throws IOException, GeneralSecurityException {
        if ("PING".equals(requestType)) {
            mPongsWanted++;
        }
        request(requestType, payload);
    }

    private synchronized void request(String requestType, String payload) throws IOException, GeneralSecurityException {
        if (!mConnected) {
            throw new IOException("The module is not connected");
        }
        JsonObject request = new JsonObject();
        request.addProperty("requestType", requestType);
        if (payload != null) {
            request.addProperty("mPayload", payload);
        }
        mOut.writeUTF(crypt(Cipher.ENCRYPT_MODE, mSendCounter, mGson.toJson(request)));
        mOut.flush();
        if ("CLOSE".equals(requestType)) {
            disconnect();
        }
    }

    /**
     * Presses the button at this position of the last LIST, as that list gave it, with the
     * destination the user typed on the module (null: the button's own).
     */
    public void press(int position, String destination) throws IOException, GeneralSecurityException {
        JsonObject button;
        synchronized (this) {
            if (position < 0 || position >= mButtons.size()) {
                throw new IllegalArgumentException("The module shows no button " + position);
            }
            button = mButtons.get(position).deepCopy();
        }
        if (destination != null) {
            button.addProperty("destination", destination);
        }
        send("BUTTON", mGson.toJson(button));
    }

    /** The buttons of the last LIST, each as "label (feature, LED)". */
    public synchronized List<String> buttons() {
        List<String> labels = new ArrayList<>();
        for (JsonObject button : mButtons) {
            labels.add(text(button, "featureLabel") + " (" + (button.has("featureType")
                    ? text(button, "featureType") : text(button, "buttonType")) + ", " + text(button, "ledIndicatorState") + ")");
        }
        return labels;
    }

    /** The messages the phone sent since the last call (keep-alive PONGs left out), oldest first. */
    public synchronized List<String> takeReceived() {
        List<String> received = new ArrayList<>(mReceived);
        mReceived.clear();
        return received;
    }

    private void read() {
        try {
            while (mConnected) {
                String frame = mIn.readUTF();
                if ("CLOSE".equals(frame) || "DENIED".equals(frame)) {
                    synchronized (this) {
                        mReceived.add(frame);
                        if ("DENIED".equals(frame)) {
                            mSecrets.remove(mSocket.getPort());
                        }
                        disconnect();
                    }
                    return;
                }
                String message = crypt(Cipher.DECRYPT_MODE, mReceiveCounter, frame);
                synchronized (this) {
                    if (!"PONG".equals(message) || mPongsWanted > 0) {
                        mPongsWanted -= "PONG".equals(message) ? 1 : 0;
                        mReceived.add(message);
                    }
                    if (message.startsWith("{")) {
                        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
                        if ("LIST".equals(text(json, "CMD"))) {
                            mButtons = new ArrayList<>();
                            for (JsonElement button : json.getAsJsonArray("BUTTONS")) {
                                mButtons.add(button.getAsJsonObject());
                            }
                        } else if ("BUTTON".equals(text(json, "CMD"))) {
                            update(json.getAsJsonObject("BUTTON"));
                        } else if ("MULTIPLE".equals(text(json, "CMD"))) {
                            JsonArray buttons = json.getAsJsonArray("BUTTONS");
                            for (JsonElement button : buttons) {
                                update(button.getAsJsonObject());
                            }
                        }
                    }
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            synchronized (this) {
                if (mConnected) {
                    mReceived.add("(connection lost: " + e + ")");
                    disconnect();
                }
            }
        }
    }

    /** Puts a pushed button in the place of the listed one with its id. */
    private void update(JsonObject button) {
        for (int i = 0; i < mButtons.size(); i++) {
            if (mButtons.get(i).get("id").equals(button.get("id"))) {
                mButtons.set(i, button);
            }
        }
    }

    private void keepAlive() {
        while (mConnected) {
            try {
                Thread.sleep(PING_INTERVAL_MS);
                if (mConnected) {
                    request("PING", null);
                }
            } catch (InterruptedException | IOException | GeneralSecurityException e) {
                return;
            }
        }
    }

    private synchronized void disconnect() {
        mConnected = false;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /**
     * The MAC of the device the module runs on (it runs on the phone): that of the first network
     * interface that is up, not virtual and has one.
     */
    private static String mac() throws IOException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] address = nif.isUp() && !nif.isVirtual() ? nif.getHardwareAddress() : null;
            if (address != null && address.length > 0) {
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return mac.toString();
            }
        }
        return OWN_MAC;
    }

    /** AES-GCM of one frame; the direction's counter steps before each frame. */
    private String crypt(int mode, byte[] counter, String text) throws GeneralSecurityException {
        step(counter);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(mKey, "AES"), new GCMParameterSpec(128, counter.clone()));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** The counter's step: from the last byte, a 0 becomes 1 and stops; any other byte becomes 0 and carries. */
    private static void step(byte[] counter) {
        for (int i = counter.length - 1; i >= 0; i--) {
            if (counter[i] == 0) {
                counter[i] = 1;
                return;
            }
            counter[i] = 0;
        }
    }

    /** A copy of the longer array with the shorter one OR-ed into its first bytes. */
    private static byte[] or(byte[] a, byte[] b) {
        if (a.length < b.length) {
            return or(b, a);
        }
        byte[] result = a.clone();
        for (int i = 0; i < b.length; i++) {
            result[i] |= b[i];
        }
        return result;
    }

    private static byte[] sha256(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }
}
