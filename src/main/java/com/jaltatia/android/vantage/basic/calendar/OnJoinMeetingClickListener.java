package com.jaltatia.android.vantage.basic.calendar;

import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;

/**
 * This interface should be implemented by container activity to handle join to
 * the online meeting.
 */
public interface OnJoinMeetingClickListener {
    /**
     * Receives the meeting details parsed from the event to join.
     */
    void onJoinMeetingClick(ParsedMeetingInfo parsedMeetingInfo);
}
