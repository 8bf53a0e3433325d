/*
 * Contacts and display names come from two SQL views over the tables instead of stored rows, so
 * photo columns are always null and updates are refused, unlike the real provider.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/*
 * Stand-in for Android's contacts provider (content://com.android.contacts), which Robolectric
 * does not have. It serves only the URIs and columns the app queries and writes: data rows,
 * raw contacts, directories, a directory's name filter and a contact's entities, and deleting a
 * contact by its lookup URI. Rows come from stubs/data/device_contacts.txt (read from the working
 * directory).
 */

/**
 * The device's contacts over an in-memory SQLite database: raw contacts (each its own contact;
 * directory 0 is the device's own, others a directory's entries), their data rows and the
 * directories. Each change is notified at {@link ContactsContract.Contacts#CONTENT_URI}.
 */
public class DeviceContactsProvider extends ContentProvider {
    private static final String TAG = DeviceContactsProvider.class.getSimpleName();
    private static final String CONTACTS_FILE = "stubs/data/device_contacts.txt";
    private static final String PBAP_ACCOUNT = "com.android.bluetooth.pbapsink";

    /**
     * The display name is the structured name's data1, or the given and family names joined when
     * data1 is empty; the real provider falls back to other data kinds such as organization, email
     * or phone, so a contact with no name row gets null here.
     */
    private static final String NAME = "(SELECT COALESCE(NULLIF(n.data1, ''), TRIM(COALESCE(n.data2, '') || ' ' || "
            + "COALESCE(n.data3, ''))) FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '"
            + StructuredName.CONTENT_ITEM_TYPE + "' LIMIT 1)";
    private static final String[] SCHEMA = {
            "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_type TEXT,"
                    + " account_name TEXT, starred INTEGER DEFAULT 0, directory INTEGER DEFAULT 0)",
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                    + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT,"
                    + " data9 TEXT, data10 TEXT, data15 BLOB, is_primary INTEGER DEFAULT 0)",
            "CREATE TABLE directories (_id INTEGER PRIMARY KEY, accountName TEXT, packageName TEXT)",
            "CREATE VIEW contacts AS SELECT r._id AS _id, CAST(r._id AS TEXT) AS lookup, " + NAME + " AS display_name,"
                    + " r.starred AS starred, NULL AS photo_uri, NULL AS photo_thumb_uri, EXISTS (SELECT 1 FROM data p"
                    + " WHERE p.raw_contact_id = r._id AND p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number,"
                    + " r.account_type AS account_type, r.directory AS directory FROM raw_contacts r",
            "CREATE VIEW data_view AS SELECT d.*, c._id AS contact_id, c.lookup, c.display_name, c.starred, c.photo_uri,"
                    + " c.photo_thumb_uri, c.account_type, c.directory FROM data d JOIN contacts c ON c._id = d.raw_contact_id",
    };

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
                load(db, new File(CONTACTS_FILE));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String and(String where, String selection) {
        return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
    }

    private static String[] args(String[] first, String[] selectionArgs) {
        if (selectionArgs == null) {
            return first;
        }
        String[] all = Arrays.copyOf(first, first.length + selectionArgs.length);
        System.arraycopy(selectionArgs, 0, all, first.length, selectionArgs.length);
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        List<String> path = uri.getPathSegments();
        String directory = uri.getQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY);
        if (path.equals(Arrays.asList("data"))) {
            return db.query("data_view", projection, and("directory = 0", selection), selectionArgs, null, null, sortOrder);
        }
        if (path.equals(Arrays.asList("raw_contacts"))) {
            return db.query("raw_contacts", projection, and("directory = 0", selection), selectionArgs, null, null, sortOrder);
        }
        if (path.equals(Arrays.asList("directories"))) {
            // Only the directories read from the file are listed, while the real provider always
            // has the default directory 0 and the local invisible directory 1.
            return db.query("directories", projection, selection, selectionArgs, null, null, sortOrder);
        }
        if (path.size() == 3 && path.get(0).equals("contacts") && path.get(1).equals("filter")) {
            // Matches the filter text anywhere in the display name, with SQLite LIKE wildcards and
            // ASCII case folding, whereas the real provider matches name prefixes; a missing
            // directory parameter means directory 0.
            return db.query("contacts", projection, and("directory = ? AND display_name LIKE ?", selection),
                    args(new String[] {directory == null ? "0" : directory, "%" + path.get(2) + "%"}, selectionArgs),
                    null, null, sortOrder);
        }
        if (path.size() == 4 && path.get(1).equals("lookup") && path.get(3).equals(ContactsContract.Contacts.Entity.CONTENT_DIRECTORY)) {
            return db.query("data_view", projection, and("contact_id = ?", selection),
                    args(new String[] {path.get(2)}, selectionArgs), null, null, sortOrder);
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        List<String> path = uri.getPathSegments();
        long id;
        if (path.equals(Arrays.asList("raw_contacts"))) {
            id = db.insert("raw_contacts", null, values);
            ContentValues contactId = new ContentValues();
            contactId.put("contact_id", id);
            db.update("raw_contacts", contactId, "_id = ?", new String[] {String.valueOf(id)});
        } else if (path.equals(Arrays.asList("data"))) {
            id = db.insert("data", null, values);
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        notifyChanged();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        List<String> path = uri.getPathSegments();
        int rows;
        if (path.equals(Arrays.asList("data"))) {
            rows = db.delete("data", selection, selectionArgs);
        } else if (path.size() >= 3 && path.get(0).equals("contacts") && path.get(1).equals("lookup")) {
            // A lookup URI: contacts/lookup/KEY[/ID]; the key is the contact's id here.
            String[] id = {path.get(2)};
            db.delete("data", "raw_contact_id = ?", id);
            rows = db.delete("raw_contacts", "_id = ?", id);
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        notifyChanged();
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update throws, where the real provider updates raw contacts and data rows.
        throw new UnsupportedOperationException("Not served: update " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, where the real provider returns the MIME type of the URI's
        // rows.
        return null;
    }

    private void notifyChanged() {
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
    }

    /** Reads the file's directories and contacts into the database. */
    private static void load(SQLiteDatabase db, File file) {
        if (!file.isFile()) {
            Log.w(TAG, "No contacts file " + file.getAbsolutePath());
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s*\\|\\s*");
                if (fields.length < 2 || fields[0].startsWith("#")) {
                    continue;
                }
                if ("directory".equals(fields[0])) {
                    ContentValues directory = new ContentValues();
                    directory.put("_id", Long.parseLong(value(fields, "id")));
                    directory.put("accountName", value(fields, "name"));
                    directory.put("packageName", value(fields, "package"));
                    db.insert("directories", null, directory);
                } else {
                    loadContact(db, fields);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot read " + file + ": " + e);
        }
    }

    private static String value(String[] fields, String name) {
        for (String field : fields) {
            if (field.startsWith(name + "=")) {
                return field.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** One contact: its raw contact, then a data row for each name, number, address and job field. */
    private static void loadContact(SQLiteDatabase db, String[] fields) {
        ContentValues raw = new ContentValues();
        raw.put("account_type", "paired".equals(fields[0]) ? PBAP_ACCOUNT : null);
        raw.put("starred", "1".equals(value(fields, "starred")) ? 1 : 0);
        String directory = value(fields, "directory");
        raw.put("directory", directory == null ? 0 : Long.parseLong(directory));
        long id = db.insert("raw_contacts", null, raw);
        ContentValues contactId = new ContentValues();
        contactId.put("contact_id", id);
        db.update("raw_contacts", contactId, "_id = ?", new String[] {String.valueOf(id)});

        insertData(db, id, StructuredName.CONTENT_ITEM_TYPE, false, "data2", value(fields, "first"),
                "data3", value(fields, "last"));
        if (value(fields, "company") != null || value(fields, "title") != null) {
            insertData(db, id, Organization.CONTENT_ITEM_TYPE, false, "data1", value(fields, "company"),
                    "data4", value(fields, "title"));
        }
        if (value(fields, "city") != null) {
            insertData(db, id, StructuredPostal.CONTENT_ITEM_TYPE, false, "data7", value(fields, "city"));
        }
        boolean firstPhone = true;
        for (String field : fields) {
            int eq = field.indexOf('=');
            int colon = field.indexOf(':');
            if (eq < 0 || colon < eq) {
                continue;
            }
            String type = field.substring(eq + 1, colon);
            String address = field.substring(colon + 1);
            if (field.startsWith("phone=")) {
                insertData(db, id, Phone.CONTENT_ITEM_TYPE, firstPhone, "data1", address,
                        "data2", String.valueOf(phoneType(type)));
                firstPhone = false;
            } else if (field.startsWith("email=")) {
                insertData(db, id, Email.CONTENT_ITEM_TYPE, false, "data1", address,
                        "data2", String.valueOf(emailType(type)));
            }
        }
    }

    private static void insertData(SQLiteDatabase db, long rawContactId, String mimeType, boolean primary,
                                   String... columnsAndValues) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", rawContactId);
        values.put("mimetype", mimeType);
        values.put("is_primary", primary ? 1 : 0);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        db.insert("data", null, values);
    }

    private static int phoneType(String type) {
        switch (type) {
            case "HOME":
                return Phone.TYPE_HOME;
            case "MOBILE":
                return Phone.TYPE_MOBILE;
            case "WORK":
                return Phone.TYPE_WORK;
            default:
                return Phone.TYPE_OTHER;
        }
    }

    private static int emailType(String type) {
        switch (type) {
            case "HOME":
                return Email.TYPE_HOME;
            case "MOBILE":
                return Email.TYPE_MOBILE;
            case "WORK":
                return Email.TYPE_WORK;
            default:
                return Email.TYPE_OTHER;
        }
    }
}
