package com.jaltatia.android.vantage.basic.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.net.Uri;

import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.clientservices.call.LineAppearance;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.vantageremote.ButtonModuleClient;

import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The app's start on the Robolectric host (no test): the manifest's application on the
 * {@link Device}, then its launcher activity; it prints what the screen shows (each visible
 * text with its view id) and follows the activities the app starts. Input for a run comes in the
 * system property start.steps, separated by ';': type:ID=TEXT, click:ID, choose:ID=POSITION
 * (a list row), wait:MILLISECONDS, back, redirect:URL (the web page shown is sent on to URL),
 * module:pair=PORT|send=TYPE[ PAYLOAD]|press=POSITION[,DESTINATION]|close|read (the button module
 * stand-in pairs with the phone's button server, sends a request, presses a listed button; what
 * it got is printed), lock:on|off (the screen lock), broadcast:ACTION?KEY=VALUE&... (an
 * outside app's broadcast; whole-number values go as int extras), ring:line=LINE,NUMBER|team=EXTENSION,NUMBER (a call rings on a
 * bridged line or at a team member's station).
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
                    screen.click(id);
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
                case "module":
                    module(screen, step, id, value);
                    continue;
                case "lock":
                    shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class))
                            .setKeyguardLocked("on".equals(arg));
                    RuntimeEnvironment.getApplication().sendBroadcast(
                            new Intent("on".equals(arg) ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_USER_PRESENT));
                    screen.settle(1000);
                    break;
                case "broadcast":
                    broadcast(arg);
                    screen.settle(1000);
                    break;
                case "ring": {
                    User user = UserController.getInstance().getUser();
                    String[] parts = value.split(",");
                    if ("line".equals(id)) {
                        for (LineAppearance line : user.getCallService().getLineAppearances()) {
                            if (line.getLineID() == Integer.parseInt(parts[0])) {
                                user.getCallService().simulateBridgedLineCall(line, parts[1], parts[1], false);
                            }
                        }
                    } else {
                        for (TeamButton team : user.getCallFeatureService().getTeamButtons()) {
                            if (team.getOwnerExtension().equals(parts[0])) {
                                user.getCallFeatureService().addTeamButtonIncomingCall(team, parts[1], parts[1],
                                        parts[0], parts[0]);
                            }
                        }
                    }
                    screen.settle(1000);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown step: " + step);
            }
            print(screen, step);
        }
    }

    /**
     * A step of the button module stand-in: it pairs with the phone (module:pair=PORT), sends a
     * request (send=TYPE[ PAYLOAD]), presses a listed button (press=POSITION[,DESTINATION]),
     * closes (close) or only reads (read); the screen is printed, then what the phone sent the
     * module since its last step.
     */
    private static void module(Screen screen, String step, String command, String value) {
        ButtonModuleClient module = ButtonModuleClient.device();
        String result = null;
        try {
            switch (command) {
                case "pair":
                    result = "paired: " + module.pair(Integer.parseInt(value));
                    break;
                case "send":
                    module.send(value.split(" ", 2)[0], value.contains(" ") ? value.split(" ", 2)[1] : null);
                    break;
                case "press":
                    module.press(Integer.parseInt(value.split(",")[0]), value.contains(",") ? value.split(",", 2)[1] : null);
                    break;
                case "close":
                    module.send("CLOSE", null);
                    break;
                default:
                    break;
            }
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            result = "failed: " + e;
        }
        screen.settle(1500);
        print(screen, step);
        if (result != null) {
            System.out.println("-- the module " + result);
        }
        if (ShadowToast.shownToastCount() > sToastsPrinted) {
            System.out.println("-- the phone said: " + ShadowToast.getTextOfLatestToast());
        }
        sToastsPrinted = ShadowToast.shownToastCount();
        for (String message : module.takeReceived()) {
            System.out.println("-- the module got: " + message);
        }
        System.out.println("-- the module shows: " + module.buttons());
    }

    /** The toasts shown by the last module step. */
    private static int sToastsPrinted;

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

    /** Sends the broadcast ACTION?KEY=VALUE&..., as an outside app does. */
    private static void broadcast(String spec) {
        int query = spec.contains("?") ? spec.indexOf('?') : spec.length();
        Uri uri = Uri.parse("http://localhost/" + spec.substring(query));
        Intent intent = new Intent(spec.substring(0, query));
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }
}
