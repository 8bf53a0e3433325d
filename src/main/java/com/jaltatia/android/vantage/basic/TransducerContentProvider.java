package com.jaltatia.android.vantage.basic;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.jaltatia.android.vantage.basic.model.UIAudioDevice;

import java.util.Objects;

public class TransducerContentProvider extends ContentProvider {

    // Table name
    public static final String PATH_CURRENT = "current";

    /**
     * Column indexes, in the order getColumnNames returns them.
     */
    public static final int TRANSDUCER_NAME = 0;
    public static final int CHANGE_TIMESTAMP = 1;
    public static final int CHANGE_SOURCE = 2;
    /**
     * Match code for PATH_CURRENT; an unmatched URI yields UriMatcher.NO_MATCH.
     */
    public static final int CURRENT = 1;


    // UTILS
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Derived from the package name, for example com.jaltatia.android.vantage.basic.transducers.
     */
    public final static String AUTHORITY = TransducerContentProvider.class.getPackage().getName() + ".transducers";
    public static final String TAG = TransducerContentProvider.class.getSimpleName();

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_CURRENT);

    static {
        uriMatcher.addURI(AUTHORITY, PATH_CURRENT, CURRENT);
    }

    private SharedPreferences backingPreference;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Returns the URI it was given. For an unmatched URI nothing is written.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case CURRENT:
                update(uri, values, null, null);
            break;
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        // Fails fast if no preferences are returned. The provider's onCreate runs before query,
        // insert or update.
        backingPreference = Objects.requireNonNull(getContext().getSharedPreferences("selectedAudioOption", Context.MODE_PRIVATE));

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {

        switch (uriMatcher.match(uri)) {
            case CURRENT:
                // The cursor holds no copied data, so a value written after the query is seen on
                // the next getString.
                return new AbstractCursor() {
                    @Override
                    public int getCount() {
                        return 1;
                    }

                    @Override
                    public String[] getColumnNames() {
                        return new String[]{"audioDevice", "audioDeviceTimestamp", "audioDeviceSource"};
                    }

                    @Override
                    public String getString(int column) {
                        if (backingPreference == null) {
                            Log.e(TAG, "backingPreference is null cannot continue!");
                            return null;
                        }
                        // Index 0, or any index other than 1 and 2, returns the device name, which
                        // defaults to SPEAKER.
                        switch (column) {
                            case CHANGE_TIMESTAMP:
                                // A missing timestamp reads as "0" here but as -1 through getLong.
                                return String.valueOf(backingPreference.getLong("audioDeviceTimestamp", 0));
                            case CHANGE_SOURCE:
                                // The anonymous cursor class lives in this provider's package, so
                                // that package name is the default source.
                                return backingPreference.getString("audioDeviceSource", this.getClass().getPackage().getName());
                            default:
                                return backingPreference.getString("audioDevice", UIAudioDevice.SPEAKER.toString());
                        }
                    }

                    // Among the numeric getters, only getLong returns stored data.
                    @Override
                    public short getShort(int column) {
                        return 0;
                    }

                    @Override
                    public int getInt(int column) {
                        return 0;
                    }

                    @Override
                    public long getLong(int column) {
                        if (column == CHANGE_TIMESTAMP) {
                            return backingPreference.getLong("audioDeviceTimestamp", -1L);
                        }
                        return 0L;

                    }

                    @Override
                    public float getFloat(int column) {
                        return 0;
                    }

                    @Override
                    public double getDouble(int column) {
                        return 0;
                    }

                    @Override
                    public boolean isNull(int column) {
                        return false;
                    }
                };
        }

        // Any URI other than current gives no cursor.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // Reports zero rows changed when the preferences are unavailable.
        if (backingPreference == null) {
            Log.e(TAG, "update failed, backingPreference == null");
            return 0;
        }

        SharedPreferences.Editor editor = backingPreference.edit();

        // For an unmatched URI the editor is applied unchanged, and 1 is still returned.
        switch (uriMatcher.match(uri)) {
            case CURRENT:
                Log.d(TAG, "update current table " + values);
                // Absent keys keep their old values. For example, updating only audioDevice leaves
                // the stored timestamp and source as they were.
                if (values.containsKey("audioDevice")) {
                    editor.putString("audioDevice", values.getAsString("audioDevice"));
                }

                if (values.containsKey("audioDeviceSource")) {
                    editor.putString("audioDeviceSource", values.getAsString("audioDeviceSource"));
                }

                if (values.containsKey("audioDeviceTimestamp")) {
                    editor.putLong("audioDeviceTimestamp", values.getAsLong("audioDeviceTimestamp"));
                }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following query sees the new values.
        editor.apply();
        return 1;
    }
}
