package com.jaltatia.android.vantage.basic.calendar;

/**
 * This interface should be implemented by container activity to handle calendar
 * event open action.
 */
public interface OnOpenCalendarEventClickListener {

    /**
     * Receives the calendar item the user chose to open.
     */
    void onOpenClick(CalendarItem calendarItem);
}
