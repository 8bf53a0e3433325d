package com.jaltatia.android.vantage.basic.model;

import android.widget.TextView;

/**
 * The UI view of one call: its id, state and far end, as the call list shows it.
 */
public class UICall {

    private final int mCallId;
    private final boolean mIsVideo;
    private final boolean mIsEmergency;
    private final boolean mIsRemote;
    private final String mRemoteNumber;
    private String mRemoteDisplayName;

    /** The call's UI state; the call list updates it in place. */
    public UICallState mCallState;

    /** The view that shows the state text of an established call, kept by the call list. */
    public TextView mCallStateView;

    public UICall(int callId, UICallState callState, String remoteNumber, String remoteDisplayName,
                  boolean isVideo, boolean isEmergency, boolean isRemote) {
        mCallId = callId;
        mCallState = callState;
        mRemoteNumber = remoteNumber;
        mRemoteDisplayName = remoteDisplayName;
        mIsVideo = isVideo;
        mIsEmergency = isEmergency;
        mIsRemote = isRemote;
    }

    public int getCallId() {
        return mCallId;
    }

    public UICallState getState() {
        return mCallState;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public boolean isEmergency() {
        return mIsEmergency;
    }

    /** True for a call on a bridged line that is active on another device; it can be joined. */
    public boolean isRemote() {
        return mIsRemote;
    }

    public String getRemoteNumber() {
        return mRemoteNumber;
    }

    public String getRemoteDisplayName() {
        return mRemoteDisplayName;
    }

    public void setRemoteDisplayName(String remoteDisplayName) {
        mRemoteDisplayName = remoteDisplayName;
    }

    @Override
    public String toString() {
        return "UICall{id=" + mCallId + ", state=" + mCallState + ", remote=" + mRemoteNumber + "}";
    }
}
