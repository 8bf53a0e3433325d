/*
 * Serves calendars and events from an in-memory SQLite database, without the real provider's
 * checks on written values or its change notifications.
 */
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/*
 * Stand-in for the device's calendar provider (authority com.android.calendar, CalendarContract),
 * which Robolectric does not have: the calendars and events tables, in memory, with insert, query
 * and delete on content://com.android.calendar/calendars and .../events.
 */

/** The device's calendar provider, for the columns the apps write. */
public class LocalCalendarProvider extends ContentProvider {

    private SQLiteDatabase mDatabase;

    @Override
    public boolean onCreate() {
        mDatabase = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                        + " account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER,"
                        + " calendar_access_level INTEGER, ownerAccount TEXT, visible INTEGER, sync_events INTEGER)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                        + " dtstart INTEGER, dtend INTEGER, title TEXT, description TEXT, eventLocation TEXT,"
                        + " eventTimezone TEXT, organizer TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The table of content://com.android.calendar/TABLE. */
    private static String table(Uri uri) {
        // Only the first path segment counts, so a row URI such as events/5 reaches the whole
        // table, unlike the real provider, which limits it to that row.
        String table = uri.getPathSegments().get(0);
        if (table.equals("calendars") || table.equals("events")) {
            return Character.toUpperCase(table.charAt(0)) + table.substring(1);
        }
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mDatabase.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), mDatabase.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mDatabase.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDatabase.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
