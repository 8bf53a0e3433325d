// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** Hears of the calls a {@link CallService} creates, receives and removes. */
public interface CallServiceListener {
    void onIncomingCallReceived(CallService callService, Call call);

    void onCallCreated(CallService callService, Call call);

    void onIncomingCallUndelivered(CallService callService, Call call);

    void onCallRemoved(CallService callService, Call call);

    void onCallServiceCapabilityChanged(CallService callService);

    void onActiveCallChanged(CallService callService, Call call);

    void onStartCallRequestReceived(CallService callService, Call call, VideoMode videoMode);

    void onAcceptCallRequestReceived(CallService callService, Call call, VideoMode videoMode);
}
