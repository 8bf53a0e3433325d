package com.jaltatia.android.vantage.basic.start;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.endpoint.login.service.LoginService;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start on the Robolectric host (no test): the manifest's application on the
 * {@link Device}, then its launcher activity; it prints what the screen shows (each visible
 * text with its view id) and follows the activities the app starts. Input for a run comes in the
 * system property start.steps, separated by ';': type:ID=TEXT, click:ID (or
 * click:LIST=POSITION/ID, a view in a RecyclerView's row), choose:ID=POSITION (a list row),
 * wait:MILLISECONDS, back, redirect:URL (the web page shown is sent on to URL),
 * logout (the platform logs the user out), incoming:NUMBER=NAME (the far end at NUMBER calls
 * the user), hangup:NUMBER (the far end at NUMBER hangs up), provider:URI[=NAME=VALUE,...] (an
 * outside app updates the content provider's rows at URI with the values, if any, then queries
 * them: the rows are printed), open:CLASS (an outside caller starts the app's activity of that
 * class name).
 * Platform settings that the device has before the launcher opens (a configured device:
 * SipControllerList, UserAuthFileServerSso, EmergencyNumber, ...) come in the system property
 * start.config as NAME=VALUE pairs separated by ';'. README has the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class StartApp {

    @Test
    public void start() {
        for (String setting : System.getProperty("start.config", "").split(";")) {
            if (setting.contains("=")) {
                JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(),
                        setting.substring(0, setting.indexOf('=')).trim(),
                        setting.substring(setting.indexOf('=') + 1).trim());
            }
        }
        Screen screen = Screen.launch();
        print(screen, "start");
        for (String step : System.getProperty("start.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.substring(verb.length()).replaceFirst("^:", "");
            String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            switch (verb) {
                case "type":
                    screen.type(id, value);
                    break;
                case "click":
                    if (value.contains("/")) {
                        screen.click(id, Integer.parseInt(value.substring(0, value.indexOf('/'))),
                                value.substring(value.indexOf('/') + 1));
                    } else {
                        screen.click(id);
                    }
                    break;
                case "choose":
                    screen.choose(id, Integer.parseInt(value));
                    break;
                case "redirect":
                    screen.redirect(arg);
                    break;
                case "wait":
                    screen.settle(Long.parseLong(arg));
                    break;
                case "back":
                    screen.activity().onBackPressed();
                    screen.settle(1000);
                    break;
                case "logout":
                    LoginService.simulateLogoff();
                    screen.settle(2000);
                    break;
                case "incoming":
                    SDKManager.getInstance().getContactsAdaptor().getUser().getCallService().simulateIncomingCall(id, value);
                    screen.settle(1000);
                    break;
                case "hangup":
                    SDKManager.getInstance().getContactsAdaptor().getUser().getCallService().simulateFarEndHangup(arg);
                    screen.settle(1000);
                    break;
                case "provider":
                    provider(id, value);
                    screen.settle(500);
                    break;
                case "open":
                    screen.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), arg)).settle(1000);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + step);
            }
            print(screen, step);
        }
    }

    /**
     * What an outside app does with the content provider at this URI: it updates its rows with
     * the values (NAME=VALUE pairs separated by ','), if any, then queries them; both results are
     * printed.
     */
    private static void provider(String uri, String values) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (!values.isEmpty()) {
            ContentValues contentValues = new ContentValues();
            for (String pair : values.split(",")) {
                contentValues.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            System.out.println("-- update " + uri + " " + contentValues + ": "
                    + resolver.update(Uri.parse(uri), contentValues, null, null) + " row(s)");
        }
        try (Cursor cursor = resolver.query(Uri.parse(uri), null, null, null, null)) {
            System.out.println("-- query " + uri + ": " + (cursor == null ? "no cursor" : cursor.getCount() + " row(s)"));
            while (cursor != null && cursor.moveToNext()) {
                StringBuilder row = new StringBuilder("  row:");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(' ').append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
                }
                System.out.println(row);
            }
        }
    }

    /** The outside intent printed last, so each is printed once. */
    private static Intent sPrintedOutsideIntent;

    private static void print(Screen screen, String after) {
        System.out.println("== " + screen.activity().getClass().getSimpleName() + " after " + after
                + (screen.activity().isFinishing() ? " (finishing)" : ""));
        if (screen.outsideIntent() != null && screen.outsideIntent() != sPrintedOutsideIntent) {
            sPrintedOutsideIntent = screen.outsideIntent();
            System.out.println("-- the app started outside the app: " + screen.outsideIntent());
        }
        System.out.print(screen.text().replaceAll("(?m)^", "  "));
    }
}
