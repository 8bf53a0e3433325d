package com.jaltatia.android.vantage.basic.calendar;

/**
 * This interface should be implemented by container activity to handle decline
 * invitation action.
 */
public interface OnDeclineClickListener {

    /**
     * Receives the calendar item whose invitation the user declines.
     */
    void onDeclineClick(CalendarItem calendarItem);
}
