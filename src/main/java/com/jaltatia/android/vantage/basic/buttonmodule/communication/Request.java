/*
 * Immutable pair of a raw payload string and a request type. It can be built only inside this
 * package because the constructor is package-private. The constants name keywords for payload
 * contents.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication;

/**
 * Holder class that contain a request message
 */
public class Request {
    private final String mPayload;
    private final String requestType;
    //<editor-fold desc="Payload contents">
    public static final String BUTTON = "BUTTON";
    public static final String USER = "USER";
    public static final String FOREGROUND = "FOREGROUND";
    public static final String POSITIONS = "POSITIONS";
    public static final String RINGBACK_CALL_LIST = "RINGBACK_CALL_LIST";
    public static final String RINGBACK_DISABLE = "RINGBACK_DISABLE";
    public static final String LIST = "LIST";
    //</editor-fold>

    Request(String payload, String requestType){
        mPayload = payload ;
        this.requestType = requestType;
    }

    public String getPayload() {
        return mPayload;
    }

    @Override
    public String toString() {
        // Returns only the payload, so logging a Request drops its request type.
        return mPayload ;
    }

    public String getRequestType() {
        return requestType;
    }
}
