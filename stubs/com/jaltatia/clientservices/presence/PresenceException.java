// Stands in for the outside client SDK: a failed presence request.
package com.jaltatia.clientservices.presence;

/** A failed presence request. */
public class PresenceException extends Exception {
    private final PresenceError mError;

    public PresenceException(PresenceError error) {
        super(error.name());
        mError = error;
    }

    /** Returns why the request failed. */
    public PresenceError getError() {
        return mError;
    }
}
