// Stands in for the outside client SDK: the three-condition forwarding settings (a plain data class, written to JSON by Gson).
package com.jaltatia.clientservices.call.feature;

/** Unconditional, busy and no-reply forwarding of one station. */
public class EnhancedCallForwardingStatus {
    private CallForwardingStatus unconditionalCallForwardingStatus = new CallForwardingStatus();
    private CallForwardingStatus busyCallForwardingStatus = new CallForwardingStatus();
    private CallForwardingStatus noReplyCallForwardingStatus = new CallForwardingStatus();

    public EnhancedCallForwardingStatus() {
    }

    public EnhancedCallForwardingStatus(CallForwardingStatus unconditional, CallForwardingStatus busy,
                                        CallForwardingStatus noReply) {
        unconditionalCallForwardingStatus = unconditional;
        busyCallForwardingStatus = busy;
        noReplyCallForwardingStatus = noReply;
    }

    public CallForwardingStatus getUnconditionalCallForwardingStatus() {
        return unconditionalCallForwardingStatus;
    }

    public CallForwardingStatus getBusyCallForwardingStatus() {
        return busyCallForwardingStatus;
    }

    public CallForwardingStatus getNoReplyCallForwardingStatus() {
        return noReplyCallForwardingStatus;
    }
}
