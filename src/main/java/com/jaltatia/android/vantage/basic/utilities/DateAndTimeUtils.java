/*
 * Formats a call timestamp relative to now: today, yesterday, a weekday name within the current
 * week, or else a month/day/year date, each with the time of day. It also turns a duration in
 * seconds into a minutes-and-seconds string. isThisWeek relies on getWeekYear so that week numbers
 * near New Year compare correctly.
 */
package com.jaltatia.android.vantage.basic.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import com.jaltatia.android.vantage.basic.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateAndTimeUtils {
    public static final int ONE_DAY_HOUR_OFFSET = 24;

    /**
     * Moves the date forward 24 hours and asks whether the result falls today.
     */
    private static boolean isYesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR, ONE_DAY_HOUR_OFFSET);

        return DateUtils.isToday(calendar.getTimeInMillis());
    }

    /**
     * WEEK_OF_YEAR can be 1 in late December, or above 50 in early January. The year is then
     * shifted to match the week, so two dates in the same week always compare with the same year.
     */
    private static int getWeekYear(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (month == Calendar.DECEMBER && week == 1) {
            return year + 1;
        }
        if (month == Calendar.JANUARY && week > 50) {
            return year - 1;
        }
        return year;
    }

    /**
     * Uses the default locale's calendar rules for where a week starts.
     */
    public static boolean isThisWeek(Date date) {

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(new Date());
        int yearNow = getWeekYear(calendarNow);
        int weekNow = calendarNow.get(Calendar.WEEK_OF_YEAR);

        Calendar calendarInDate = Calendar.getInstance();
        calendarInDate.setTime(date);
        int yearInDate = getWeekYear(calendarInDate);
        int weekIDate = calendarInDate.get(Calendar.WEEK_OF_YEAR);

        return (yearNow == yearInDate) && (weekNow == weekIDate);
    }

    public static String formatDate(Context context, Date date) {

        String formattedDate;
        String time = DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME);

        // The order of checks matters: today wins over yesterday, and both win over this week. The
        // weekday branch therefore only sees the remaining days of the current week.
        if (DateUtils.isToday(date.getTime())) {

            formattedDate = String.format(context.getString(R.string.time_today_at), time);

        } else if (isYesterday(date)) {

            formattedDate = String.format(context.getString(R.string.time_yesterday_at), time);

        } else if (isThisWeek(date)) {

            // The weekday name is always in English, whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.US);
            formattedDate = String.format(context.getString(R.string.time_at), sdf.format(date), time);

        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            formattedDate = String.format(context.getString(R.string.time_at), sdf.format(date), time);
        }

        return formattedDate;
    }


    /**
     * Example: 125 seconds gives 5 seconds and (125 - 5) / 60 = 2 minutes, formatted through
     * time_format.
     */
    private static String getDurationTimeString(int duration, Resources resources) {

        int seconds = duration % 60;
        int minutes = (duration - seconds) / 60;

        return resources.getString(R.string.time_format, minutes, seconds);
    }

    public static String getDurationTimeString(String duration, Resources resources) {

        // Null or empty input counts as 0 seconds. Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        int intDuration = 0;
        if (duration != null && !duration.isEmpty()) {
            intDuration = Integer.parseInt(duration);
        }
        return getDurationTimeString(intDuration, resources);
    }
}
