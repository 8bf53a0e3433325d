/*
 * Callbacks for joining a meeting: success, failure with call id, and end.
 */
package com.jaltatia.android.vantage.basic.csdk;

public interface UnifiedPortalAdaptorListener {
    void handleJoinMeetingSuccess();
    void handleJoinMeetingError(int callID);
    void handleEndJoinMeeting();
}
