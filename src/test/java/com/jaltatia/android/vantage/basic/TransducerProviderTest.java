package com.jaltatia.android.vantage.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The transducer provider as an outside app uses it on the {@link Device}: the current audio
 * device row, changed by an outside app's insert or update and by the app's own transducer button
 * in a call; and the rules of its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class TransducerProviderTest {

    private static final Uri CURRENT = Uri.parse("content://com.jaltatia.android.vantage.basic.transducers/current");

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** The current row as "device|timestamp|source". */
    private static String current() {
        try (Cursor cursor = resolver().query(CURRENT, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("audioDevice")) + "|"
                    + cursor.getString(cursor.getColumnIndex("audioDeviceTimestamp")) + "|"
                    + cursor.getString(cursor.getColumnIndex("audioDeviceSource"));
        }
    }

    @Test
    public void outsideAppsAndTheCallScreenChangeTheCurrentAudioDevice() {
        JaltatiaConfigurations.setParameter(resolver(), "SipControllerList", "127.0.0.1:5061;transport=tls");
        JaltatiaConfigurations.setParameter(resolver(), "Sipusername", "3001");
        Screen screen = Screen.launch();
        assertEquals("SPEAKER|0|com.jaltatia.android.vantage.basic", current());

        ContentValues values = new ContentValues();
        values.put("audioDevice", "WIRED_HEADSET");
        values.put("audioDeviceSource", "com.example.headset");
        values.put("audioDeviceTimestamp", 1700000000000L);
        assertEquals(CURRENT, resolver().insert(CURRENT, values));
        assertEquals("WIRED_HEADSET|1700000000000|com.example.headset", current());
        values.clear();
        values.put("audioDevice", "HANDSET");
        assertEquals(1, resolver().update(CURRENT, values, null, null));
        // The keys not given keep their values.
        assertEquals("HANDSET|1700000000000|com.example.headset", current());

        screen.type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
        screen.type("dialer_number", "3003").click("dialer_call_audio").settle(3000);
        long before = System.currentTimeMillis();
        screen.click("transducer_button");
        String[] row = current().split("\\|");
        assertEquals("SPEAKER", row[0]);
        assertTrue(Long.parseLong(row[1]) >= before);
        assertEquals("com.jaltatia.android.vantage.basic", row[2]);
    }

    @Test
    public void rowRules() {
        Screen.launch();
        // An unknown table has no cursor.
        assertNull(resolver().query(Uri.withAppendedPath(CURRENT, "x"), null, null, null, null));
        try (Cursor cursor = resolver().query(CURRENT, null, null, null, null)) {
            cursor.moveToFirst();
            // Unset, the timestamp reads as "0" in text but -1 as a number.
            assertEquals("0", cursor.getString(1));
            assertEquals(-1L, cursor.getLong(1));
        }
        try {
            resolver().delete(CURRENT, null, null);
            throw new AssertionError("delete removed the current row");
        } catch (UnsupportedOperationException expected) {
            // The current row is never deleted.
        }
    }
}
