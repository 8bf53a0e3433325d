package com.jaltatia.android.vantage.basic.calendar;

/**
 * This interface should be implemented by container activity to handle
 * invitation as tentative action.
 */
public interface OnTentativeClickListener {

    /**
     * Receives the calendar item whose invitation is answered as tentative.
     */
    void onTentativeClick(CalendarItem calendarItem);
}
