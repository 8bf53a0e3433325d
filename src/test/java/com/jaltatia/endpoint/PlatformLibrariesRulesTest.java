/*
 * Checks the shared platform libraries directly, without UI. Settings are read and written through
 * JaltatiaConfigurations on the application's content resolver. Other tests cover the
 * ConfigurationManager cache picking up provider writes, a SparkMessenger request answered through
 * the main looper, file encoding and decoding, and salted password hashes in the app's files
 * directory. Each step whose effect arrives later calls settle before asserting.
 */
package com.jaltatia.endpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Looper;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.appsutils.EncoderDecoderUtil;
import com.jaltatia.appsutils.SecurePasswordHashingUtil;
import com.jaltatia.endpoint.api.MultiProcessResetSettingsRequest;
import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.login.common.ConfigParametersNames;
import com.jaltatia.endpoint.login.common.ConfigurationManager;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;
import com.jaltatia.endpoint.sparkmsg.SparkMessageReceiver;
import com.jaltatia.endpoint.sparkmsg.SparkMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The rules of the platform libraries that the device's other programs call, on the
 * {@link Device}'s platform stand-ins: settings and their typed and encrypted forms, the
 * configuration manager's cache, messages to the message service and the settings reset, file
 * encoding, and salted password hashes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class PlatformLibrariesRulesTest {

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Runs the main-looper work due within the next 500 ms of virtual time. The tests call it
     * after any step whose effect arrives through the looper.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void settingsAndTheirTypedAndEncryptedForms() {
        // A setting name the provider does not know cannot be written, reads back as null, and
        // leaves the bool reader returning its default, true.
        assertFalse(JaltatiaConfigurations.setParameter(resolver(), "NoSuchSetting", "1"));
        assertNull(JaltatiaConfigurations.getParameter(resolver(), "NoSuchSetting"));
        assertTrue(JaltatiaConfigurations.getParameterAsBool(resolver(), "NoSuchSetting", true));
        // Only "1" is true; a value that is no whole number gives the default.
        JaltatiaConfigurations.setParameter(resolver(), "EnableIPOffice", "true");
        // Traced: the stored text true is not 1, so the bool reader gives false despite the
        // default true. It is also no whole number, so the int reader gives the default 7.
        assertFalse(JaltatiaConfigurations.getParameterAsBool(resolver(), "EnableIPOffice", true));
        assertEquals(7, JaltatiaConfigurations.getParameterAsInt(resolver(), "EnableIPOffice", 7));
        // setParameterAsBool stores true as 1, which the int reader then returns.
        JaltatiaConfigurations.setParameterAsBool(resolver(), "EnableIPOffice", true);
        assertEquals(1, JaltatiaConfigurations.getParameterAsInt(resolver(), "EnableIPOffice", 7));

        // An encrypted setting is stored encrypted and read back plain.
        assertTrue(JaltatiaConfigurations.setParameter(resolver(), "DirPassword", "Dir-Secret"));
        // Reads the raw column straight from the provider to show that the stored form does not
        // contain the plain text. getParameter below still returns it plain.
        String stored;
        try (Cursor cursor = resolver().query(JaltatiaConfigurations.CONTENT_URI, null, "name=?",
                new String[]{"DirPassword"}, null)) {
            // The row is expected to exist because the write above returned true; moveToFirst's
            // result is not checked.
            cursor.moveToFirst();
            stored = cursor.getString(cursor.getColumnIndex(JaltatiaConfigurations.ParameterColumns.CURRENT_VALUE));
        }
        assertFalse(stored.contains("Dir-Secret"));
        assertEquals("Dir-Secret", JaltatiaConfigurations.getParameter(resolver(), "DirPassword"));
    }

    @Test
    public void configurationManagerFollowsTheProvider() {
        ConfigurationManager.init(RuntimeEnvironment.getApplication());
        ConfigurationManager manager = ConfigurationManager.getInstance();
        // The cached value is 0 before the write and becomes 1 only after settle, so the provider
        // write reaches the manager asynchronously.
        assertEquals(0, manager.getParamAsInt(ConfigParametersNames.ENABLE_IPOFFICE));
        JaltatiaConfigurations.setParameter(resolver(), "EnableIPOffice", "1");
        settle();
        assertEquals(1, manager.getParamAsInt(ConfigParametersNames.ENABLE_IPOFFICE));
    }

    @Test
    public void aRequestSentBeforeTheServiceConnectsIsAnsweredAndResetsItsSettings() {
        // Two settings are given values so the reset can be shown to clear only the one named in
        // the request.
        JaltatiaConfigurations.setParameter(resolver(), "EmergencyNumber", "911");
        JaltatiaConfigurations.setParameter(resolver(), "SipControllerList", "sip.example.test:5061");
        List<BaseMessage> answers = new ArrayList<>();
        SparkMessenger messenger = new SparkMessenger(RuntimeEnvironment.getApplication());
        messenger.registerReceiver(new SparkMessageReceiver() {
            @Override
            public void onMessageReceived(BaseMessage message) {
                answers.add(message);
            }
        });
        // A null request is refused with false.
        assertFalse(messenger.sendRequest(null));
        // The request goes out right after the messenger is constructed, and is still answered
        // once the looper runs.
        MultiProcessResetSettingsRequest request = new MultiProcessResetSettingsRequest();
        request.mRequestId = 42;
        request.m_sParameter = new String[]{"EmergencyNumber"};
        assertTrue(messenger.sendRequest(request));
        settle();
        // Exactly one answer arrives: a reset-settings response carrying the request's id, 42.
        // EmergencyNumber is reset to empty while SipControllerList keeps its value.
        assertEquals(1, answers.size());
        assertEquals("MultiProcessResetSettingsResponse", answers.get(0).getClass().getSimpleName());
        assertEquals(42, ((BaseResponse) answers.get(0)).mRequestId);
        assertEquals("", JaltatiaConfigurations.getParameter(resolver(), "EmergencyNumber"));
        assertEquals("sip.example.test:5061", JaltatiaConfigurations.getParameter(resolver(), "SipControllerList"));

        // resetValues also clears SipControllerList, which the targeted reset left alone.
        JaltatiaConfigurations.resetValues(RuntimeEnvironment.getApplication());
        settle();
        assertEquals("", JaltatiaConfigurations.getParameter(resolver(), "SipControllerList"));
    }

    @Test
    public void filesEncodeAndDecodeWhole() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File file = new File(dir, "data.bin");
        byte[] data = new byte[20000];
        // Twenty thousand bytes from the fixed seed 1 are the same on every run. They must come
        // back byte for byte through Encode and Decode into a separate file.
        new Random(1).nextBytes(data);
        Files.write(file.toPath(), data);
        String encoded = EncoderDecoderUtil.Encode(file.getPath());
        File copy = new File(dir, "copy.bin");
        assertTrue(EncoderDecoderUtil.Decode(copy.getPath(), encoded));
        assertArrayEquals(data, Files.readAllBytes(copy.toPath()));

        // An empty file encodes to a value that Decode turns into a zero-length file. A missing
        // file encodes to null, and decoding null returns false.
        File empty = new File(dir, "empty.bin");
        Files.write(empty.toPath(), new byte[0]);
        assertTrue(EncoderDecoderUtil.Decode(copy.getPath(), EncoderDecoderUtil.Encode(empty.getPath())));
        assertEquals(0, copy.length());

        assertNull(EncoderDecoderUtil.Encode(new File(dir, "missing.bin").getPath()));
        assertFalse(EncoderDecoderUtil.Decode(copy.getPath(), null));
    }

    @Test
    public void aPasswordHashKeepsItsSalt() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        String salt = new File(dir, "pw.salt").getPath();
        String hash = new File(dir, "pw.hash").getPath();
        // The first store writes a salt of SALT_BYTE_SIZE bytes and a hash equal to
        // CalculateSaltedSHA256 of that salt and the password.
        assertTrue(SecurePasswordHashingUtil.StorePasswordSaltedHash("4711", salt, hash));
        byte[] firstSalt = Files.readAllBytes(new File(salt).toPath());
        byte[] firstHash = Files.readAllBytes(new File(hash).toPath());
        assertEquals(SecurePasswordHashingUtil.SALT_BYTE_SIZE, firstSalt.length);
        assertArrayEquals(firstHash, SecurePasswordHashingUtil.CalculateSaltedSHA256(firstSalt, "4711"));

        // The salt stays, so the same password gives the same hash and another one another hash.
        assertTrue(SecurePasswordHashingUtil.StorePasswordSaltedHash("4711", salt, hash));
        // Storing again keeps the salt file, so the same password gives an identical hash.
        assertArrayEquals(firstSalt, Files.readAllBytes(new File(salt).toPath()));
        assertArrayEquals(firstHash, Files.readAllBytes(new File(hash).toPath()));
        // A different password with the kept salt gives a different hash. ISO-8859-1 maps each
        // byte to one char, so the string comparison compares the bytes one for one.
        assertTrue(SecurePasswordHashingUtil.StorePasswordSaltedHash("4712", salt, hash));
        assertNotEquals(new String(firstHash, "ISO-8859-1"),
                new String(Files.readAllBytes(new File(hash).toPath()), "ISO-8859-1"));
    }
}
