/*
 * Orders calendar items by start time, earliest first. Events sharing a start time are ordered by
 * subject, so sorting gives a repeatable order.
 */
package com.jaltatia.android.vantage.basic.calendar;

import java.util.Comparator;
import java.util.Date;

public class CalendarEventComparator implements Comparator<CalendarItem> {
    @Override
    public int compare(CalendarItem leftCalendarEvent, CalendarItem rightCalendarEvent) {
        // in case the dates are equal to each other
        // we compare elements by subject to keep consistent behavior of the sorting function
        int result = compareByDate(leftCalendarEvent, rightCalendarEvent);
        return result != 0 ? result : compareBySubject(leftCalendarEvent, rightCalendarEvent);
    }

    private int compareByDate(CalendarItem leftCalendarEvent, CalendarItem rightCalendarEvent) {
        Date leftStartTime = leftCalendarEvent.getStartTime();
        Date rightStartTime = rightCalendarEvent.getStartTime();

        // A missing start time counts as 0 milliseconds, so an undated item sorts as if it were at
        // the epoch, ahead of any later-dated event.
        long leftDate = leftStartTime == null ? 0 : leftStartTime.getTime();
        long rightDate = rightStartTime == null ? 0 : rightStartTime.getTime();

        return Long.compare(leftDate, rightDate);
    }

    private int compareBySubject(CalendarItem leftCalendarEvent, CalendarItem rightCalendarEvent) {
        String leftSubject = leftCalendarEvent.getSubject();
        String rightSubject = rightCalendarEvent.getSubject();
        // String.compareTo is case-sensitive, so "Zoom" sorts before "agenda" because uppercase
        // letters have lower character codes.
        return leftSubject.compareTo(rightSubject);
    }
}
