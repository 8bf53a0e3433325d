/*
 * Stateless helpers that fill calendar-event views and build display strings from a CalendarItem.
 * The two attendee setup methods mirror each other: the collapsed one hides the four expanded
 * views and shows one combined line of required then optional attendees through ViewUtils; the
 * expanded one hides the collapsed pair and shows each labelled list only when it has entries.
 * Other helpers map free/busy status to a drawable, build a location-organizer-attendee summary,
 * choose the phone icon's visibility, format a start time and name the third-party service behind
 * a join link.
 */
package com.jaltatia.android.vantage.basic.calendar.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.calendar.CalendarItem;
import com.jaltatia.android.vantage.basic.calendar.LastSentContact;
import com.jaltatia.android.vantage.basic.calendar.parsing.MeetingCallInfo;
import com.jaltatia.android.vantage.basic.calendar.parsing.MeetingURL;
import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CalendarEventUtils {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private CalendarEventUtils() {}

    public static void setupCollapsedAttendees(TextView collapsedAttendeesView, TextView collapsedAttendeesMoreView,
                                               TextView expandedRequiredAttendeesLabel, TextView expandedRequiredAttendeesView,
                                               TextView expandedOptionalAttendeesLabel, TextView expandedOptionalAttendeesView,
                                               List<LastSentContact> requiredAttendees, List<LastSentContact> optionalAttendees) {
        //display collapsed view
        collapsedAttendeesView.setVisibility(View.VISIBLE);
        collapsedAttendeesMoreView.setVisibility(View.VISIBLE);

        //hide expanded view
        expandedRequiredAttendeesLabel.setVisibility(View.GONE);
        expandedRequiredAttendeesView.setVisibility(View.GONE);
        expandedOptionalAttendeesLabel.setVisibility(View.GONE);
        expandedOptionalAttendeesView.setVisibility(View.GONE);

        //populate collapsed view on bottom
        List<LastSentContact> allAttendees = new ArrayList<>();
        // Required attendees go in first, so the combined collapsed text lists them before
        // optional ones.
        allAttendees.addAll(requiredAttendees);
        allAttendees.addAll(optionalAttendees);
        ViewUtils.setupCollapsedContactsText(collapsedAttendeesView, collapsedAttendeesMoreView, allAttendees);
    }

    public static void setupExpandedAttendees(TextView collapsedAttendeesView, TextView collapsedAttendeesMoreView,
                                            TextView expandedRequiredAttendeesLabel, TextView expandedRequiredAttendeesView,
                                            TextView expandedOptionalAttendeesLabel, TextView expandedOptionalAttendeesView,
                                            List<LastSentContact> requiredAttendees, List<LastSentContact> optionalAttendees) {
        //hide collapsed view
        collapsedAttendeesView.setVisibility(View.GONE);
        collapsedAttendeesMoreView.setVisibility(View.GONE);

        //display expanded view
        expandedRequiredAttendeesLabel.setVisibility(requiredAttendees.isEmpty() ? View.GONE : View.VISIBLE);
        expandedRequiredAttendeesView.setVisibility(requiredAttendees.isEmpty() ? View.GONE : View.VISIBLE);
        expandedOptionalAttendeesLabel.setVisibility(optionalAttendees.isEmpty() ? View.GONE : View.VISIBLE);
        expandedOptionalAttendeesView.setVisibility(optionalAttendees.isEmpty() ? View.GONE : View.VISIBLE);

        // convertContactsToString returns null for an empty list; the text is still set, but that
        // view has just been made GONE.
        expandedRequiredAttendeesView.setText(convertContactsToString(requiredAttendees));
        expandedOptionalAttendeesView.setText(convertContactsToString(optionalAttendees));
    }

    /**
     * Appends every full name followed by ", " and then cuts the last two characters; e.g. Ann and
     * Bo give "Ann, Bo, " and then "Ann, Bo". An empty collection returns null, not an empty
     * string.
     */
    public static String convertContactsToString(Collection<LastSentContact> contacts) {
        if (contacts.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (LastSentContact contact : contacts) {
            builder.append(contact.getFullName());
            builder.append(", ");
        }

        return builder.substring(0, builder.length() - 2);
    }

    /**
     * A canceled item returns a color resource before its status is read. Statuses 0 to 4 map to
     * the free, tentative, busy, out-of-office and working-elsewhere icons; any other value
     * returns -1, which is not a resource id.
     */
    public static int getMyResponseTypeDrawableRes(CalendarItem item) {
        if (item.isCanceled()) {
            return R.color.cool_grey_five;
        }

        switch (item.getFreeBusyStatus()) {
            case 0:
                // free
                return R.drawable.icon_event_reply_status_free;
            case 1:
                // tentative
                return R.drawable.icon_event_reply_status_tentative;
            case 2:
                // busy
                return R.drawable.icon_event_reply_status_busy;
            case 3:
                // out of office
                return R.drawable.icon_event_reply_status_out_of_office;
            case 4:
                // working elsewhere
                return R.drawable.icon_event_reply_status_working_elsewhere;
            default:
                return -1;
        }
    }

    public static String getCalendarEventDescription(Context context, CalendarItem calendarItem) {
        String location = calendarItem.getLocation();
        // getOrganizer() is dereferenced without a null check, so the item must have an organizer.
        String organizerName = calendarItem.getOrganizer().getFullName();

        int attendeesCount = calendarItem.getAttendeesCount();
        boolean hasAttendees = attendeesCount > 0;

        StringBuilder stringBuilder = new StringBuilder();

        // ", " is added only when both location and organizer name are non-empty; e.g. "Room 4"
        // and "Ann Lee" give "Room 4, Ann Lee", and an empty location gives "Ann Lee".
        if (!TextUtils.isEmpty(location)) {
            stringBuilder.append(location);
            if (!TextUtils.isEmpty(organizerName)) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(organizerName);

        if (hasAttendees) {
            // The count is passed both as the plural quantity and as the format argument. The
            // result is appended right after the organizer, and no separator is added here.
            stringBuilder.append(context.getResources().getQuantityString(R.plurals.calendar_event_attendees_pattern, attendeesCount, attendeesCount));
        }

        return stringBuilder.toString();
    }

    public static int getPhoneIconVisibility(CalendarItem calendarItem) {
        final ParsedMeetingInfo clickToJoinInfo = calendarItem.getClickToJoinInfo();
        // && short-circuits, so isJoinable runs only on non-null info. INVISIBLE, unlike GONE,
        // keeps the icon's space in the layout.
        return clickToJoinInfo != null && clickToJoinInfo.isJoinable() ? View.VISIBLE : View.INVISIBLE;
    }

    public static String getEventTime(Context context, Date date) {
        // A null date gives an empty string; otherwise only the time of day is formatted, through
        // the platform DateUtils.
        return date == null ? "" : android.text.format.DateUtils.formatDateTime(context, date.getTime(),
                android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    public static String getThirdPartyDescription(Context context, CalendarItem calendarItem) {
        ParsedMeetingInfo clickToJoinInfo = calendarItem.getClickToJoinInfo();
        String clickToJoinDescription = "";

        // Only third-party invites get a label; if the info, call info or URL is missing, the
        // result stays the empty default.
        if (clickToJoinInfo != null && clickToJoinInfo.isThirdPartyInvite()) {
            MeetingCallInfo meetingCallInfo = clickToJoinInfo.getMeetingCallInfo();
            if (meetingCallInfo != null) {

                MeetingURL meetingURL = meetingCallInfo.getMeetingURL();
                if (meetingURL != null) {
                    // Checks run in a fixed order and the first match wins; a URL that matches
                    // none of the four also yields an empty string.
                    if (meetingURL.isZoomUrl()) {
                        clickToJoinDescription = context.getString(R.string.zoom_meeting);
                    } else if (meetingURL.isMSTeamsUrl()) {
                        clickToJoinDescription = context.getString(R.string.ms_teams_meeting);
                    } else if (meetingURL.isWebexUrl()) {
                        clickToJoinDescription = context.getString(R.string.webex_meeting);
                    } else if (meetingURL.isHangoutsUrl()) {
                        clickToJoinDescription = context.getString(R.string.hangouts_meeting);
                    }
                }
            }
        }
        return clickToJoinDescription;
    }

}
