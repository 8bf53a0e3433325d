package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.clientservices.user.User;

import java.util.List;

/**
 * Operations the app uses to drive the button module controller. init() must be called before
 * start(), since start() relies on the context and preferences given there.
 */
public interface ButtonModuleControllerInterface {
    /**
     * Get <List> of all connected devices, aka button modules.
     *
     * @return <List> of all connected devices.
     */
    List<ConnectedDevice> getConnectedDevices();

    /**
     * Forget all connected devices.
     */
    void forgetAllConnectedDevices();

    /**
     * Forget connected device.
     *
     * @param connectedDevice <ConnectedDevice> to forget from buttons module.
     */
    void forgetConnectedDevice(ConnectedDevice connectedDevice);

    /**
     * Change user runnable.
     *
     * @param user user that has been selected.
     */
    void changeUser(User user);

    /**
     * Start listening for incoming connections.
     */
    void start();

    /**
     * Stop listening for incoming connections.
     */
    void stop();

    /**
     * Is device currently locked.
     *
     * @return <code>true</code> if device is locked, <code>false</code> if device is unlocked.
     */
    boolean isDeviceLocked();

    /**
     * Initialises buton module controller with specified context and preferences
     *
     * @param context     Context of the application
     * @param preferences Shared preferences of application
     */
    void init(Context context, SharedPreferences preferences);

    /**
     * Sets username, extension and provider to later send to button module(s).
     *
     * @param name      name of user.
     * @param extension extension of user.
     * @param provider  provider of user.
     */
    void setUserData(String name, String extension, String provider);

    /**
     * Send user data to all clients
     */
    void sendUserData();

    /**
     * Sets maximum limit of multiple active calls.
     *
     * @param limit maximum limit of multiple active calls.
     */
    void setMaximalActiveCallsLimit(int limit);
}
