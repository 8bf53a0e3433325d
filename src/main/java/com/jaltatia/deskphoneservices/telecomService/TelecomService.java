package com.jaltatia.deskphoneservices.telecomService;

import android.content.Context;

import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.media.AudioInterface;
import com.jaltatia.deskphoneservices.Log;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 *  This class contains interface with 3rd parties Telecom/Call library features
 *  It also have callback from Telecom/Call library to exchange data with 3rd parties
 */
public class TelecomService {
    private static final String TAG = TelecomService.class.getSimpleName();


    private TelecomServiceCallActionsController mTelecomServiceCallActionsController;
    private Context mContext;

    /**
     * Copy-on-write set, so listeners can be added or removed while others are being iterated.
     * Adding the same listener twice keeps a single entry.
     */
    final CopyOnWriteArraySet<TelecomServiceEventListener> mTelecomServiceEventListeners = new CopyOnWriteArraySet<TelecomServiceEventListener>();

    CallService mCallService;
    AudioInterface mAudioInterface;


    TelecomService(Context context, Client client) {
        Log.d(TAG + ":TelecomService constructor");

        mContext = context;
        // The default listener is registered first; stopTelecomService clears it along with all
        // others.
        addListener(new TelecomServiceEventListenerDefaultImpl());
        initialize(client);
    }

    Context getContext() {
        return mContext;
    }

    void initialize(Client client) {
        Log.d(TAG + ":initialize");
        // The phone account is registered before the client is wired up, because incoming calls
        // are reported to Telecom against this account.
        initTelecomService(mContext);
        useClient(client);
    }

    /**
     * Handles the event of the Client registering in Jaltatia SDK.
     * @param client Accessor to the new (re)created SDK client
     */
    public void updateCommunicationsClient(Client client) {
        Log.d(TAG + ":updateCommunicationsClient");
        useClient(client);
    }

    private static void initTelecomService(Context context) throws SecurityException {
        Log.d(TAG + ":initTelecomService");
        TelecomServiceUtils.registerNewPhoneAccount(context, TelecomServiceUtils.getAccountName());
    }

    /**
     * Listeners go first, then the controller detaches from the client and call service, and the
     * phone account is unregistered last.
     */
    void stopTelecomService(Context context) {
        Log.d(TAG + ":stopTelecomService");
        removeAllListeners();
        TelecomServiceCallActionsController controller = mTelecomServiceCallActionsController;
        if(controller != null) {
            controller.stop();
        }
        mTelecomServiceCallActionsController = null;
        mAudioInterface = null;
        TelecomServiceUtils.unregisterPhoneAccount(context, TelecomServiceUtils.getAccountName());
    }

    /**
     * Use the Jaltatia Communications Device SDK API for call and audio management
     * @param client Accessor to the new SDK client
     */
    private void useClient(Client client) {
        Log.d(TAG + ":useClient");
        // Each client (re)registration replaces the controller. The client must not be null here,
        // because getMediaEngine is called on it.
        TelecomServiceCallActionsController oldController = mTelecomServiceCallActionsController;
        if(oldController != null) {
            oldController.stop();
        }
        mTelecomServiceCallActionsController = new TelecomServiceCallActionsController(mContext,
              client);
        mAudioInterface = client.getMediaEngine().getAudioInterface();
    }

    /**
     * Registers a listener to receive callbacks from this service
     * @param telecomListener a listener to receive callbacks from this service
     */
    public void addListener(TelecomServiceEventListener telecomListener) {
        mTelecomServiceEventListeners.add(telecomListener);
    }

    /**
     * Prevent any further TelecomService callbacks to the passed TelecomServiceEventListener
     * @param telecomListener an existing, registered TelecomServiceEventListener
     */
    public void removeListener(TelecomServiceEventListener telecomListener) {
        mTelecomServiceEventListeners.remove(telecomListener);
    }

    private void removeAllListeners() {
        mTelecomServiceEventListeners.clear();
    }

    /**
     * Routes a system off-hook request to the call actions controller
     */
    void handleAudioDeviceOffHook() {
        // Valid only between initialize and stopTelecomService; stopTelecomService sets the
        // controller to null.
        mTelecomServiceCallActionsController.handleAudioDeviceOffHook();
    }

    void setCallService(CallService service) {
        mCallService = service;
    }

    CallService getCallService() {
        return mCallService;
    }
}
