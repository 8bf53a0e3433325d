// Stands in for the outside client SDK: a failed feature invocation.
package com.jaltatia.clientservices.call.feature;

/** A failed feature invocation. */
public class FeatureException extends Exception {
    private final FeatureError mError;

    public FeatureException(FeatureError error, String reason) {
        super(reason);
        mError = error;
    }

    /** Returns why the invocation failed. */
    public FeatureError getError() {
        return mError;
    }

    /** Returns the server's reason text. */
    public String getProtocolErrorReason() {
        return getMessage();
    }

    /** Returns the server's warning text; this stand-in sends none. */
    public String getProtocolWarning() {
        return "";
    }
}
