/*
 * Names the list operations a controller may call on the calendar events adapter without depending
 * on the adapter class.
 */
package com.jaltatia.android.vantage.basic.calendar;

import java.util.List;

public interface CalendarEventAdapterInterface {
    void replaceCalendarEvents(List<CalendarItem> items);
    int restoreCalendarEventItem(CalendarItem calendarEvent);
    void removeItem(CalendarItem calendarEvent);
    void replaceItem(CalendarItem calendarEvent);
}
