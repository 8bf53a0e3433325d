/*
 * Immutable snapshot of a device known to the button server: its MAC, IP, state, model and
 * version. It builds a display name from the MAC and can tell whether the device is this phone's
 * own module.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import com.jaltatia.android.vantage.basic.Utils;

/**
 * Holder class that contain a connected device
 */
public class ConnectedDevice {

    private final String mMac;
    private final String mIp;
    private final ConnectedDeviceState mState;
    private final String model;
    private final String version;

    public ConnectedDevice(String mac, String ip, ConnectedDeviceState state, String model, String version) {
        // A null MAC is stored as an empty string, so getName and isInternalButtonModule can use
        // it without a null check.
        mMac = mac == null ? "" : mac;
        mIp = ip;
        mState = state;
        this.model = model;
        this.version = version;
    }

    public ConnectedDevice(String mac, ConnectedDeviceState state, String model, String version) {
        this(mac, "", state, model, version);
    }

    public ConnectedDevice(String mac, ConnectedDeviceState state) {
        this(mac, "", state, "", "");
    }

    public String getmIp() {
        return mIp;
    }

    public String getName() {
        return "Expansion Module " + mMac ;
    }

    public ConnectedDeviceState getState() {
        return mState;
    }

    public String getmMac() {
        return mMac;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public boolean isInternalButtonModule() {
        // Internal when the MAC equals, ignoring case, the local hardware address CommUtil finds,
        // or when Utils treats the IP as a localhost address.
        return mMac.equalsIgnoreCase(CommUtil.getMacAddress()) || Utils.isLocalhostAddress(mIp)  ;
    }

    /**
     * The states of a connected device
     */
    public enum ConnectedDeviceState {
        CONNECTED,
        PAIRED,
        REMOVED
    }
}
