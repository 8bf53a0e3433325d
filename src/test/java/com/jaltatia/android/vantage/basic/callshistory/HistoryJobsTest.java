/*
 * Drives the recents features end to end through the launched app. Each test signs in as extension
 * 3001 with loggedIn, makes or takes calls through the logged-in user's call service, waits with
 * settle, then reads the tab bar and the recents list. The app, the SDKManager singleton, the
 * configuration parameters and the CALL_PREFS preferences are shared across these steps. Each call
 * event needs a settle before the screen is read, or the list and badge may not yet show it. Rows
 * are compared as "name|state" strings, with the state text taken from the app's own string
 * resources.
 */
package com.jaltatia.android.vantage.basic.callshistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.CallData;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.LocalCallService;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceState;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The recents jobs, run from the launcher on the {@link Device} after login: the calls the user
 * made, received and missed listed newest first, the missed-calls badge on the recents tab, call
 * back and remove from a row, and the redirected calls the history reads under IP Office.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class, qualifiers = "h1000dp")
public class HistoryJobsTest {

    /**
     * Adapter position of the recents tab in the tab bar list that tab() reads; it must match the
     * tab order, or the badge and click go to another tab.
     */
    private static final int HISTORY_TAB = 2;

    /**
     * The SIP controller and username are written before Screen.launch so the launched app starts
     * with them, then the form is filled and the screen settles for 2500 ms.
     */
    private static Screen loggedIn() {
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(),
                "SipControllerList", "127.0.0.1:5061;transport=tls");
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(),
                "Sipusername", "3001");
        return Screen.launch().type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
    }

    /**
     * Reached through getUser(), so it is only usable after login; the tests use it to inject
     * incoming calls and far-end hangups and to read the active call.
     */
    private static LocalCallService farSide() {
        return SDKManager.getInstance().getContactsAdaptor().getUser().getCallService();
    }

    /**
     * findViewByPosition returns null for a position that is not laid out, so this only works
     * while the tab bar is on screen.
     */
    private static View tab(Screen screen, int position) {
        return ((RecyclerView) screen.find("list")).getLayoutManager().findViewByPosition(position);
    }

    /** The rows of the recents page, each as "name|state". */
    private static List<String> rows(Screen screen) {
        RecyclerView list = (RecyclerView) screen.find("call_history_list");
        List<String> rows = new ArrayList<>();
        // Walks only the child views laid out at that moment, top to bottom, so rows scrolled off
        // screen would be missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.call_history_name)).getText() + "|"
                    + row.findViewById(R.id.call_history_state_icon).getContentDescription());
        }
        return rows;
    }

    /**
     * Resolves against the application, so expected descriptions match whatever text the app
     * itself shows.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void missedCallRaisesTheBadgeAndTheRecentsTabClearsIt() {
        Screen screen = loggedIn();
        TextView badge = tab(screen, HISTORY_TAB).findViewById(R.id.recent_tab_number);
        assertFalse(badge.isShown());

        // The incoming call ends from the far side before it is answered, which is what makes it a
        // missed call; each event gets its own settle.
        farSide().simulateIncomingCall("3002", "Ann Lee");
        screen.settle(1000);
        farSide().simulateFarEndHangup("3002");
        screen.settle(1000);
        // Looked up again rather than reusing the earlier reference, since the RecyclerView may
        // have rebound the tab's view after the change.
        badge = tab(screen, HISTORY_TAB).findViewById(R.id.recent_tab_number);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());

        // Opening the recents tab both lists the call and clears the badge, as the next asserts
        // check.
        tab(screen, HISTORY_TAB).findViewById(R.id.tab).performClick();
        screen.settle(1000);
        // Named as the user's contact with that number.
        assertEquals(List.of("Alice Archer|" + string(R.string.missed_content_description)), rows(screen));
        assertFalse(tab(screen, HISTORY_TAB).findViewById(R.id.recent_tab_number).isShown());

        // The party's presence shows on its row as it changes.
        View presence = ((RecyclerView) screen.find("call_history_list")).getChildAt(0)
                .findViewById(R.id.call_history_presence);
        // Null when no presence was shown, so the assertNotEquals below passes both when presence
        // was hidden before and when it showed another state.
        Object shownBefore = presence.isShown() ? presence.getTag() : null;
        SDKManager.getInstance().getContactsAdaptor().getUser().getPresenceService()
                .setRemotePresence("3002@example.test", new Presence(PresenceState.BUSY, "", null, null));
        // The row is fetched again after settling because the list redraws it when the presence
        // changes.
        screen.settle(1000);
        presence = ((RecyclerView) screen.find("call_history_list")).getChildAt(0)
                .findViewById(R.id.call_history_presence);
        assertTrue(presence.isShown());
        assertNotEquals(shownBefore, presence.getTag());
        assertEquals(PresenceState.BUSY, SDKManager.getInstance().getHistoryAdaptor().getCallLogs().get(0).getPresence().getOverallState());
        // The default of -1 makes a missing key fail, so this checks the count was actually
        // written back as 0.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("CALL_PREFS",
                Context.MODE_PRIVATE).getInt("unseen_missed_calls", -1));
    }

    @Test
    public void callsMadeReceivedAndMissedListNewestFirstAndCallBackAndRemove() {
        Screen screen = loggedIn();
        // An outgoing audio call to 3003 that the user ends, giving the oldest of the three
        // entries.
        screen.type("dialer_number", "3003").click("dialer_call_audio").settle(3000);
        screen.click("end_call_button");
        // Accepted and then ended by the user, so it is logged as incoming, not missed.
        Call received = farSide().simulateIncomingCall("3004", "Bo Dee");
        screen.settle(1000);
        received.accept();
        screen.settle(1000);
        received.end();
        screen.settle(1000);
        // The user turns a call down: no missed call to point out.
        farSide().simulateIncomingCall("5550199", "Cy Eck").deny();
        screen.settle(1000);

        tab(screen, HISTORY_TAB).findViewById(R.id.tab).performClick();
        screen.settle(1000);
        // Newest first: the denied call is listed as missed, while 3004 and 3003 show under the
        // contact names Carol Chen and Bob Baker, not the names given with the calls.
        assertEquals(List.of("Cy Eck|" + string(R.string.missed_content_description),
                "Carol Chen|" + string(R.string.incoming_content_description),
                "Bob Baker|" + string(R.string.outgoing_content_description)), rows(screen));
        // With a default of 0 here, an absent key also passes; the point is that a declined call
        // leaves no unseen missed call.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("CALL_PREFS",
                Context.MODE_PRIVATE).getInt("unseen_missed_calls", 0));

        RecyclerView list = (RecyclerView) screen.find("call_history_list");
        // Row 1 is the incoming call from 3004, so its call button places a call back to 3004.
        list.getChildAt(1).findViewById(R.id.call_history_call).performClick();
        screen.settle(500);
        Call callBack = farSide().getActiveCall();
        assertEquals("3004", callBack.getRemoteNumber());
        callBack.end();
        screen.settle(1000);

        list = (RecyclerView) screen.find("call_history_list");
        // Found again because the call-back adds a new outgoing entry on top: Carol (outgoing),
        // Cy, Carol (incoming), Bob. Row 2 is the incoming entry, so deleting it leaves the three
        // rows asserted below.
        list.getChildAt(2).findViewById(R.id.call_history_delete).performClick();
        screen.settle(1000);
        assertEquals(List.of("Carol Chen|" + string(R.string.outgoing_content_description),
                "Cy Eck|" + string(R.string.missed_content_description),
                "Bob Baker|" + string(R.string.outgoing_content_description)), rows(screen));
    }

    @Test
    public void aTransferredCallIsRedirectedOnlyUnderIpOffice() {
        Screen screen = loggedIn();
        Call received = farSide().simulateIncomingCall("3006", "Di Fay");
        screen.settle(1000);
        received.accept();
        screen.settle(1000);
        // Transferred to 3007 with a null second argument, right after accepting.
        received.transfer("3007", null);
        screen.settle(1000);
        // Entry 0 is the newest log; without IP Office the transferred call stays incoming.
        assertEquals(CallData.CallCategory.INCOMING,
                SDKManager.getInstance().getHistoryAdaptor().getCallLogs().get(0).mCategory);

        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(),
                "EnableIPOffice", "1");
        // After the setting changes, the logs are read again, and the same newest entry then reads
        // as REDIRECTED.
        SDKManager.getInstance().getHistoryAdaptor().updateCallLogs();
        screen.settle(500);
        assertEquals(CallData.CallCategory.REDIRECTED,
                SDKManager.getInstance().getHistoryAdaptor().getCallLogs().get(0).mCategory);
    }
}
