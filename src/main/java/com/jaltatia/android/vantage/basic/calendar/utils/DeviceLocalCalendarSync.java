/*
 * Copies joinable meetings into a local calendar held by the device's calendar provider.
 * Construction finds or creates that calendar. Each syncEvents call repeats that step, which puts
 * the calendar's row id in mEWSCalendarId, and then compares the new list with an in-memory copy.
 * When they differ, it replaces the copy, deletes every event in that calendar and inserts one
 * event per qualifying item. The id must be loaded before the clear and the inserts, and an
 * unchanged list causes no provider writes.
 */
package com.jaltatia.android.vantage.basic.calendar.utils;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.calendar.CalendarItem;
import com.jaltatia.android.vantage.basic.calendar.parsing.MeetingCallInfo;
import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceLocalCalendarSync {
    public static final String TAG = DeviceLocalCalendarSync.class.getSimpleName();

    /**
     * Used as the account name, calendar name and owner, and matched on NAME when looking the
     * calendar up.
     */
    public static final String DEVICE_CALENDAR_EWS = "com.jaltatia.android.vantage.basic.ews";

    private final Context mContext;

    /**
     * -1 means the calendar id is not known yet; any larger value is taken as the id and skips the
     * provider query.
     */
    private int mEWSCalendarId = -1;

    /**
     * Copy of the last list that was written. It starts empty, so the first non-empty list always
     * differs and syncs.
     */
    private List<CalendarItem> mEventListCache = new ArrayList<>();

    public DeviceLocalCalendarSync(Context context) {
        this.mContext = context;
        createEWSCalendar();
    }

    /**
     * check if an EWS calendar has been created
     *
     * @return true if the calendar exists; its id is then kept in mEWSCalendarId
     */
    private boolean isApplicationEWSCalendarExists() {
        if (mEWSCalendarId > -1) return true;
        if (mContext != null) {
            ContentResolver cr = mContext.getContentResolver();
            // The calendar is looked up by NAME, with the constant quoted into the selection; only
            // the first matching row is used.
            Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.NAME},
                    CalendarContract.Calendars.NAME + "=" + "\"" + DEVICE_CALENDAR_EWS + "\"", null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToNext()) {
                        // _ID is one of the two projected columns; keeping its value means later
                        // checks skip this query.
                        mEWSCalendarId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                        return true;
                    }
                } finally {
                    // The cursor is closed in finally on both the found and not-found paths.
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Add a calendar account to the system
     */
    private void createEWSCalendar() {
        if (isApplicationEWSCalendarExists()) {
            Log.w(TAG, "local ews calendar already exists");
            return;
        }
        if (mContext != null) {
            ContentResolver cr = mContext.getContentResolver();
            ContentValues values = new ContentValues();
            // The calendar row is inserted through the sync-adapter form of the URI, which the
            // calendar provider requires for creating calendars.
            Uri uri = asSyncAdapter(CalendarContract.Calendars.CONTENT_URI);
            // The client is acquired only to confirm that a provider answers for this URI; the
            // insert goes through the resolver, and the client is released in finally.
            ContentProviderClient client = cr.acquireContentProviderClient(uri);
            if (client == null) {
                Log.e(TAG, "createEWSCalendar invalid url!! " + uri);
                return;
            }
            // Account name and type match the query parameters that asSyncAdapter adds to the URI.
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, DEVICE_CALENDAR_EWS);
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            values.put(CalendarContract.Calendars.NAME, DEVICE_CALENDAR_EWS);
            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, mContext.getString(R.string.calendar_name, mContext.getString(R.string.app_name)));
            values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFFCC1010);
            values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, DEVICE_CALENDAR_EWS);
            values.put(CalendarContract.Calendars.VISIBLE, 1);
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 0);
            try {
                // The new row's id is not read here; the next isApplicationEWSCalendarExists call
                // finds it by name.
                Uri result = cr.insert(uri, values);
                Log.i(TAG, "ews calendar created: " + result);
            } finally {
                client.close();
            }
        }
    }


    /**
     * Calls the method to update the cache if it is found that events need to be updated
     * then adds the necessary calendar events to device native calendar
     *
     * @param eventList list of calendar items
     */
    public void syncEvents(List<CalendarItem> eventList) {
        // Besides recreating a missing calendar, this call loads mEWSCalendarId after the
        // constructor's insert, before the delete and inserts below use it.
        createEWSCalendar();

        // The cache is replaced before the writes, so a later call with the same list skips them.
        if (isCacheNeedSync(eventList)) {
            mEventListCache.clear();
            mEventListCache.addAll(eventList);

            if (mContext != null) {
                ContentResolver cr = mContext.getContentResolver();
                // Every event in the calendar is deleted and the qualifying ones are inserted
                // again; existing rows are not updated one by one.
                clearLocalSyncedCalendar(cr);
                eventList.stream()
                        .forEach(event -> {
                            // Only items of type 0 that are not canceled and have joinable
                            // click-to-join info are written; all others are left out of the
                            // device calendar.
                            if (event.getCalendarItemType() == 0 &&
                                    !event.isCanceled() && event.getClickToJoinInfo() != null &&
                                    event.getClickToJoinInfo().isJoinable()) {
                                ContentValues values = new ContentValues();
                                values.put(CalendarContract.Events.CALENDAR_ID, mEWSCalendarId);
                                // Start and end times are dereferenced directly, so every
                                // qualifying item needs both.
                                values.put(CalendarContract.Events.DTSTART, event.getStartTime().getTime());
                                values.put(CalendarContract.Events.DTEND, event.getEndTime().getTime());
                                values.put(CalendarContract.Events.TITLE, event.getSubject());
                                ParsedMeetingInfo meetingInfo = event.getClickToJoinInfo();
                                MeetingCallInfo callInfo = meetingInfo == null ? null : meetingInfo.getMeetingCallInfo();

                                // Each later check overwrites the earlier ones, so a non-empty
                                // dial string wins over the portal URL, which wins over the space
                                // URL; with none of them the description is empty.
                                String dial = "";
                                if (callInfo != null) {
                                    if (meetingInfo.isZangSpaceInvite()) {
                                        dial = callInfo.getZangSpaceURL().toString();
                                    }
                                    if (callInfo.getPortalURL() != null) {
                                        dial = callInfo.getPortalURL().toString();
                                    }
                                    if (!TextUtils.isEmpty(callInfo.getDialString())) {
                                        dial = callInfo.getDialString();
                                    }
                                }
                                values.put(CalendarContract.Events.DESCRIPTION, dial);
                                values.put(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
                                // The provider requires a time zone for events that are not
                                // all-day, so the device's default zone ID is used.
                                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                                values.put(CalendarContract.Events.ORGANIZER, event.getOrganizer().getFullName());
                                // Events go to the plain Events URI, not the sync-adapter form;
                                // CALENDAR_ID ties each row to the local calendar.
                                android.net.Uri result = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                                Log.d(TAG, "inserted " + result);
                            }
                        });
            }
        } else {
            Log.d(TAG, "syncEvents: cache in sync skipping calendar update");
        }
    }

    /**
     * Marks the request as coming from the sync adapter of the local EWS calendar account
     *
     * @param uri request Uri
     * @return uri to perform the update as a SYNC adapter
     */
    private Uri asSyncAdapter(Uri uri) {
        // Adds three query parameters: caller_is_syncadapter=true, this account's name, and the
        // LOCAL account type.
        return uri.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, DEVICE_CALENDAR_EWS)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
    }

    /**
     * Clear all events from EWS Calendar
     *
     * @param cr content resolver
     */
    public void clearLocalSyncedCalendar(ContentResolver cr) {
        try {
            // Rows are deleted by CALENDAR_ID only, so other calendars are untouched; with an id
            // of -1, no row matches.
            int rows = cr.delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.CALENDAR_ID + "=?",
                    new String[]{String.valueOf(mEWSCalendarId)});
            Log.d(TAG, "deleted " + rows + " from local EWS Calendar");

        } catch (Exception e) {
            Log.e(TAG, "Could not clear Local Synced Calendar.  exception = " + e.getMessage());
        }
    }

    /**
     * Checks each calendar item in list, if any data changed then we need to update the system calender
     *
     * @param eventList list of calendar items
     * @return true if the cached list differs from the given one
     */
    private boolean isCacheNeedSync(List<CalendarItem> eventList) {
        // A change in size alone forces a sync. Otherwise items are compared position by position,
        // so the same items in a new order also trigger a sync.
        if (mEventListCache.size() != eventList.size()) return true;

        for (int i = 0; i < eventList.size(); i++) {
            CalendarItem curr = eventList.get(i);
            CalendarItem cached = mEventListCache.get(i);
            String currSubject = curr.getSubject();
            String cacheSubject = cached.getSubject();
            String currLocation = curr.getLocation();
            String cacheLocation = cached.getLocation();
            curr.getPhone();
            cached.getPhone();
            ParsedMeetingInfo currClickToJoinInfo = curr.getClickToJoinInfo();
            ParsedMeetingInfo cacheClickToJoinInfo = cached.getClickToJoinInfo();
            // Both items must have an organizer, because its name is read without a null check.
            String currOrganizerName = curr.getOrganizer().getFullName();
            String cacheOrganizerName = cached.getOrganizer().getFullName();

            // A difference in equals, or in subject, location, click-to-join info or organizer
            // name (compared null-safely with Objects.equals), marks the list for sync at the
            // first mismatch.
            if (!curr.equals(cached) ||
                    !Objects.equals(currSubject, cacheSubject) ||
                    !Objects.equals(currLocation, cacheLocation) ||
                    !Objects.equals(currClickToJoinInfo, cacheClickToJoinInfo) ||
                    !Objects.equals(currOrganizerName, cacheOrganizerName)) {
                return true;
            }
        }
        return false;
    }
}
