/*
 * Connects SDK calls to Android Telecom through a one-slot handoff held in static fields. The
 * static entry points store the pending incoming call or outgoing connection in a weak reference
 * before Telecom asks for it. The matching Telecom callback then reads that reference and clears
 * it. So onIncomingCallReceived must come before onCreateIncomingConnection, and onCallCreated
 * before onCreateOutgoingConnection. The constructor publishes the newest instance so that
 * connectionExist can search its connections. One shared listener rebuilds a missing connection
 * when a local incoming call is established or any call is joined, and then detaches itself from
 * that call.
 */
package com.jaltatia.deskphoneservices.telecomService;

import android.content.Context;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.jaltatia.clientservices.call.AllowedVideoDirection;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallListener;
import com.jaltatia.clientservices.call.CallPrecedenceLevel;
import com.jaltatia.clientservices.call.CallPreemptionReason;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.VideoChannel;
import com.jaltatia.deskphoneservices.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Handles Connection(callback) to exchange data with Telecom including incoming/outgoing call
 */
public class TelecomConnectionService extends ConnectionService {
    private static final String TAG = TelecomConnectionService.class.getSimpleName();

    /**
     * Set only by the constructor, so it stays null until Telecom has created an instance. While
     * it is null, connectionExist reports false and onCallEstablished cannot repair.
     */
    private static ConnectionService mConnectionService;

    /**
     * Each slot holds one pending item, so a second store before Telecom's callback replaces the
     * first. The weak reference means get() can return null once nothing else holds the object.
     */
    private static WeakReference<Call> mPrevIncomingCall;
    private static WeakReference<Connection> mPrevOutgoingCallConnection;

    // missed and ignored not alerting calls tracking
    private static CallListener mMissedConnectionCallListener;

    public TelecomConnectionService() {
        super();
        Log.i(TAG + ":Constructor of TelecomConnectionService, adding itself to telecom service");
        // Static so that the static methods and the listener can reach getAllConnections without
        // an instance.
        mConnectionService = this;

        // The listener is made once and shared by all calls. This check keeps a later construction
        // from replacing the instance that is already attached to calls.
        if (mMissedConnectionCallListener == null) {
            mMissedConnectionCallListener = createMissedConnectionCallListener();
        }
    }

    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle phoneAccountHandle, ConnectionRequest
            request) {
        Log.d(TAG + ":onCreateIncomingConnection: called.");
        Connection connection = null;
        // The flag given to TelecomConnection is false here and true on the onCallCreated path.
        if (mPrevIncomingCall != null) {
            connection = new TelecomConnection(getApplicationContext(), mPrevIncomingCall.get(), false);
        } else {
            Log.e("Unexpected behavior: onCreateIncomingConnection is called without previous " +
                    "onIncomingCallReceived");
        }
        // Cleared on every path, so each stored call yields at most one connection. A repeated
        // callback returns null.
        mPrevIncomingCall = null;
        Log.d(TAG + ":onCreateIncomingConnection connection=" + connection);
        return connection;
    }


    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle phoneAccountHandle, ConnectionRequest request) {
        Log.d(TAG + ":onCreateOutgoingConnection: called.");
        Connection tmpConnection = null;
        // The cast holds because only onCallCreated fills this slot, and it always stores a
        // TelecomConnection.
        if (mPrevOutgoingCallConnection != null) {
            tmpConnection = mPrevOutgoingCallConnection.get();
            if (tmpConnection == null || ((TelecomConnection) tmpConnection).mCall == null) {
                Log.e("Unexpected behavior: onCreateOutgoingConnection can not find previous mCall: "
                        + ((tmpConnection == null) ? "tmpConnection is null" : "mCall is null"));
            } else if (((TelecomConnection) tmpConnection).mCall.getState() == CallState.ESTABLISHED) {
                Log.d(TAG + ": onCreateOutgoingConnection in established state. Set it active.");
                tmpConnection.setActive();
            }
        } else {
            Log.e("Unexpected behavior: onCreateOutgoingConnection is called without previous onCallCreated");
        }
        // Cleared even when lookup failed, so a stale connection cannot be handed out on the next
        // request.
        mPrevOutgoingCallConnection = null;
        Log.d(TAG + ":onCreateOutgoingConnection tmpConnection = " + tmpConnection);
        return tmpConnection;
    }

    @Override
    public void onCreateOutgoingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount,
                                                 ConnectionRequest request) {
        Log.e(TAG + ":onCreateOutgoingConnectionFailed");
    }

    @Override
    public void onCreateIncomingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount,
                                                 ConnectionRequest request) {
        Log.d(TAG + ":onCreateIncomingConnectionFailed: called.");
        // Only logs and delegates to the base class.
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request);
    }

    /**
     * The method is static to be possible call it without TelecomConnectionService object existence
     */
    public static void onIncomingCallReceived(Context context, Call call) {
        Log.d(TAG + ":onIncomingCallReceived callId=" + call.getCallId());

        // The same lazy creation appears here and in onRemoteCallCreated, because these static
        // paths can run before any instance exists.
        if (mMissedConnectionCallListener == null) {
            // just in case if mMissedConnectionCallListener was not created in the constructor
            mMissedConnectionCallListener = createMissedConnectionCallListener();
        }
        // Attached to every incoming call. It comes off only after onCallEstablished or
        // onCallJoined fires for that call.
        call.addListener(mMissedConnectionCallListener);

        // The handle is rebuilt from the account name on each call, and no extras bundle is passed
        // with the request.
        PhoneAccountHandle phoneAccountHandle =
                TelecomServiceUtils.createPhoneAccountHandle(context, TelecomServiceUtils.getAccountName());
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        Log.d(TAG + ":Calling telecomManager.addNewIncomingCall");
        // Stored before the request so the reference is already in place whenever Telecom calls
        // onCreateIncomingConnection.
        mPrevIncomingCall = new WeakReference<Call>(call);
        // A failure is logged and swallowed. The stored reference stays set until the next
        // onCreateIncomingConnection clears it.
        try {
            (telecomManager).addNewIncomingCall(phoneAccountHandle, null);
        } catch (Exception e) {
            Log.e(TAG + ":Can not addNewIncomingCall since " + e.getMessage());

        }
    }

    /**
     * The method is static to be possible call it before TelecomConnectionService object creation by Telecom
     */

    public static void onCallCreated(Context context, CallService callService, Call call) {
        Log.d(TAG + ":onCallCreated: callId=" + call.getCallId() + " remote=" + call.isRemote());

        // The connection is built before Telecom asks for it. Only the weak slot refers to it from
        // here, and onCreateOutgoingConnection logs the case where it is gone.
        TelecomConnection tmpConnection = new TelecomConnection(context, call, true);

        // Stored before the connection is told of the call, so the slot is filled even if that
        // notification triggers further events.
        mPrevOutgoingCallConnection = new WeakReference<Connection>(tmpConnection);
        tmpConnection.onCallCreated(call);
    }

    /**
     * A remote call gets no connection here, only the listener. If the call is later joined,
     * onCallJoined creates its connection.
     */
    public static void onRemoteCallCreated(Call call) {
        Log.d(TAG + ":onRemoteCallCreated: callId=" + call.getCallId() + " state=" + call.getState());
        if (mMissedConnectionCallListener == null) {
            mMissedConnectionCallListener = createMissedConnectionCallListener();
        }
        call.addListener(mMissedConnectionCallListener);
    }

    /**
     * Scans the latest instance's connections linearly. It skips any connection that is not a
     * TelecomConnection or has a null call, and compares call IDs with ==.
     */
    public static boolean connectionExist(final Call call) {
        if (mConnectionService == null) {
            return false;
        }

        for (Connection connection : mConnectionService.getAllConnections()) {
            if (!(connection instanceof TelecomConnection)) {
                continue;
            }
            TelecomConnection telecomConnection = (TelecomConnection) connection;
            if (telecomConnection.mCall != null && telecomConnection.mCall.getCallId() == call.getCallId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * onCallEstablished and onCallJoined are the only callbacks that change anything.
     * onCallLongHoldTimeExpired only logs, and every other callback is empty.
     */
    private static CallListener createMissedConnectionCallListener() {
        return new CallListener() {
            private final String INNER_TAG = TelecomConnectionService.class.getSimpleName() + ".CallListener";

            @Override
            public void onCallStarted(Call call) {

            }

            @Override
            public void onCallServiceAvailable(Call call) {

            }

            @Override
            public void onCallServiceUnavailable(Call call) {

            }

            @Override
            public void onCallEnded(Call call, CallEndReason callEndReason) {

            }

            @Override
            public void onCallFailed(Call call, CallException callException) {

            }

            @Override
            public void onCallEstablished(final Call call) {
                Log.d(INNER_TAG + "onCallEstablished: callId=" + (call == null ? "null" : call.getCallId()));
                if (call == null) {
                    return;
                }
                // Outgoing calls already got a connection through onCallCreated. Remote calls are
                // handled by onCallJoined instead.
                if (!call.isIncoming()) { // handle only incoming call
                    return;
                }
                if (call.isRemote()) { // remote calls are not handled here
                    return;
                }

                // An established incoming call with no connection means its ringing connection was
                // never created. It is rebuilt through onCallCreated, which stores the new
                // connection as the pending outgoing one.
                if (!connectionExist(call)) {
                    Log.d(INNER_TAG + ": repairing failed ringing connection after its establishing callId=" +
                            call.getCallId() + " isIncoming=" + call.isIncoming());
                    // Skipped when no instance exists, because the context comes from that
                    // instance.
                    if (mConnectionService != null) {
                        onCallCreated(mConnectionService.getApplicationContext(),
                                TelecomServiceLibrary.mTelecomService.getCallService(), call);
                    }
                }
                // Removed whether or not a repair happened, so this call's later events, including
                // onCallJoined, no longer reach the listener.
                call.removeListener(this);
            }

            @Override
            public void onCallHeld(Call call) {

            }

            @Override
            public void onCallUnheld(Call call) {

            }

            @Override
            public void onCallAudioMuteStatusChanged(Call call, boolean b) {

            }

            @Override
            public void onCallSpeakerSilenceStatusChanged(Call call, boolean b) {

            }

            @Override
            public void onCallJoined(final Call call) {
                if (call == null) {
                    return;
                }
                Log.d(INNER_TAG + "onCallJoined: callId=" + call.getCallId() + " isRemote = " + call.isRemote());

                // Unlike onCallEstablished, this has no incoming or remote filter and takes its
                // context from TelecomServiceLibrary. That is how remote calls get a connection
                // once joined.
                if (!connectionExist(call)) {
                    Log.d(INNER_TAG + ": creating connection after the call was joined callId=" +
                            call.getCallId() + " isIncoming=" + call.isIncoming());
                    onCallCreated(TelecomServiceLibrary.mTelecomService.getContext(),
                            TelecomServiceLibrary.mTelecomService.getCallService(), call);
                }
                // Detaches after the first join, so the check runs once per call.
                call.removeListener(this);
            }

            @Override
            public void onCallIgnored(Call call) {

            }

            @Override
            public void onCallQueued(Call call) {

            }

            @Override
            public void onCallDenied(Call call) {

            }

            @Override
            public void onCallConferenceStatusChanged(Call call, boolean b) {

            }

            @Override
            public void onCallHeldRemotely(Call call) {

            }

            @Override
            public void onCallUnheldRemotely(Call call) {

            }

            @Override
            public void onCallPrecedenceLevelChanged(Call call, CallPrecedenceLevel callPrecedenceLevel) {

            }

            @Override
            public void onCallPreempted(Call call, CallPreemptionReason callPreemptionReason, boolean b) {

            }

            @Override
            public void onCallLongHoldTimeExpired(final Call call) {
                Log.d("onCallLongHoldTimeExpired: " + call);
            }

            @Override
            public void onCallRemoteAddressChanged(Call call, String s, String s1) {

            }

            @Override
            public void onCallRemoteAlerting(Call call, boolean b) {

            }

            @Override
            public void onCallRedirected(Call call) {

            }

            @Override
            public void onCallIncomingVideoAddRequestReceived(Call call) {

            }

            @Override
            public void onCallIncomingVideoAddRequestTimedOut(Call call) {

            }

            @Override
            public void onCallCapabilitiesChanged(Call call) {
            }

            @Override
            public void onCallVideoChannelsUpdated(Call call, List<VideoChannel> list) {

            }

            @Override
            public void onCallExtraPropertiesChanged(Call call, Map<String, String> map) {

            }

            @Override
            public void onCallDigitCollectionPlayDialTone(Call call) {
            }

            @Override
            public void onCallDigitCollectionCompleted(Call call) {
            }

            @Override
            public void onCallAllowedVideoDirectionChanged(Call call, AllowedVideoDirection allowedVideoDirection) {
            }

            @Override
            public void onCallParticipantMatchedContactsChanged(Call call) {

            }

            @Override
            public void onCallIncomingVideoAddRequestDenied(Call call) {
            }

            @Override
            public void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel videoChannel) {
            }

            @Override
            public void onCallRecordingStateChanged(Call call, boolean isRecording) {
            }
        };

    }


    public void onCallRemoved(CallService callService, Call call) {

    }

    public void onActiveCallChanged(CallService callService, Call call) {

    }

    public void onIncomingCallUndelivered(CallService callService, Call call) {

    }

    public void onCallServiceCapabilityChanged(CallService callService) {

    }

}
