package com.jaltatia.android.vantage.basic.views.interfaces;

public interface IUnifiedPortalViewInterface {
    /**
     * Called whenever adaptor has successful joined the meeting
     */
    void handleJoinMeetingSuccess();
    /**
     * Called whenever adaptor has failed joining the meeting
     * @param errorReason reason for error
     */
    void handleJoinMeetingError(int errorReason);
    /**
     * Called whenever adaptor ended the meeting
     */
    void handleEndJoinMeeting();

}
