package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import com.google.gson.annotations.Expose;

/**
 * A button module that has been paired with this phone: the session secret agreed during the
 * handshake, and the module's firmware version and model. It is kept, keyed by the module's MAC,
 * as Gson JSON in the preferences, so its fields are plain and stored as they are.
 */
public class PairedDevice {

    @Expose private byte[] key;
    @Expose private String version;
    @Expose private String model;

    /**
     * @param key the secret shared with the module, used to encrypt later connections
     * @param version the module's firmware version
     * @param model the module's model
     */
    public PairedDevice(byte[] key, String version, String model) {
        this.key = key;
        this.version = version;
        this.model = model;
    }

    /** Returns the secret shared with the module. */
    public byte[] getKey() {
        return key;
    }

    /** Returns the module's firmware version. */
    public String getVersion() {
        return version;
    }

    /** Returns the module's model. */
    public String getModel() {
        return model;
    }
}
