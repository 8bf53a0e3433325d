/*
 * Contract for the button server: start on a port, send Responses, close one or all device
 * connections, take a ButtonServerListener, and report running state, port and connected devices.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import java.util.List;

/**
 * Interface of the server.
 */
public interface ButtonServerInterface {
    void start(int port);

    void stop();

    void send(Response response);

    void closeAllConnections();

    void closeConnection(ConnectedDevice connectedDevice);

    void setListener(ButtonServerListener listener);

    boolean isRunning();

    int getPort();

    List<ConnectedDevice> getConnectedDevices();

}
