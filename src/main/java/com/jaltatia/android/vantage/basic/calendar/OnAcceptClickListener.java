package com.jaltatia.android.vantage.basic.calendar;

/**
 * This interface should be implemented by container activity to handle accept
 * invitation action.
 */
public interface OnAcceptClickListener {

    /**
     * Receives the calendar item whose invitation the user accepts.
     */
    void onAcceptClick(CalendarItem calendarItem);
}
