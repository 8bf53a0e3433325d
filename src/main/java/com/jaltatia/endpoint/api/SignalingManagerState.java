/*
 * Lists signaling manager states, each paired with the lowercase text used for it in XML; toString
 * gives that text and fromString maps it back.
 */
package com.jaltatia.endpoint.api;

public enum SignalingManagerState {
    UNDEFINED(""),
    _IDLE("idle"),
    _TRYING("trying"),
    _ESTABLISHED("established"),
    _DEACTIVATING("deactivating"),
    _ACTIVATING("activating"),
    _ACTIVE("active"),
    _MAX("max");

    private final String name;

    private SignalingManagerState(String s) {
        name = s;
    }

    /**
     * Returns the wire text rather than the constant name; for example, _ESTABLISHED gives
     * established.
     */
    public String toString(){
        return name;
    }

    // Unknown text maps to UNDEFINED
    public static SignalingManagerState fromString(String text){
        // Matching is exact and case-sensitive, so "Active" gives UNDEFINED; text must be non-null
        // because each check calls text.equals.
        SignalingManagerState signalingManagerState = UNDEFINED;
        if (text.equals("idle")) signalingManagerState = _IDLE;
        if (text.equals("trying")) signalingManagerState = _TRYING;
        if (text.equals("established")) signalingManagerState = _ESTABLISHED;
        if (text.equals("deactivating")) signalingManagerState = _DEACTIVATING;
        if (text.equals("activating")) signalingManagerState = _ACTIVATING;
        if (text.equals("active")) signalingManagerState = _ACTIVE;
        if (text.equals("max")) signalingManagerState = _MAX;
        return signalingManagerState;

    }
}
