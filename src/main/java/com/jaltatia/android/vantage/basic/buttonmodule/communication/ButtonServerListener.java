/*
 * Callbacks the button server uses to hand its owner incoming Requests, connection requests with a
 * ButtonServer.ConnectionHandler to answer them, timeouts and connect or disconnect events. It
 * also loads and saves the paired-device map keyed by string through them.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import java.util.HashMap;

/**
 * Listener interface for the button server notifications
 */
public interface ButtonServerListener {

    void onMessage(Request request);

    void onConnectionRequest(String mac, String message, ButtonServer.ConnectionHandler connectionHandler);

    void onConnectionRequestTimeout(String mac);

    void onDeviceConnected(ConnectedDevice connectedDevice);

    void onDeviceDisconnected(ConnectedDevice connectedDevice);

    HashMap<String, PairedDevice> loadConnectionData();

    void saveConnectionData(HashMap<String, PairedDevice> macs);
}
