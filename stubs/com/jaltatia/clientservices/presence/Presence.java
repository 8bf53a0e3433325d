// Stands in for the outside client SDK: a presence.
package com.jaltatia.clientservices.presence;

import java.util.Date;

/**
 * One presence. To publish, the app sets the fields it changes and flags them in the supported
 * options mask: {@link #OPTION_MANUAL_STATE}, {@link #OPTION_NOTE}.
 */
public class Presence {
    /** The manual state is set. */
    public static final int OPTION_MANUAL_STATE = 1;
    /** The note is set. */
    public static final int OPTION_NOTE = 4;

    PresenceState mOverallState = PresenceState.UNKNOWN;
    PresenceState mManualState = PresenceState.UNSPECIFIED;
    PresenceState mCalendarState;
    Date mCalendarEndDate;
    String mNote = "";
    int mSupportedOptions;

    public Presence() {
    }

    /** Copies a presence (the service hands out copies of what it keeps). */
    Presence(Presence other) {
        mOverallState = other.mOverallState;
        mManualState = other.mManualState;
        mCalendarState = other.mCalendarState;
        mCalendarEndDate = other.mCalendarEndDate;
        mNote = other.mNote;
        mSupportedOptions = other.mSupportedOptions;
    }

    /**
     * Builds the presence of another user, as the server reports it.
     *
     * @param calendarState   BUSY or OUT_OF_OFFICE from the calendar, or null
     * @param calendarEndDate when the calendar state ends, or null
     */
    public Presence(PresenceState state, String note, PresenceState calendarState, Date calendarEndDate) {
        mOverallState = state;
        mManualState = state;
        mNote = note == null ? "" : note;
        mCalendarState = calendarState;
        mCalendarEndDate = calendarEndDate;
    }

    public PresenceState getOverallState() {
        return mOverallState;
    }

    public PresenceState getManualState() {
        return mManualState;
    }

    public void setManualState(PresenceState manualState) {
        mManualState = manualState;
    }

    public PresenceState getCalendarState() {
        return mCalendarState;
    }

    public Date getCalendarEndDate() {
        return mCalendarEndDate;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        mNote = note;
    }

    /** Flags the fields this presence sets when it is published. */
    public void setSupportedOptions(int supportedOptions) {
        mSupportedOptions = supportedOptions;
    }
}
