package com.jaltatia.android.vantage.basic.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.view.Display;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.LineAppearance;
import com.jaltatia.clientservices.call.LocalCallService;
import com.jaltatia.clientservices.call.conference.ActiveParticipant;
import com.jaltatia.clientservices.call.conference.Conference;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.collaboration.Collaboration;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceState;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.endpoint.login.service.LoginService;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;
import com.jaltatia.vantageremote.ButtonModuleClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * The app's start on the Robolectric host (no test): the manifest's application on the
 * {@link Device}, then its launcher activity; it prints what the screen shows (each visible
 * text with its view id) and follows the activities the app starts. Input for a run comes in the
 * system property start.steps, separated by ';': type:ID=TEXT, click:ID (or
 * click:LIST=POSITION/ID, a view in a RecyclerView's row), choose:ID=POSITION (a list row; in a
 * RecyclerView POSITION/ID clicks the row's view with that id),
 * wait:MILLISECONDS, back, redirect:URL (the web page shown is sent on to URL),
 * logout (the platform logs the user out),
 * far:WHAT=ARGS (what the far side of a call does, through the SDK stand-in: see {@link #farSide}),
 * broadcast:ACTION?KEY=VALUE&... (an outside app's broadcast; whole numbers go as int extras,
 * http(s) addresses as URL extras), attach:camera|display (a camera, or a secondary presentation
 * display, is attached to the device).
 * Step feature:TYPE=on|off|DESTINATION: the far side turns a feature of the user's station on or
 * off (SEND_ALL_CALLS, FORWARD_ALL_CALLS on to DESTINATION, EC500).
 * Step presence:ADDRESS=STATE[,NOTE]: the far side reports another user's presence.
 * Step presenceserver:up|down: the far side's presence server comes up or goes down.
 * Step done:ID: the keyboard's Done on the field with this id name.
 * Step provider:URI[=NAME=VALUE,...]: an outside app updates the content provider's rows at URI
 * with the values, if any, then queries them: the rows are printed.
 * Step open:CLASS: an outside caller starts the app's activity of that class name.
 * module:pair=PORT|send=TYPE[ PAYLOAD]|press=POSITION[,DESTINATION]|close|read (the button module
 * stand-in pairs with the phone's button server, sends a request, presses a listed button; what
 * it got is printed), lock:on|off (the screen lock).
 * notification:INDEX=ID (taps the view ID of a posted notification; each new notification is
 * printed with its index).
 * key:NAME=down|up (the desk phone's hard key NAME, HOOK for the hook switch, goes down or up:
 * see {@link Device#pressKey}).
 * Platform settings that the device has before the launcher opens (a configured device:
 * SipControllerList, UserAuthFileServerSso, EmergencyNumber, ...) come in the system property
 * start.config as NAME=VALUE pairs separated by ';'. README has the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class, qualifiers = "w1280dp-h800dp")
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
                case "feature":
                    SDKManager.getInstance().getContactsAdaptor().getUser().getCallFeatureService().setFeatureStatus(
                            FeatureType.valueOf(id), !value.equals("off"), value.matches("on|off") ? null : value);
                    screen.settle(1000);
                    break;
                case "presence":
                    SDKManager.getInstance().getContactsAdaptor().getUser().getPresenceService().setRemotePresence(id,
                            new Presence(PresenceState.valueOf(value.split(",", 2)[0]),
                                    value.contains(",") ? value.split(",", 2)[1] : "", null, null));
                    screen.settle(1000);
                    break;
                case "presenceserver":
                    SDKManager.getInstance().getContactsAdaptor().getUser().getPresenceService()
                            .setServiceAvailable(arg.equals("up"));
                    screen.settle(1000);
                    break;
                case "done":
                    ((TextView) screen.find(id)).onEditorAction(EditorInfo.IME_ACTION_DONE);
                    screen.settle(1000);
                    break;
                case "logout":
                    LoginService.simulateLogoff();
                    screen.settle(2000);
                    break;
                case "far":
                    farSide(id, value);
                    screen.settle(1000);
                    break;
                case "attach":
                    attach(arg);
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
                case "provider":
                    provider(id, value);
                    screen.settle(500);
                    break;
                case "open":
                    screen.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), arg)).settle(1000);
                    break;
                case "notification":
                    screen.tapNotification(Integer.parseInt(id), value);
                    break;
                case "key":
                    Device.pressKey(id, "down".equals(value));
                    screen.settle(1000);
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
        for (; sPrintedNotifications < screen.notifications().size(); sPrintedNotifications++) {
            System.out.println("-- notification " + sPrintedNotifications + ":");
            System.out.print(screen.text(screen.notifications().get(sPrintedNotifications)).replaceAll("(?m)^", "  "));
        }
    }

    /**
     * The far side of the signed-in user's calls acts, through the SDK stand-in's public methods.
     * WHAT=ARGS (ARGS separated by ','): call=NUMBER[,NAME] (a call comes in), answer (the far
     * end of the ringing outgoing call answers), hangup[=NUMBER] (the far end of the call with
     * this number, else of the newest call, hangs up: unanswered, a missed call), bridged=NUMBER,
     * NAME[,held] (a call on a line bridged from station 3099, active or held there),
     * pickup=NUMBER,NAME (a call rings at station 3098 of the pickup group; pickup= ends it),
     * line=LINE,NUMBER (a call from NUMBER rings on the user's bridged line LINE),
     * team=EXTENSION,NUMBER (a call from NUMBER rings at the team member's station EXTENSION),
     * feature=TYPE (the administrator gives the user a feature button, e.g. GROUP_CALL_PICKUP),
     * conference=SUBJECT (the active call reaches a conference server), join=NAME (a participant
     * joins its conference), leave=NAME, mute=NAME, unmute=NAME, video=NAME,on|off (the server
     * lets the participant's video through or blocks it), talker=NAME, passcode=CODE (the
     * conference asks for it), sharing=start|end (a participant shares content).
     */
    private static void farSide(String what, String args) {
        User user = SDKManager.getInstance().getContactsAdaptor().getUser();
        LocalCallService calls = user.getCallService();
        String[] arg = args.split(",", -1);
        Call active = calls.getActiveCall();
        Conference conference = active == null ? null : active.getConference();
        switch (what) {
            case "call":
                calls.simulateIncomingCall(arg[0], arg.length > 1 ? arg[1] : "");
                return;
            case "answer":
                for (Call call : calls.getCalls()) {
                    call.simulateFarEndAnswer();
                }
                return;
            case "hangup":
                Call last = null;
                for (Call call : calls.getCalls()) {
                    if (args.isEmpty() || call.getRemoteNumber().equals(args)) {
                        last = call;
                    }
                }
                last.simulateFarEndHangup();
                return;
            case "bridged":
                LineAppearance line = new LineAppearance(2, "3099", true);
                calls.setLineAppearances(java.util.Collections.singletonList(line));
                Call bridged = calls.simulateBridgedLineCall(line, arg[0], arg[1], true);
                if (arg.length > 2) {
                    bridged.simulateHeldElsewhere();
                }
                return;
            case "pickup":
                user.getCallFeatureService().setCallPickupAlert(args.isEmpty() ? null
                        : new CallPickupAlertParameters(arg[1], arg[0], "", "3098"));
                return;
            case "feature":
                user.getCallFeatureService().addAvailableFeature(new FeatureStatusParameters(
                        FeatureType.valueOf(args), -1, args, "", "", 0, false));
                return;
            case "line":
                for (LineAppearance appearance : calls.getLineAppearances()) {
                    if (appearance.getLineID() == Integer.parseInt(arg[0])) {
                        calls.simulateBridgedLineCall(appearance, arg[1], arg[1], false);
                    }
                }
                return;
            case "team":
                for (TeamButton team : user.getCallFeatureService().getTeamButtons()) {
                    if (team.getOwnerExtension().equals(arg[0])) {
                        user.getCallFeatureService().addTeamButtonIncomingCall(team, arg[1], arg[1], arg[0], arg[0]);
                    }
                }
                return;
            case "conference":
                active.simulateConferenceStarted(args);
                return;
            case "join":
                conference.simulateParticipantJoined(arg[0], arg[0].toLowerCase().replace(' ', '.') + "@example.test");
                return;
            case "passcode":
                conference.simulatePasscodeRequired(args);
                return;
            case "sharing":
                if ("start".equals(args)) {
                    sCollaboration = user.getCollaborationService().simulateCollaborationCreated(active);
                    sCollaboration.getContentSharing().simulateSharingStarted(participant(conference, ""));
                } else {
                    sCollaboration.getContentSharing().simulateSharingEnded();
                }
                return;
            default:
        }
        ActiveParticipant participant = participant(conference, arg[0]);
        switch (what) {
            case "leave":
                conference.simulateParticipantLeft(participant);
                break;
            case "mute":
            case "unmute":
                participant.simulateAudioMutedByServer("mute".equals(what));
                break;
            case "video":
                participant.simulateVideoBlockedByServer("off".equals(arg[1]));
                break;
            case "talker":
                conference.simulateActiveTalker(participant);
                break;
            default:
                throw new IllegalArgumentException("Unknown far-side step: " + what);
        }
    }

    /** The collaboration of the call whose content is shared. */
    private static Collaboration sCollaboration;

    /** The participant of the conference with this name, or (for "") the first other one. */
    private static ActiveParticipant participant(Conference conference, String name) {
        for (ActiveParticipant participant : conference.getParticipants()) {
            if (name.isEmpty() ? !participant.isLocalUser() : participant.getDisplayName().equals(name)) {
                return participant;
            }
        }
        throw new IllegalArgumentException("No participant " + name);
    }

    /** Attaches a camera or a secondary (presentation) display to the device. */
    private static void attach(String device) {
        Application app = RuntimeEnvironment.getApplication();
        if ("camera".equals(device)) {
            shadowOf(app.getSystemService(CameraManager.class)).addCamera("0",
                    ShadowCameraCharacteristics.newCameraCharacteristics());
        } else if ("display".equals(device)) {
            int displayId = ShadowDisplayManager.addDisplay("w1280dp-h720dp", 2 /* Display.TYPE_EXTERNAL */);
            shadowOf(app.getSystemService(DisplayManager.class).getDisplay(displayId)).setFlags(Display.FLAG_PRESENTATION);
        } else {
            throw new IllegalArgumentException("Unknown device: " + device);
        }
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
            } else if (value.matches("https?://.*")) {
                try {
                    intent.putExtra(key, new URL(value));
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException(value, e);
                }
            } else {
                intent.putExtra(key, value);
            }
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** How many of the notifications posted are printed. */
    private static int sPrintedNotifications;
}
