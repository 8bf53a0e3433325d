/*
 * Checks the edge rules of calls against the signed-in app, reading the real views rather than
 * internal state. signIn takes optional configuration settings applied before launch. talk places
 * a call and can leave it unanswered. moreFeatures opens one call-list row's more panel, reports
 * which of five features are visible, and dismisses the panel again. Each test chains these steps
 * on one Screen.
 */
package com.jaltatia.android.vantage.basic.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.LocalCallService;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the call jobs rest on: which extra features a call offers in its state, where the
 * call screen goes when its call ends, a conference entered without its passcode, and the hook
 * key with no ringing call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class CallRulesTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Screen signIn(String... settings) {
        JaltatiaConfigurations.setParameter(app().getContentResolver(), "SipControllerList", "127.0.0.1:5061;transport=tls");
        // settings are name, value pairs. For example, signIn("EnableIPOffice", "1") sets one
        // parameter. An odd count throws on the last name.
        for (int i = 0; i < settings.length; i += 2) {
            JaltatiaConfigurations.setParameter(app().getContentResolver(), settings[i], settings[i + 1]);
        }
        return Screen.launch().type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
    }

    private static LocalCallService calls() {
        return SDKManager.getInstance().getContactsAdaptor().getUser().getCallService();
    }

    /**
     * Keeps the last call to the number in list order. With answered false the call is returned
     * still ringing out, so its features can be read before the answer.
     */
    private static Call talk(Screen screen, String number, boolean answered) {
        screen.type("dialer_number", number).click("dialer_call_audio");
        Call call = null;
        for (Call each : calls().getCalls()) {
            call = each.getRemoteNumber().equals(number) ? each : call;
        }
        if (answered) {
            call.simulateFarEndAnswer();
            screen.settle(1100);
        }
        return call;
    }

    private static ActiveCallFragment callScreen(Screen screen) {
        return (ActiveCallFragment) ((FragmentActivity) screen.activity()).getSupportFragmentManager()
                .findFragmentByTag(ActiveCallFragment.FRAGMENT_TAG);
    }

    /** The features the call list's more button offers for the call in this row, by id. */
    private static String moreFeatures(Screen screen, int row) {
        // Opens the call list and taps the more button in the given row, which shows the panel as
        // a dialog tagged MoreFeaturesFragment.
        screen.click("main_ongoing_calls").click("list@1", row, "more");
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen.activity()).getSupportFragmentManager()
                .findFragmentByTag("MoreFeaturesFragment");
        StringBuilder shown = new StringBuilder();
        // Only these five features are checked, in this fixed order. The result lists the visible
        // ones by resource name, separated by spaces, for example "feature_transfer
        // feature_new_call feature_conference". It is the empty string when none are visible.
        for (int id : new int[] {R.id.feature_transfer, R.id.feature_new_call, R.id.feature_conference,
                R.id.feature_merge, R.id.feature_drop}) {
            if (dialog.requireView().findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(app().getResources().getResourceEntryName(id)).append(' ');
            }
        }
        // Dismissing and settling leaves no panel open, so the next moreFeatures call finds a
        // fresh one.
        dialog.dismiss();
        screen.settle(500);
        return shown.toString().trim();
    }

    @Test
    public void moreFeaturesFollowTheCallsState() {
        Screen screen = signIn();
        // Set before dialing so that the first call is still unanswered when its features are
        // read. It is answered by hand below.
        calls().setFarEndAnswerDelayMillis(-1);
        Call first = talk(screen, "3002", false);
        // A call that is still ringing out offers no extra features.
        assertEquals("", moreFeatures(screen, 0));
        first.simulateFarEndAnswer();
        screen.settle(1100);
        assertEquals("feature_transfer feature_new_call feature_conference", moreFeatures(screen, 0));
        talk(screen, "3003", true);
        // The first call is held now: it can't be merged, the active one can.
        assertEquals("feature_transfer feature_new_call feature_conference", moreFeatures(screen, 0));
        assertEquals("feature_transfer feature_new_call feature_conference feature_merge", moreFeatures(screen, 1));
        screen.click("more").click("feature_merge");
        // After the merge one row remains, a conference that offers new call and conference but no
        // transfer or merge.
        assertEquals("feature_new_call feature_conference", moreFeatures(screen, 0));
    }

    @Test
    public void ipOfficeConferenceOffersDropNotAddSomeone() {
        Screen screen = signIn("EnableIPOffice", "1");
        talk(screen, "3002", true);
        talk(screen, "3003", true);
        screen.click("more");
        // In IP Office mode, add someone is hidden even with two calls.
        assertEquals(View.GONE, screen.find("feature_conference").getVisibility());
        // The panel is closed and opened again, which shows the features of the conference.
        screen.click("feature_merge").click("more").click("more");
        assertEquals(View.VISIBLE, screen.find("feature_drop").getVisibility());
        // The merged call's row offers only new call and drop.
        assertEquals("feature_new_call feature_drop", moreFeatures(screen, 0));
    }

    @Test
    public void callScreenMovesOnToAHeldCallThenCloses() {
        Screen screen = signIn();
        Call held = talk(screen, "3002", true);
        talk(screen, "3003", true).simulateFarEndHangup();
        screen.settle(1100);
        // When the active call's far end hangs up, the call screen moves to the held call and
        // shows it as on hold.
        assertEquals(held.getCallId(), callScreen(screen).mCallId);
        assertEquals(app().getString(R.string.on_hold), screen.text("call_state"));
        held.simulateFarEndHangup();
        screen.settle(1100);
        // When the last call ends, the call screen closes, the active call bar is gone, and the
        // ongoing-calls button is invisible.
        assertNull(callScreen(screen));
        assertEquals(View.GONE, screen.find("active_call").getVisibility());
        assertEquals(View.INVISIBLE, screen.find("main_ongoing_calls").getVisibility());
    }

    /** Only the hook going down acts, and only on a ringing call. */
    @Test
    public void hookKeyWithNoRingingCallChangesNothing() {
        Screen screen = signIn();
        // Hook down with no call at all places no call.
        Device.pressKey("HOOK", true);
        assertTrue(calls().getCalls().isEmpty());
        Call call = calls().simulateIncomingCall("3003", "Bea Lane");
        screen.settle(1000);
        // Hook up, false, leaves a ringing call alerting.
        Device.pressKey("HOOK", false);
        assertEquals(CallState.ALERTING, call.getState());
        screen.click("off_hook").click("control_hold");
        // Hook down on a held call leaves it held.
        Device.pressKey("HOOK", true);
        assertEquals(CallState.HELD, call.getState());
    }

    @Test
    public void conferenceWithoutItsPasscodeIsLeft() {
        Screen screen = signIn();
        Call call = talk(screen, "3100", true);
        call.simulateConferenceStarted("Weekly sync").simulatePasscodeRequired("1234");
        // Cancelling the passcode prompt leaves the conference and ends the call.
        screen.settle(1000).click("cancel");
        assertTrue(calls().getCalls().isEmpty());
    }
}
