/*
 * Listens to the SDK client and its call service and forwards call events to
 * TelecomConnectionService's static entry points. The constructor registers with the client.
 * onClientUserCreated then publishes the user's call service to the shared TelecomService and
 * registers for its events, and stop undoes both. Local calls get a connection as soon as they are
 * created, remote calls only get the listener. Removing an incoming call triggers a rescan that
 * re-offers still-ringing calls that lack a connection. handleAudioDeviceOffHook answers the last
 * incoming connection.
 */
package com.jaltatia.deskphoneservices.telecomService;

import android.content.Context;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.VideoMode;
import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.client.ClientListener;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.deskphoneservices.Log;

/**
 * This class contains method for call action listening and initiation.
 */
class TelecomServiceCallActionsController implements CallServiceListener, ClientListener {
    private static final String TAG = TelecomServiceCallActionsController.class.getSimpleName();

    /**
     * Both fields are nulled by stop, so callbacks that arrive after stop see a null context.
     */
    Client mClient;
    Context mContext;

    public TelecomServiceCallActionsController(Context context, Client client) {
        Log.d(TAG + ":TelecomServiceCallActionsController constructor was called");
        // A null client is accepted, but then no client events arrive and onClientUserCreated
        // never registers for call events.
        if (client != null) {
            client.addListener(this);
        }
        mContext = context;
        mClient = client;
    }

    @Override
    public void onIncomingCallReceived(CallService callService, Call call) {
        Log.d(TAG + ":onIncomingCallReceived");
        TelecomConnectionService.onIncomingCallReceived(mContext, call);
    }

    @Override
    public void onCallCreated(CallService callService, Call call) {
        Log.d(TAG + ":onCallCreated callId=" + call.getCallId() + " remote=" + call.isRemote());
        // Remote calls are only watched until they are joined. Local calls get a connection
        // immediately.
        if (call.isRemote()) {
            TelecomConnectionService.onRemoteCallCreated(call);
        } else {
            TelecomConnectionService.onCallCreated(mContext, callService, call);
        }
    }

    @Override
    public void onIncomingCallUndelivered(CallService callService, Call call) {
        Log.d(TAG + ":onIncomingCallUndelivered");
    }

    @Override
    public void onCallRemoved(CallService callService, Call call) {
        Log.d(TAG + ":onCallRemoved");

        // Removing an outgoing call never triggers the repair scan.
        if (!call.isIncoming()) { // nothing to do for outgoing call
            return;
        }

        // For example, with two incoming calls where one ringing call lost its connection,
        // removing the other call re-offers the ringing one to Telecom.
        check4FailedIncomingRinging(callService);
    }

    @Override
    public void onCallServiceCapabilityChanged(CallService callService) {
        Log.d(TAG + ":onCallServiceCapabilityChanged");
    }

    @Override
    public void onActiveCallChanged(CallService callService, Call call) {
        Log.d(TAG + ":onActiveCallChanged");
    }

    @Override
    public void onStartCallRequestReceived(CallService callService, Call call, VideoMode videoMode) {

    }

    @Override
    public void onAcceptCallRequestReceived(CallService callService, Call call, VideoMode videoMode) {

    }

    @Override
    public void onClientShutdown(Client client) {
        Log.d(TAG + ":onClientShutdown");
    }

    @Override
    public void onClientUserCreated(Client client, User user) {
        Log.d(TAG + ":onClientUserCreated");
        CallService callService = user.getCallService();
        // Stored even when null, so getCallService then reports that no call service is available.
        TelecomServiceLibrary.mTelecomService.setCallService(callService);
        if (callService != null) {
            // Tell the call service to notify the app upon the reception of future call requests
            Log.d(TAG + ":Adding self to call service listener");
            callService.addListener(this);
        }
    }

    @Override
    public void onClientUserRemoved(Client client, User user) {
        Log.d(TAG + ":onClientUserRemoved");
    }

    @Override
    public void onIdentityCertificateEnrollmentFailed(Client client, int i, String s, String s1) {
        Log.d(TAG + ":onIdentityCertificateEnrollmentFailed");
    }

    void handleAudioDeviceOffHook() {
        // TelecomConnection.mLastIncomingCall is static and shared, so this answers whichever
        // incoming connection set it last.
        if (TelecomConnection.mLastIncomingCall == null) {
            // no incoming call to answer
            return;
        }
        // incoming
        Log.d("Telecom incoming setActive");
        TelecomConnection.mLastIncomingCall.setActive();
    }

    void stop() {
        if (mClient != null) {
            mClient.removeListener(this);
        }
        // Looks up the call service through the shared TelecomService rather than a field of its
        // own, so it detaches from the service stored there now.
        CallService callService = TelecomServiceLibrary.mTelecomService.getCallService();
        if (callService != null) {
            callService.removeListener(this);
        }

        mClient = null;
        mContext = null;
    }

    /**
     * Each ALERTING call without a connection goes back through onIncomingCallReceived. That
     * re-adds the listener and fills the single pending-incoming slot, so in one pass a later call
     * replaces an earlier one in that slot.
     */
    private void check4FailedIncomingRinging(CallService callService) {
        // check for other Calls in ringing state and create respective connection if required
        for (Call call : callService.getCalls()) {
            if (call.getState() == CallState.ALERTING &&
                    !TelecomConnectionService.connectionExist(call)) {
                Log.d(TAG + ": repairing failed ringing connection callId=" + call.getCallId());
                TelecomConnectionService.onIncomingCallReceived(mContext, call);
            }
        }
    }
}
