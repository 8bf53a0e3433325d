/*
 * Carries out each Telecom request directly on the SDK call: answer as accept, reject as deny and
 * disconnect as end. Hold and unhold take a handler that only logs the result. It changes no
 * Telecom state itself; the connection follows only when the SDK reports the call's new state.
 */
package com.jaltatia.deskphoneservices.telecomService;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.deskphoneservices.Log;

/**
 * Carries out Telecom's requests on the SDK call itself.
 */
public class TelecomServiceEventListenerDefaultImpl implements TelecomServiceEventListener {
    private static final String TAG = TelecomServiceEventListenerDefaultImpl.class.getSimpleName();

    @Override
    public void onAnswerRequested(Call call) {
        Log.d(TAG + ":onAnswerRequested callId=" + call.getCallId());
        call.accept();
    }

    @Override
    public void onRejectRequested(Call call) {
        Log.d(TAG + ":onRejectRequested callId=" + call.getCallId());
        call.deny();
    }

    @Override
    public void onDisconnectRequested(Call call) {
        Log.d(TAG + ":onDisconnectRequested callId=" + call.getCallId());
        call.end();
    }

    @Override
    public void onHoldRequested(Call call) {
        Log.d(TAG + ":onHoldRequested callId=" + call.getCallId());
        // Hold and unhold complete asynchronously, so their outcome is known only in
        // LoggingHandler, which is given the action name for its log line.
        call.hold(new LoggingHandler("hold"));
    }

    @Override
    public void onUnholdRequested(Call call) {
        Log.d(TAG + ":onUnholdRequested callId=" + call.getCallId());
        call.unhold(new LoggingHandler("unhold"));
    }

    /** Logs the outcome of a call action. */
    private static class LoggingHandler implements CallCompletionHandler {
        private final String mAction;

        LoggingHandler(String action) {
            mAction = action;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG + ":" + mAction + " succeeded");
        }

        @Override
        public void onError(CallException e) {
            // A failure is only logged; nothing is retried.
            Log.e(TAG + ":" + mAction + " failed: " + e.getError());
        }
    }
}
