/*
 * Drives the button module end to end: helpers set the configuration, sign in and turn the module
 * on, and then mModule talks to the app's button server over loopback on PORT. Messages the module
 * receives collect in mGot. Each pass of await drains new messages into mGot, then returns and
 * removes the first match, leaving the rest for later calls. Presses use the button indices of the
 * LIST reply, and outcomes are checked on services reached through singletons. turnOff disables
 * the shared ButtonModule after each test.
 */
package com.jaltatia.android.vantage.basic.buttonmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.widget.ListView;

import com.jaltatia.android.vantage.basic.activities.MainActivity;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.android.vantage.basic.callfeatures.CallFeaturesServiceManager;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;
import com.jaltatia.vantageremote.ButtonModuleClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

/**
 * The button module's jobs, each from the launcher on the {@link Device} with a signed-in user
 * and the module turned on in the settings: the settings pages, a module (the stand-in) over
 * loopback, its button presses, and the receivers of the module's companion app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class ButtonModuleJobsTest {

    /**
     * Written as ButtonModuleConnectionPort before sign-in, then used for pairing and checked as
     * the server's port; ButtonModuleRulesTest connects to it too.
     */
    static final int PORT = 50123;

    /**
     * Each test instance has its own module, and mGot belongs with it, so received messages never
     * pass from one test to another.
     */
    final ButtonModuleClient mModule = ButtonModuleClient.device();
    /** What the module got, oldest first. */
    final List<String> mGot = new ArrayList<>();

    /**
     * Writes through the application's content resolver; it is static so that the static sign-in
     * helper can call it.
     */
    static void set(String name, String value) {
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    /** A signed-in user on the button module's settings page, the module turned on there. */
    static Screen signedInWithModuleOn() {
        set("SipControllerList", "127.0.0.1:5061");
        set("Sipusername", "3001");
        set("ButtonModuleConnectionPort", String.valueOf(PORT));
        // The parameters are written before the launch so they are in place when the app starts.
        Screen screen = Screen.launch();
        // 2500 ms of device time lets the sign-in complete before the helper navigates.
        screen.type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
        // Opens settings, then row 1 of the settings list to reach the button module page, then
        // row 0 there, the on/off switch, to turn the module on.
        return screen.click("main_settings").choose("android:list", 1).choose("android:list", 0);
    }

    /** Pairs the module with the phone and asks for its buttons. */
    Screen paired(Screen screen) throws Exception {
        assertEquals("ACTIVE", mModule.pair(PORT));
        mModule.send("LIST", null);
        // The LIST reply also fills mModule.buttons(), which the press indices in the tests refer
        // to.
        await(screen, "{\"CMD\":\"LIST\"");
        return screen;
    }

    /** Lets the app run until the module got a message starting with this; returns it. */
    String await(Screen screen, String start) {
        // Up to 50 passes of 200 ms, so at most 10 s of device time. Removing from mGot inside the
        // for-each is safe only because the method returns straight after.
        for (int i = 0; i < 50; i++) {
            screen.settle(200);
            mGot.addAll(mModule.takeReceived());
            for (String message : mGot) {
                if (message.startsWith(start)) {
                    mGot.remove(message);
                    return message;
                }
            }
        }
        // fail throws, so the return below is never reached; the failure message lists everything
        // that did arrive.
        fail("The module got no " + start + " but " + mGot);
        return null;
    }

    /**
     * Lets the phone handle what the module sent: the server answers a PING in turn, after it
     * has passed on the requests before it.
     */
    void handled(Screen screen) throws Exception {
        mModule.send("PING", null);
        await(screen, "PONG");
        // The extra 1500 ms lets the app finish what follows the handled requests, such as toasts
        // or screen changes, before the caller checks them.
        screen.settle(1500);
    }

    /**
     * Rows of the button module page by position, as the tests use them: 0 on/off switch, 1
     * network discovery, 2 discovery name, 3 paired modules, 4 call with video.
     */
    static Preference row(Screen screen, int position) {
        return (Preference) ((ListView) screen.find("android:list")).getAdapter().getItem(position);
    }

    /**
     * Presses Back on the current activity and settles 500 ms, so the previous page is shown
     * before the next step.
     */
    static void back(Screen screen) {
        screen.activity().onBackPressed();
        screen.settle(500);
    }

    static User user() {
        return UserController.getInstance().getUser();
    }

    /**
     * Runs after every test, pass or fail, so the shared module and its server are off when the
     * next test starts.
     */
    @After
    public void turnOff() {
        ButtonModule.getInstance().setEnabled(false);
    }

    @Test
    public void settingsTurnOnDiscoverRenameAndTurnOff() throws Exception {
        Screen screen = signedInWithModuleOn();
        assertEquals(PORT, ButtonServer.getInstance().getPort());
        assertEquals("ACTIVE", mModule.pair(PORT));

        // Row 1 starts network discovery for a limited time. Settling 61 s of device time runs
        // past the countdown that showed 59 s, after which discovery is off and the summary shows
        // the port.
        screen.choose("android:list", 1);
        assertTrue(screen.text(), row(screen, 1).getSummary().toString().contains("for 59 more seconds"));
        screen.settle(61000);
        assertFalse(ButtonModule.getInstance().isNetworkDiscoveryEnabled());
        assertTrue(row(screen, 1).getSummary().toString().contains("port " + PORT));

        // Types the new name into the dialog's edit field and confirms with button1, the positive
        // button.
        screen.choose("android:list", 2).type("android:edit", "Desk 7").click("android:button1");
        assertEquals("Desk 7", row(screen, 2).getSummary());
        // A change of letter case only is ignored.
        screen.choose("android:list", 2).type("android:edit", "DESK 7").click("android:button1");
        assertEquals("Desk 7", ButtonModule.getInstance().getNetworkDiscoveryName());

        screen.choose("android:list", 4);
        // The read defaults to false, so a true value shows that tapping the row wrote the
        // preference.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("button_module_preferences", 0)
                .getBoolean("should_call_with_video", false));

        // Turning the switch off sends CLOSE to the connected module and stops the server, so a
        // new pair attempt must fail with ConnectException.
        screen.choose("android:list", 0);
        assertEquals("CLOSE", await(screen, "CLOSE"));
        try {
            mModule.pair(PORT);
            fail("The server still runs");
        } catch (ConnectException expected) {
            // stopped
        }
    }

    @Test
    public void platformFixesTheSwitch() {
        set("ButtonModuleEnable", "1");
        Screen screen = signedInWithModuleOn();
        // With the platform's ButtonModuleEnable at 1, the switch shows checked but cannot be
        // changed, and the server runs without the user turning it on.
        assertFalse(row(screen, 0).isEnabled());
        assertTrue(((TwoStatePreference) row(screen, 0)).isChecked());
        assertEquals(PORT, ButtonServer.getInstance().getPort());
        assertTrue(ButtonServer.getInstance().isRunning());
    }

    @Test
    public void pairedListAndForget() throws Exception {
        Screen screen = paired(signedInWithModuleOn());
        screen.choose("android:list", 3);
        assertTrue(screen.text("button_module_name").endsWith("Connected"));
        assertEquals("Running on this device", screen.text("button_module_state"));
        // Forgetting asks for confirmation; button1 confirms it, the module is sent DENIED, and
        // the connected list empties.
        screen.click("forget_paired_button_modules").click("android:button1");
        assertEquals("DENIED", await(screen, "DENIED"));
        assertTrue(ButtonModule.getInstance().getConnectedDevices().isEmpty());

        // Paired anew, then closed by the module: a paired row, forgotten from the row.
        assertEquals("ACTIVE", mModule.pair(PORT));
        // After the module closes the connection the phone keeps it as paired, so the reopened
        // list shows Paired and the row's own dialog forgets it.
        mModule.send("CLOSE", null);
        screen.settle(2000);
        back(screen);
        screen.choose("android:list", 3);
        assertTrue(screen.text("button_module_name").endsWith("Paired"));
        screen.choose("paired_button_modules_recycler", 0).click("android:button1").settle(500);
        assertTrue(ButtonModule.getInstance().getConnectedDevices().isEmpty());
    }

    @Test
    public void moduleGetsListUserAndSetsPositions() throws Exception {
        set("ExtensionNameDisplayOptions", "1");
        Screen screen = signedInWithModuleOn();
        assertEquals("ACTIVE", mModule.pair(PORT));
        mModule.send("LIST", null);
        await(screen, "{\"CMD\":\"LIST\"");
        // This order fixes the indices that press uses in every test: 0 send all calls, 1 forward,
        // 2 EC500, 3 park, 4 unpark, 5 autodial, 6 team, 7 callback, 8 bridged line.
        assertEquals("[Send All Calls (SEND_ALL_CALLS, OFF), Call Fwd (FORWARD_ALL_CALLS, OFF), EC500 (EC500, OFF), "
                + "Call Park (CALL_PARK, OFF), Call Unpark (CALL_UNPARK, UNDEFINED), Reception (AUTODIAL, OFF), "
                + "Team 3003 (TEAM_BUTTON, ON), Callback (AUTO_CALLBACK, OFF), 3100 Bridged line (BRIDGE_LINE, UNDEFINED)]", mModule.buttons().toString());
        // A LIST reply is followed by the lock state, here unlocked.
        assertEquals("{\"CMD\":\"LOCKED\",\"isLocked\":false}", await(screen, "{\"CMD\":\"LOCKED\""));

        mModule.send("USER", null);
        // The reply names the signed-in user 3001, with an empty extension.
        assertEquals("{\"CMD\":\"USER\",\"USER\":{\"name\":\"3001\",\"extension\":\"\",\"provider\":\"aura\"}}",
                await(screen, "{\"CMD\":\"USER\""));

        // POSITIONS maps slot 0 to a button id; the next LIST shows Reception first, so the move
        // took effect.
        mModule.send("POSITIONS", "{\"0\":{\"id\":157207159}}");
        mModule.send("LIST", null);
        await(screen, "{\"CMD\":\"LIST\"");
        assertTrue(mModule.buttons().get(0).startsWith("Reception"));
        // Text that is no positions map changes nothing.
        mModule.send("POSITIONS", "{oops");
        mModule.send("LIST", null);
        await(screen, "{\"CMD\":\"LIST\"");
        assertTrue(mModule.buttons().get(0).startsWith("Reception"));

        // FOREGROUND brings MainActivity to the front, and handled waits until the request has
        // been acted on.
        mModule.send("FOREGROUND", null);
        handled(screen);
        assertTrue(screen.activity() instanceof MainActivity);

        mModule.send("CLOSE", null);
        screen.settle(2000);
        // The module's CLOSE leaves it PAIRED rather than removed, and it can pair again at once.
        assertEquals("PAIRED", ButtonModule.getInstance().getConnectedDevices().get(0).getState().name());
        assertEquals("ACTIVE", mModule.pair(PORT));
    }

    @Test
    public void featurePressesChangeTheFeatureService() throws Exception {
        Screen screen = paired(signedInWithModuleOn());
        CallFeatureService features = user().getCallFeatureService();
        mModule.press(0, null);
        // buttonLocation is one-based: press(0) reports location 1 and press(2) reports location
        // 3, each with its LED turned ON.
        assertTrue(await(screen, "{\"CMD\":\"BUTTON\"").contains("\"featureType\":\"SEND_ALL_CALLS\",\"ownerExtension\":\"\",\"buttonLocation\":1,\"destination\":\"\",\"ledIndicatorState\":\"ON\""));
        // Forwarding takes the destination sent with the press.
        mModule.press(1, "3005");
        assertTrue(await(screen, "{\"CMD\":\"BUTTON\"").contains("\"destination\":\"3005\",\"ledIndicatorState\":\"ON\""));
        mModule.press(2, null);
        assertTrue(await(screen, "{\"CMD\":\"BUTTON\"").contains("\"featureType\":\"EC500\",\"ownerExtension\":\"\",\"buttonLocation\":3,\"destination\":\"\",\"ledIndicatorState\":\"ON\""));
        assertTrue(features.isSendAllCallsEnabled());
        assertEquals("3005", features.getCallForwardingDestination());
        assertTrue(features.isEC500Enabled());
        CallFeaturesServiceManager manager = CallFeaturesServiceManager.getInstance();
        // The badge manager agrees with the feature service that all three features are on.
        assertTrue(manager.canShowSACBadge() && manager.canShowCallFWDBadge() && manager.isEC500active());

        // A second press of the same button turns send all calls off and its LED to OFF.
        mModule.press(0, null);
        assertTrue(await(screen, "{\"CMD\":\"BUTTON\"").contains("\"ledIndicatorState\":\"OFF\""));
        assertFalse(manager.canShowSACBadge());
    }

    @Test
    public void autodialCallsCallbackAndParkUnpark() throws Exception {
        Screen screen = paired(signedInWithModuleOn());
        mModule.send("FOREGROUND", null);
        // press(5) is the autodial button, which places a call to 3002 that becomes established.
        mModule.press(5, null);
        screen.settle(3000);
        assertEquals("3002", screen.text("contact_name@-1"));
        assertEquals(CallState.ESTABLISHED, user().getCallService().getActiveCall().getState());

        // A callback for the call's number, which the module then disables.
        mModule.press(7, null);
        assertEquals("{\"CMD\":\"RINGBACK_CALL_LIST\",\"RINGBACK_CALL_LIST\":[\"3002\"]}", await(screen, "{\"CMD\":\"RINGBACK_CALL_LIST\""));
        mModule.send("RINGBACK_DISABLE", "3002");
        assertEquals("{\"CMD\":\"RINGBACK_CALL_LIST\",\"RINGBACK_CALL_LIST\":[]}", await(screen, "{\"CMD\":\"RINGBACK_CALL_LIST\""));

        // press(3) parks the active call and leaves no calls; press(4) unparks it, which brings
        // the call to 3002 back.
        mModule.press(3, null);
        handled(screen);
        assertTrue(user().getCallService().getCalls().isEmpty());
        mModule.press(4, null);
        handled(screen);
        assertEquals("3002", user().getCallService().getActiveCall().getRemoteNumber());
        assertEquals("3002", screen.text("contact_name@-1"));
    }

    @Test
    public void lockedScreenDropsPresses() throws Exception {
        Screen screen = paired(signedInWithModuleOn());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // With the keyguard locked and SCREEN_OFF broadcast, the module receives LOCKED true.
        assertEquals("{\"CMD\":\"LOCKED\",\"isLocked\":true}", await(screen, "{\"CMD\":\"LOCKED\",\"isLocked\":true"));
        mModule.press(0, null);
        // While locked the press is dropped: handled completes, but send all calls stays off.
        handled(screen);
        assertFalse(user().getCallFeatureService().isSendAllCallsEnabled());

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // After the unlock and USER_PRESENT, the same press takes effect again.
        mModule.press(0, null);
        await(screen, "{\"CMD\":\"BUTTON\"");
        assertTrue(user().getCallFeatureService().isSendAllCallsEnabled());
    }

    @Test
    public void bridgedLineAndTeamButtons() throws Exception {
        Screen screen = paired(signedInWithModuleOn());
        mModule.send("FOREGROUND", null);
        user().getCallService().simulateBridgedLineCall(user().getCallService().getLineAppearances().get(0),
                "3200", "3200", false);
        // A call alerting on the first line appearance sets the bridged line button's LED to
        // ALERTING; press(8) then answers it.
        assertTrue(await(screen, "{\"CMD\":\"BUTTON\"").contains("\"ledIndicatorState\":\"ALERTING\""));
        mModule.press(8, null);
        handled(screen);
        assertEquals("3200", screen.text("contact_name@-1"));
        assertEquals("Accepting the call on the bridged line", ShadowToast.getTextOfLatestToast());

        // With nothing ringing at the team member, press(6) calls the member at 3003.
        mModule.press(6, null);
        handled(screen);
        assertEquals("Team button: called 3003", ShadowToast.getTextOfLatestToast());
        // A call ringing at the member's station is picked up.
        user().getCallFeatureService().addTeamButtonIncomingCall(
                user().getCallFeatureService().getTeamButtons().get(0), "3300", "3300", "3003", "3003");
        mModule.press(6, null);
        handled(screen);
        assertEquals("Team button: picked up the call to 3003 from 3300", ShadowToast.getTextOfLatestToast());
        assertEquals("3300", screen.text("contact_name@-1"));
    }

    @Test
    public void receiversAnswerThePortAndLaunchTheCompanionApp() throws Exception {
        Screen screen = signedInWithModuleOn();
        // The app answers the companion app's port request with a portresponse broadcast that
        // carries PORT as a string.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.jaltatia.vantageremote.portrequest"));
        screen.settle(500);
        Intent response = screen.outsideIntent();
        assertEquals("com.jaltatia.vantageremote.portresponse", response.getAction());
        assertEquals(String.valueOf(PORT), response.getStringExtra("com.jaltatia.vantageremote.portresponse.value"));

        assertEquals("ACTIVE", mModule.pair(PORT));
        mModule.send("CLOSE", null);
        screen.settle(2000);
        // After a module has paired and closed, this login state change makes the app launch the
        // companion package with startFromElan set.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.jaltatia.endpoint.action.LOGIN_STATE_CHANGED").putExtra("loginstate", 1));
        screen.settle(500);
        Intent launch = screen.outsideIntent();
        assertEquals("com.jaltatia.vantageremote", launch.getPackage());
        assertTrue(launch.getBooleanExtra("startFromElan", false));
    }

    @Test
    public void remoteModuleIsAskedForAndDenied() {
        Screen screen = signedInWithModuleOn();
        // A one-element array, because the anonymous handler can capture only effectively final
        // locals but must still record the deny.
        boolean[] denied = {false};
        // accept always returns true and deny sets the flag, so the test sees the user's refusal
        // reach the handler.
        ButtonServer.ConnectionHandler handler = new ButtonServer.ConnectionHandler() {
            @Override
            public boolean accept() {
                return true;
            }

            @Override
            public void deny() {
                denied[0] = true;
            }
        };
        // The server asks on each pass while the module waits: one dialog.
        ((ButtonModule) ButtonModule.getInstance()).onConnectionRequest("192.0.2.7", "322851", handler);
        ((ButtonModule) ButtonModule.getInstance()).onConnectionRequest("192.0.2.7", "322851", handler);
        screen.settle(500);
        // The dialog title carries the second argument that was passed to onConnectionRequest.
        assertEquals("Connect 322851?", screen.text("alertTitle"));
        // button2 is the negative button; refusing calls the handler's deny.
        screen.click("android:button2");
        assertTrue(denied[0]);
    }
}
