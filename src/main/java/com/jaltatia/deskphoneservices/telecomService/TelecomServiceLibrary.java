package com.jaltatia.deskphoneservices.telecomService;

import android.content.Context;

import com.jaltatia.clientservices.client.Client;
import com.jaltatia.deskphoneservices.Log;

/**
 * Entry point of the Telecom bridge for the app: creates, updates and stops the one
 * {@link TelecomService} that mirrors the SDK calls into Android's Telecom.
 */
public class TelecomServiceLibrary {
    private static final String TAG = TelecomServiceLibrary.class.getSimpleName();

    /** The running Telecom service, or null while it is stopped. */
    static TelecomService mTelecomService;

    private TelecomServiceLibrary() {
    }

    /**
     * Starts the Telecom service for the given SDK client, or hands the client to the service
     * already running. Call it before the client creates its user, so that the service sees the
     * user's call service.
     */
    public static synchronized void start(Context context, Client client) {
        Log.d(TAG + ":start");
        if (mTelecomService == null) {
            mTelecomService = new TelecomService(context.getApplicationContext(), client);
        } else {
            mTelecomService.updateCommunicationsClient(client);
        }
    }

    /**
     * Hands a (re)created SDK client to the running Telecom service.
     */
    public static synchronized void updateClient(Client client) {
        Log.d(TAG + ":updateClient");
        if (mTelecomService != null) {
            mTelecomService.updateCommunicationsClient(client);
        }
    }

    /**
     * Stops the Telecom service and unregisters its phone account.
     */
    public static synchronized void stop(Context context) {
        Log.d(TAG + ":stop");
        if (mTelecomService != null) {
            mTelecomService.stopTelecomService(context);
            mTelecomService = null;
        }
    }

    /**
     * Answers the ringing call when the desk phone goes off hook.
     */
    public static synchronized void handleAudioDeviceOffHook() {
        if (mTelecomService != null) {
            mTelecomService.handleAudioDeviceOffHook();
        }
    }

    /** The running Telecom service, or null. */
    public static TelecomService getTelecomService() {
        return mTelecomService;
    }
}
