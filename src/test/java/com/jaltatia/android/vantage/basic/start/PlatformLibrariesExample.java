/*
 * Runs the platform libraries on the Device application and prints each call with its result:
 * settings written and read through the configuration provider and then through
 * ConfigurationManager, a settings reset asked for over SparkMessenger and another through
 * resetValues, a file sent through Base64 and back, and a salted PIN hash. Calls whose effect
 * arrives as a message are followed by settle(), so the main looper delivers them before the next
 * read.
 */
package com.jaltatia.android.vantage.basic.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Looper;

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
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;

/**
 * An example (no test) of the platform libraries the app ships for the device's other programs,
 * as such a program calls them on the {@link Device}: platform settings through
 * JaltatiaConfigurations and ConfigurationManager (an encrypted setting too), an XML message to
 * the message service through SparkMessenger, a settings reset, a file encoded and decoded by
 * EncoderDecoderUtil, and a salted password hash stored and checked by
 * SecurePasswordHashingUtil. It prints what each call returns. README has the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class PlatformLibrariesExample {

    /**
     * The result goes through string concatenation, so a null prints as "null" and nothing here
     * throws on it.
     */
    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    private static void settle() {
        // idleFor moves the main looper's clock on by 500 ms and runs every task due by then,
        // including ones posted with a short delay; work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The value the configuration provider holds for the setting, as stored. */
    private static String stored(ContentResolver resolver, String name) {
        // The name is passed as a bound selection argument; a null cursor is allowed by
        // try-with-resources, which then closes nothing.
        try (Cursor cursor = resolver.query(JaltatiaConfigurations.CONTENT_URI, null, "name=?", new String[]{name}, null)) {
            // A null cursor or no matching row gives null, and only the first matching row is
            // read.
            return cursor != null && cursor.moveToFirst()
                    ? cursor.getString(cursor.getColumnIndex(JaltatiaConfigurations.ParameterColumns.CURRENT_VALUE)) : null;
        }
    }

    @Test
    public void run() throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        print("setParameter(EmergencyNumber, 911)", JaltatiaConfigurations.setParameter(resolver, "EmergencyNumber", "911"));
        print("getParameter(EmergencyNumber)", JaltatiaConfigurations.getParameter(resolver, "EmergencyNumber"));
        // A name the provider does not know, to show what setParameter and getParameter return for
        // it.
        print("setParameter(NoSuchSetting, 1)", JaltatiaConfigurations.setParameter(resolver, "NoSuchSetting", "1"));
        print("getParameter(NoSuchSetting)", JaltatiaConfigurations.getParameter(resolver, "NoSuchSetting"));
        print("setParameterAsInt(EnableIPOffice, 1)", JaltatiaConfigurations.setParameterAsInt(resolver, "EnableIPOffice", 1));
        print("getParameterAsBool(EnableIPOffice, false)", JaltatiaConfigurations.getParameterAsBool(resolver, "EnableIPOffice", false));
        print("setParameter(SipControllerList, sip.example.test:5061)",
                JaltatiaConfigurations.setParameter(resolver, "SipControllerList", "sip.example.test:5061"));
        // SipControllerList holds "sip.example.test:5061", which is not a number, so this shows
        // what getParameterAsInt returns with 7 as its default.
        print("getParameterAsInt(SipControllerList, 7)", JaltatiaConfigurations.getParameterAsInt(resolver, "SipControllerList", 7));

        print("isParameterEncrypted(DevicePassword)", JaltatiaConfigurations.isParameterEncrypted("DevicePassword"));
        print("setParameter(DevicePassword, Desk-Secret-1)", JaltatiaConfigurations.setParameter(resolver, "DevicePassword", "Desk-Secret-1"));
        // Read straight from the provider row, so the stored form of the encrypted setting can be
        // set beside what getParameter returns for it.
        print("stored DevicePassword", stored(resolver, "DevicePassword"));
        print("getParameter(DevicePassword)", JaltatiaConfigurations.getParameter(resolver, "DevicePassword"));

        // init must come before getInstance; Device.onCreate clears ConfigurationManager's
        // sInstance for each run, so the instance is made afresh here.
        ConfigurationManager.init(RuntimeEnvironment.getApplication());
        ConfigurationManager configurationManager = ConfigurationManager.getInstance();
        print("ConfigurationManager.getParamAsString(SIP_CONTROLLER_LIST)",
                configurationManager.getParamAsString(ConfigParametersNames.SIP_CONTROLLER_LIST));
        print("ConfigurationManager.getParamAsInt(ENABLE_IPOFFICE)",
                configurationManager.getParamAsInt(ConfigParametersNames.ENABLE_IPOFFICE));

        SparkMessenger messenger = new SparkMessenger(RuntimeEnvironment.getApplication());
        // The receiver casts every message it gets to BaseResponse, so a message of any other type
        // would end in a ClassCastException.
        messenger.registerReceiver(new SparkMessageReceiver() {
            @Override
            public void onMessageReceived(BaseMessage message) {
                BaseResponse response = (BaseResponse) message;
                print("answer", message.getClass().getSimpleName() + " to request " + response.mRequestId
                        + ", status " + response.mStatusCode);
            }
        });
        MultiProcessResetSettingsRequest request = new MultiProcessResetSettingsRequest();
        // The receiver prints mRequestId, so 42 ties the answer to this request.
        request.mRequestId = 42;
        request.m_sParameter = new String[]{"EmergencyNumber"};
        print("SparkMessenger.sendRequest(MultiProcessResetSettingsRequest 42, parameter EmergencyNumber)",
                messenger.sendRequest(request));
        // Both the answer and the reset come back through the main looper, so the read below only
        // sees the reset after this.
        settle();
        print("getParameter(EmergencyNumber)", JaltatiaConfigurations.getParameter(resolver, "EmergencyNumber"));
        messenger.release();

        // The settle that follows lets the reset land before SipControllerList and DevicePassword
        // are read again.
        JaltatiaConfigurations.resetValues(RuntimeEnvironment.getApplication());
        print("resetValues", "sent");
        settle();
        print("getParameter(SipControllerList)", JaltatiaConfigurations.getParameter(resolver, "SipControllerList"));
        print("getParameter(DevicePassword)", JaltatiaConfigurations.getParameter(resolver, "DevicePassword"));

        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File file = new File(dir, "notes.txt");
        try (FileWriter writer = new FileWriter(file)) {
            // 400 copies of a 51-character ASCII line make a file of 20,400 bytes.
            writer.write("Desk phone notes: extension 3001, voice mail 3999.\n".repeat(400));
        }
        String encoded = EncoderDecoderUtil.Encode(file.getPath());
        print("EncoderDecoderUtil.Encode(notes.txt of " + file.length() + " bytes)", encoded.length() + " characters of Base64");
        File copy = new File(dir, "notes-copy.txt");
        // Decode writes the decoded bytes to the copy's path; the next line compares both files
        // byte for byte.
        print("EncoderDecoderUtil.Decode(notes-copy.txt)", EncoderDecoderUtil.Decode(copy.getPath(), encoded));
        print("notes-copy.txt equals notes.txt", java.util.Arrays.equals(Files.readAllBytes(file.toPath()),
                Files.readAllBytes(copy.toPath())));
        // A null encoded text and, next, a file that does not exist show what the library returns
        // on bad input.
        print("EncoderDecoderUtil.Decode(null)", EncoderDecoderUtil.Decode(copy.getPath(), null));
        print("EncoderDecoderUtil.Encode(missing.txt)", EncoderDecoderUtil.Encode(new File(dir, "missing.txt").getPath()));

        String salt = new File(dir, "pin.salt").getPath();
        String hash = new File(dir, "pin.hash").getPath();
        print("SecurePasswordHashingUtil.StorePasswordSaltedHash(4711)",
                SecurePasswordHashingUtil.StorePasswordSaltedHash("4711", salt, hash));
        // The salt buffer is sized by SALT_BYTE_SIZE so readFromFile fills exactly the stored
        // salt.
        byte[] saltBytes = new byte[SecurePasswordHashingUtil.SALT_BYTE_SIZE];
        SecurePasswordHashingUtil.readFromFile(salt, saltBytes);
        // 32 bytes is the length of a SHA-256 digest.
        byte[] hashBytes = new byte[32];
        SecurePasswordHashingUtil.readFromFile(hash, hashBytes);
        for (String attempt : new String[]{"4711", "4712"}) {
            // Each attempt is hashed with the stored salt and compared with the stored hash as
            // whole arrays; 4711 is the stored PIN and 4712 differs in one digit, so only the
            // first can match.
            print("check " + attempt, MessageDigest.isEqual(hashBytes,
                    SecurePasswordHashingUtil.CalculateSaltedSHA256(saltBytes, attempt)));
        }
    }
}
