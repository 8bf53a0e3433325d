package com.jaltatia.android.vantage.basic.buttonmodule.communication;

/**
 * Holder class that contain a response message
 */
public class Response {

    private final String mPayload ;

    public Response(String payload){
        mPayload = payload ;
    }

    @Override
    public String toString() {
        return mPayload ;
    }
}
