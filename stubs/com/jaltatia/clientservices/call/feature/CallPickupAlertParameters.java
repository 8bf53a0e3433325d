// Stands in for the outside client SDK: the details of a call that may be picked up.
package com.jaltatia.clientservices.call.feature;

/** A ringing call in the user's pickup group; the fields are null when no call alerts. */
public class CallPickupAlertParameters {
    private final String mCallingName;
    private final String mCallingNum;
    private final String mCalledName;
    private final String mCalledNum;

    public CallPickupAlertParameters(String callingName, String callingNum, String calledName, String calledNum) {
        mCallingName = callingName;
        mCallingNum = callingNum;
        mCalledName = calledName;
        mCalledNum = calledNum;
    }

    public String getCallingName() {
        return mCallingName;
    }

    public String getCallingNum() {
        return mCallingNum;
    }

    public String getCalledName() {
        return mCalledName;
    }

    public String getCalledNum() {
        return mCalledNum;
    }
}
