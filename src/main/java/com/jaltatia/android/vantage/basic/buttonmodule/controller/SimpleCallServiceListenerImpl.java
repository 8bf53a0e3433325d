/*
 * Implements the CallServiceListener callbacks as stubs that each write only their method name to
 * the debug log, under this class's simple name. No call, service or video-mode argument is read,
 * so a subclass overrides just the events it needs to act on.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.util.Log;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.call.VideoMode;

@SuppressWarnings("squid:ClassVariableVisibilityCheck")
public class SimpleCallServiceListenerImpl implements CallServiceListener {

    private static final String TAG = SimpleCallServiceListenerImpl.class.getSimpleName();

    @Override
    public void onIncomingCallReceived(CallService callService, Call call) {
        Log.d(TAG, "onIncomingCallReceived: ");
    }

    @Override
    public void onCallCreated(CallService callService, Call call) {
        Log.d(TAG, "onCallCreated: ");
    }

    @Override
    public void onIncomingCallUndelivered(CallService callService, Call call) {
        Log.d(TAG, "onIncomingCallUndelivered: ");
    }

    @Override
    public void onCallRemoved(CallService callService, Call call) {
        Log.d(TAG, "onCallRemoved: ");
    }

    @Override
    public void onCallServiceCapabilityChanged(CallService callService) {
        Log.d(TAG, "onCallServiceCapabilityChanged: ");
    }

    @Override
    public void onActiveCallChanged(CallService callService, Call call) {
        Log.d(TAG, "onActiveCallChanged: ");
    }

    /**
     * The requested video mode is ignored here and in the accept callback; acting on either
     * request requires overriding.
     */
    @Override
    public void onStartCallRequestReceived(CallService callService, Call call, VideoMode videoMode) {
        Log.d(TAG, "onStartCallRequestReceived: ");
    }

    @Override
    public void onAcceptCallRequestReceived(CallService callService, Call call, VideoMode videoMode) {
        Log.d(TAG, "onAcceptCallRequestReceived: ");
    }

}
