// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** A failed call operation. */
public class CallException extends Exception {
    private final CallError mError;
    private final String mProtocolErrorReason;

    public CallException(CallError error, String protocolErrorReason) {
        super(error + (protocolErrorReason == null ? "" : ": " + protocolErrorReason));
        mError = error;
        mProtocolErrorReason = protocolErrorReason;
    }

    /** Returns what failed. */
    public CallError getError() {
        return mError;
    }

    /** Returns the reason given by the server, or null. */
    public String getProtocolErrorReason() {
        return mProtocolErrorReason;
    }
}
