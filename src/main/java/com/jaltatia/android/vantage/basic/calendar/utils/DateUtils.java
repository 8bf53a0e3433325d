/*
 * Static date helpers for calendar screens: they format dates and meeting time ranges for display,
 * build filter strings, and test dates for same day, this week and tomorrow. Comparisons create
 * fresh Calendar instances in the default time zone, so results follow the device's zone and
 * locale. Display formats mix fixed English patterns with patterns read from resources.
 * formatMeetingDuration hands the end time to formatMeetingEndTime, which reuses the start pattern
 * and prefixes a date only when the end falls on a different day.
 */
package com.jaltatia.android.vantage.basic.calendar.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.calendar.CalendarItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException;
import microsoft.exchange.webservices.data.core.service.item.Appointment;

import org.joda.time.DateTime;

public class DateUtils {

    public static String formatCalendarEventDate(Date date) {
        String formattedDate = "";
        if (date != null) {
            // A new formatter is built on each call, because SimpleDateFormat is not thread-safe.
            // English locale keeps the full weekday name, short month, day and year the same in
            // every device language.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM d yyyy", Locale.ENGLISH);
            formattedDate = sdf.format(date);
        } else {
            Log.d("CalendarEventListFragment", "formatCalendarEventDate: date is null");
        }
        return formattedDate;
    }

    public static String formatDateForOffice365Filter(Date date) {
        String formattedDate = "";
        if (date != null)  {
            // SimpleDateFormat has no field below milliseconds, so seven 'S' letters zero-pad the
            // millisecond count to seven digits; e.g. 123 ms prints as 0000123. The default time
            // zone is used here, unlike in localToUTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.ENGLISH);
            formattedDate = sdf.format(date);
        } else {
            Log.d("CalendarEventListFragment", "formatCalendarEventDate: date is null");
        }
        return formattedDate;
    }

    public static Date localToUTC(Date dateToParse) {
        // The instant is written as UTC wall-clock text with no offset, and Joda's DateTime.parse
        // reads that text in the default zone. The returned Date is shifted by the zone offset;
        // e.g. in UTC+2, 10:00 local becomes 08:00 local.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return DateTime.parse(sdf.format(dateToParse))
                .toDate();
    }

    public static String formatMeetingDuration(Context context, CalendarItem calendarItem) {
        if (calendarItem.isAllDayEvent()) {
            // All-day events skip time formatting, and newlines in the resource label become
            // spaces so it fits on one line.
            return context.getString(R.string.calendar_event_all_day_label).replaceAll("\n", " ");
        }

        Date startTime = calendarItem.getStartTime();
        Date endTime = calendarItem.getEndTime();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);

        // The resource pattern is chosen by the device's 12/24-hour setting and reused for the end
        // time, so both halves match.
        int timeFormat = getTimeFormat(context);
        String startTimePattern = context.getString(timeFormat);
        SimpleDateFormat startTimeSdf = new SimpleDateFormat(startTimePattern, Locale.ENGLISH);

        return context.getString(R.string.calendar_meeting_duration_format,
                startTimeSdf.format(startTime), formatMeetingEndTime(startTimePattern, startTime, endTime));
    }

    private static String formatMeetingEndTime(String startTimePattern, Date startTime, Date endTime) {
        Calendar startCalendar = Calendar.getInstance();

        // When a time is null, the event is logged and the Calendar keeps the current time, so the
        // day comparison below treats that side as today.
        if (startTime != null) {
            startCalendar.setTime(startTime);
        } else {
            Log.d("CalendarEventListFragment", "formatMeetingEndTime: startTime is null");
        }

        Calendar endCalendar = Calendar.getInstance();
        if (endTime != null) {
            endCalendar.setTime(endTime);
        } else {
            Log.d("CalendarEventListFragment", "formatMeetingEndTime: endTime is null");
        }

        StringBuilder timePatternBuilder = new StringBuilder();

        //if meeting starts and ends at the different days then add date to pattern
        if (startCalendar.get(Calendar.DAY_OF_YEAR) != endCalendar.get(Calendar.DAY_OF_YEAR)) {
            timePatternBuilder.append("dd/MM/yyyy");
            timePatternBuilder.append(" ");
        }
        //add time to pattern
        timePatternBuilder.append(startTimePattern);

        //format meeting endTime
        String timePattern = timePatternBuilder.toString();
        SimpleDateFormat endTimeSdf = new SimpleDateFormat(timePattern, Locale.ENGLISH);
        return endTimeSdf.format(endTime);
    }

    private static int getTimeFormat(Context context) {
        return DateFormat.is24HourFormat(context) ? R.string.calendar_date_format_today_24h :
                R.string.calendar_date_format_today_12h;
    }

    // method used to display text dynamically depending on current day
    // "Monday, November 25" for Monday 25 November
    public static String formatCurrentDay() {
        Date date = new Date();
        // The default locale is used here, unlike the English-only formatters above, so weekday
        // and month names follow the device language.
        return new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(date);
    }

    // method capable of formating any specific day
    public static String formatDay(Date date) {
        return new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(date);
    }


    // method which translates millisecond time stamp in version of julian day
    public static int getJulianDay(long startTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyy");
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);

        int Month;
        int Year;
        int Day;
        int A;
        int JDN;

        // Calendar.MONTH counts from zero, so adding 1 gives the range 1 to 12.
        Month = startCal.get(Calendar.MONTH) + 1;
        Year = startCal.get(Calendar.YEAR);
        Day = startCal.get(Calendar.DAY_OF_MONTH);

        // A is 1 for January and February and 0 for other months, so the year is treated as
        // starting in March with the leap day at its end; e.g. January gives A=1 and Month=10, and
        // March gives A=0 and Month=0.
        A = (14 - Month) / 12;
        Year = Year + 4800 - A;
        Month = Month + (12 * (A)) - 3;
        // (153*Month+2)/5 counts the days before the month in the March-based year; e.g. Month=10
        // gives 306, the days from March through December. The Year/4, /100 and /400 terms add
        // Gregorian leap days, and -32045 aligns the count with the Julian day number.
        JDN = Day +
                ((153 * Month + 2) / 5) +
                (365 * Year) + (Year / 4) -
                (Year / 100) + (Year / 400) - 32045;
        return JDN;

    }

    /**
     * Compares week-of-year and week year, and week numbering follows the default locale's Calendar
     * rules.
     */
    public static boolean isThisWeek(Date date) {
        // getWeekYear is used instead of YEAR, so a week that spans the turn of the year compares
        // by the year that owns the week; late-December days that fall in week 1 match week 1 of
        // the next year.
        Calendar today = Calendar.getInstance();
        Date now = new Date();
        today.setTime(now);

        int currentWeek = today.get(Calendar.WEEK_OF_YEAR);
        int currentYear = today.getWeekYear();

        Calendar userDate = Calendar.getInstance();
        userDate.setTime(date);

        int userWeek = userDate.get(Calendar.WEEK_OF_YEAR);
        int userYear = userDate.getWeekYear();

        return currentYear == userYear && currentWeek == userWeek;
    }

    public static boolean isSameDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c1.setTime(d1);
        c2.setTime(d2);

        // Day-of-year and calendar year must both match in the default zone; the same day number
        // in two different years does not count as the same day.
        return (c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
    }

    public static boolean isAllDayEventIncludesDate(Appointment item, Date date) throws ServiceLocalException {
        Date now = new Date();
        // The result depends only on the current time and the appointment's start and end, and
        // excludes both ends.
        return now.after(item.getStart()) && now.before(item.getEnd());
    }

    public static boolean isTomorrow(Date date) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        // move to tomorrow so that the year boundary is handled
        c1.add(Calendar.DAY_OF_YEAR, 1);
        // E.g. on day 365 of a 365-day year, tomorrow is day 1 of the next year, and a date counts
        // only when both its day-of-year and year match that.
        return (c2.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
    }
}
