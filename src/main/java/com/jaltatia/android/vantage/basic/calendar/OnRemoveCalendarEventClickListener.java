package com.jaltatia.android.vantage.basic.calendar;

/**
 * This interface provides remove method from calendar.
 */
public interface OnRemoveCalendarEventClickListener {
    /**
     * Receives the calendar item to be removed from the calendar.
     */
    void onRemoveCalendarEventClick(CalendarItem calendarItem);
}
