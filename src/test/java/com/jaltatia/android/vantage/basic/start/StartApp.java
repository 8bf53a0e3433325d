package com.jaltatia.android.vantage.basic.start;

import android.content.Intent;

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
 * system property start.steps, separated by ';': type:ID=TEXT, click:ID, choose:ID=POSITION
 * (a list row; in a RecyclerView POSITION/ID clicks the row's view with that id),
 * wait:MILLISECONDS, back, redirect:URL (the web page shown is sent on to URL),
 * broadcast:ACTION[=EXTRA=VALUE] (an outside broadcast), notification:INDEX=ID (taps the view ID
 * of a posted notification; each new notification is printed with its index).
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
                    screen.choose(id, value);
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
                case "broadcast":
                    // An outside broadcast: the action, with one extra NAME=VALUE (a number is an int).
                    Intent broadcast = new Intent(id);
                    if (value.contains("=")) {
                        String extra = value.substring(value.indexOf('=') + 1);
                        if (extra.matches("-?\\d+")) {
                            broadcast.putExtra(value.substring(0, value.indexOf('=')), Integer.parseInt(extra));
                        } else {
                            broadcast.putExtra(value.substring(0, value.indexOf('=')), extra);
                        }
                    }
                    RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
                    screen.settle(1000);
                    break;
                case "notification":
                    screen.tapNotification(Integer.parseInt(id), value);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + step);
            }
            print(screen, step);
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
        for (; sPrintedNotifications < screen.notifications().size(); sPrintedNotifications++) {
            System.out.println("-- notification " + sPrintedNotifications + ":");
            System.out.print(screen.text(screen.notifications().get(sPrintedNotifications)).replaceAll("(?m)^", "  "));
        }
    }

    /** How many of the notifications posted are printed. */
    private static int sPrintedNotifications;
}
