// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.calllog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/** One entry of the call log, with the events the call went through. */
public class CallLogItem {
    private final String mRemoteAddress;
    private final String mRemoteDisplayName;
    private final CallLogActionType mCallLogAction;
    private final Date mStartTime;
    private final long mDurationInSeconds;
    private final List<CallLogItem> mCallEvents;

    public CallLogItem(String remoteAddress, String remoteDisplayName, CallLogActionType callLogAction,
            Date startTime, long durationInSeconds, List<CallLogItem> callEvents) {
        mRemoteAddress = remoteAddress;
        mRemoteDisplayName = remoteDisplayName;
        mCallLogAction = callLogAction;
        mStartTime = startTime;
        mDurationInSeconds = durationInSeconds;
        mCallEvents = callEvents == null ? Collections.<CallLogItem>emptyList()
                : Collections.unmodifiableList(callEvents);
    }

    public String getRemoteAddress() {
        return mRemoteAddress;
    }

    public String getRemoteDisplayName() {
        return mRemoteDisplayName;
    }

    public CallLogActionType getCallLogAction() {
        return mCallLogAction;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public long getDurationInSeconds() {
        return mDurationInSeconds;
    }

    /** Returns the events of the call, first event first. */
    public List<CallLogItem> getCallEvents() {
        return mCallEvents;
    }
}
