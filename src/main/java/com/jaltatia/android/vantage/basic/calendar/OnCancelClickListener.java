package com.jaltatia.android.vantage.basic.calendar;

/**
 * This interface should be implemented by container activity to handle cancel meeting invitation action.
 */
public interface OnCancelClickListener {
    /**
     * Receives the calendar item whose meeting the user cancels.
     */
    void onCancelClick(CalendarItem calendarItem);
}
