package com.jaltatia.endpoint.providers.configuration;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.endpoint.api.ConfigParamDefaults;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Stand-in for the phone platform's configuration provider, which another app provides on the
 * device (content://com.jaltatia.endpoint.providers.configuration/spark): one table of parameters
 * (name, current_value, time_stamp), seeded with the platform's defaults from ConfigParamDefaults
 * and those of the parameters the app reads that the list lacks.
 */

/**
 * The configuration provider, over an in-memory SQLite table. Reads are queries on the table;
 * writes are updates of existing rows, each changed parameter notified at its own URI
 * (…/spark/&lt;name&gt;). {@link #call} with {@link #METHOD_RESET_VALUES} puts parameters back to
 * their defaults.
 */
public class ConfigurationProvider extends ContentProvider {
    private static final String TAG = ConfigurationProvider.class.getSimpleName();

    /** call() method that resets the parameters named in the extras (all of them without names). */
    public static final String METHOD_RESET_VALUES = "resetValues";
    /** String array extra of {@link #METHOD_RESET_VALUES}: the parameters to reset. */
    public static final String EXTRA_PARAMETERS = "parameters";

    private static final String TABLE = "spark";
    private static final String NAME = JaltatiaConfigurations.ParameterColumns.NAME;
    private static final String CURRENT_VALUE = JaltatiaConfigurations.ParameterColumns.CURRENT_VALUE;
    private static final String TIME_STAMP = JaltatiaConfigurations.ParameterColumns.TIME_STAMP;

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, " + NAME + " TEXT UNIQUE, "
                        + CURRENT_VALUE + " TEXT, " + TIME_STAMP + " TEXT)");
                for (Pair<String, String> entry : getDefaults()) {
                    ContentValues values = new ContentValues();
                    values.put(NAME, entry.first);
                    values.put(CURRENT_VALUE, entry.second);
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
                // The button module's parameters, which the app reads and ConfigParamDefaults lacks.
                for (String[] entry : new String[][] {{"ButtonModuleEnable", ""}, {"ButtonModuleConnectionPort", "50000"}}) {
                    ContentValues values = new ContentValues();
                    values.put(NAME, entry[0]);
                    values.put(CURRENT_VALUE, entry[1]);
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** Returns the platform's defaults, filling them in once. */
    private static List<Pair<String, String>> getDefaults() {
        synchronized (ConfigParamDefaults.class) {
            if (ConfigParamDefaults.m_paramName2Default.isEmpty()) {
                ConfigParamDefaults.init();
            }
            List<Pair<String, String>> defaults = new ArrayList<>(ConfigParamDefaults.m_paramName2Default);
            // The platform of the app's version also has the parameters that the app reads and
            // the first commit's list lacks (e.g. ExchangeSso), at the app's defaults.
            for (ConfigParametersNames parameter : ConfigParametersNames.values()) {
                defaults.add(Pair.create(parameter.getName(), parameter.getDefaultValue()));
            }
            return defaults;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        List<String> names = new ArrayList<>();
        int rows;
        db.beginTransaction();
        try {
            try (Cursor cursor = db.query(TABLE, new String[] {NAME}, selection, selectionArgs, null, null, null)) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
            rows = db.update(TABLE, values, selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyParameters(names);
        return rows;
    }

    /** Tells the observers of each parameter's URI that it changed. */
    private void notifyParameters(List<String> names) {
        for (String name : names) {
            getContext().getContentResolver().notifyChange(JaltatiaConfigurations.getUriFor(name), null);
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!METHOD_RESET_VALUES.equals(method)) {
            return super.call(method, arg, extras);
        }
        String[] only = extras != null ? extras.getStringArray(EXTRA_PARAMETERS) : null;
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Pair<String, String> entry : getDefaults()) {
                if (only != null && only.length > 0 && !Arrays.asList(only).contains(entry.first)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(CURRENT_VALUE, entry.second);
                values.putNull(TIME_STAMP);
                if (db.update(TABLE, values, NAME + "=?", new String[] {entry.first}) > 0) {
                    names.add(entry.first);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Log.d(TAG, "reset " + names.size() + " parameters to their defaults");
        notifyParameters(names);
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The platform's table holds a fixed set of parameters; clients only update them.
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
