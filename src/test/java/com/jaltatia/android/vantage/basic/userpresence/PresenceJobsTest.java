/*
 * Drives the presence features end to end through the launched app. signIn writes the controller
 * address and display name into the settings provider, then logs in through the login form and
 * waits; every test begins with it. Each test then changes the presence service or the call
 * feature service reached through the SDK singleton, calls settle so the views can react, and
 * reads back what the dialog or lists show. The helpers row, image and checkedState find list rows
 * by their visible text, read an image view's drawable resource and find the ticked state in the
 * presence list. PresenceRulesTest reuses signIn, presenceService, row and image.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.LocalCallFeatureService;
import com.jaltatia.clientservices.presence.LocalPresenceService;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The presence jobs, each run from the launcher on the {@link Device} with the user signed in:
 * the self-presence dialog (states, choosing one, the note), its send-all-calls and forwarding
 * badges as the feature service reports them, and other users' presence on the contacts list,
 * the search results and the call history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class, qualifiers = "w1280dp-h800dp")
public class PresenceJobsTest {

    /** Signs the user in (extension 3001) and returns the main screen. */
    static Screen signIn() {
        // Both settings are written before Screen.launch, so they are in place when the app
        // starts. The display name set here is what the dialog test later expects in its name
        // view.
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(),
                "SipControllerList", "127.0.0.1:5061");
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(),
                "SipUserDisplayname", "Sam Sterling");
        // Types the extension and password, submits the form, and lets 2500 ms pass so the login
        // completes before a test touches the main screen.
        return Screen.launch().type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
    }

    /**
     * Tests both push remote presence into this service and read self presence back from it, so it
     * only has a user to hand out after signIn.
     */
    static LocalPresenceService presenceService() {
        return SDKManager.getInstance().getContactsAdaptor().getUser().getPresenceService();
    }

    /** The resource the image view shows. */
    static int image(View view) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from. The
        // cast requires an ImageView.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The row of the list under root whose name view (by id) shows this text. */
    static View row(View root, int nameId, String name) {
        // A match needs both the view id and the exact text. contentEquals compares against the
        // view's CharSequence as it is.
        if (root.getId() == nameId && name.contentEquals(((TextView) root).getText())) {
            View row = root;
            // Walks up from the matching name view until its parent is the RecyclerView, so the
            // returned view is the whole item and sibling views such as the presence icon can be
            // found from it. The name view must therefore sit inside a RecyclerView item.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        // Searches depth first and returns the first match in child order. The loop condition also
        // covers views that are not groups, which have no children to search.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), nameId, name);
            if (found != null) {
                return found;
            }
        }
        // Null means no row shows the name. The search test relies on this through assertNotNull.
        return null;
    }

    /**
     * Returns the name of the first row whose checkmark is visible, or null when none is. Only
     * rows currently laid out as children of the list are looked at, not every adapter item.
     */
    private static String checkedState(Screen screen) {
        RecyclerView list = (RecyclerView) screen.find("presenceList");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.checkmark).getVisibility() == View.VISIBLE) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.presenceName)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Opens the dialog and checks its header and states. It then picks Away, enters a padded note
     * confirmed with Done and closes the dialog. Finally it checks that the service holds the
     * state and the trimmed note, and that reopening the dialog shows both.
     */
    @Test
    public void selfPresenceDialogChoosesAStateAndANote() {
        Screen screen = signIn().click("main_self_presence");
        assertEquals("Sam Sterling", screen.text("name"));
        RecyclerView list = (RecyclerView) screen.find("presenceList");
        // Automatic first (the stand-in allows it), then the five manual states it offers.
        assertEquals(6, list.getAdapter().getItemCount());
        // Right after sign-in the Automatic row is ticked, while the first presenceName view shows
        // the resulting state, Available. After Away is chosen, both read Away.
        assertEquals("Automatic", checkedState(screen));
        assertEquals("Available", screen.text("presenceName@0"));

        // Clicking the row found by its label selects the state. settle lets the change land
        // before the note is typed.
        row(list, R.id.presenceName, "Away").performClick();
        screen.settle(500);
        // The leading and trailing spaces check trimming: the service later holds the note without
        // them.
        screen.type("presenceNote", "  At the front desk ");
        ((TextView) screen.find("presenceNote")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The assertions after closing read the state and note straight from the service rather
        // than from the views.
        screen.settle(500).click("closeButton");
        assertEquals(com.jaltatia.clientservices.presence.PresenceState.AWAY,
                presenceService().getSelfPresence().getManualState());
        assertEquals("At the front desk", presenceService().getSelfPresence().getNote());

        // Reopening the dialog shows it is rebuilt from the stored self presence: the current
        // label, the checkmark, the note field and the badge all follow Away.
        screen.click("main_self_presence");
        assertEquals("Away", screen.text("presenceName@0"));
        assertEquals("Away", checkedState(screen));
        assertEquals("At the front desk", screen.text("presenceNote"));
        assertEquals(R.drawable.ic_common_presence18_away, image(screen.find("user_presence_icon")));
    }

    /**
     * The badge follows the call features. Forwarding alone shows the cf icon. Send-all-calls
     * shows the calldiversion icon whenever it is on, even with forwarding on. With both off the
     * badge returns to the available icon.
     */
    @Test
    public void badgesFollowTheFeatureStatusSendAllCallsFirst() {
        Screen screen = signIn();
        LocalCallFeatureService features = SDKManager.getInstance().getContactsAdaptor().getUser()
                .getCallFeatureService();
        // The administrator gives the user the two features.
        features.addAvailableFeature(new FeatureStatusParameters(FeatureType.SEND_ALL_CALLS, 1, "SAC", "", "", 0, false));
        // Both features are registered before the dialog opens. The badge still shows Available
        // because neither feature is active yet.
        features.addAvailableFeature(new FeatureStatusParameters(FeatureType.FORWARD_ALL_CALLS, 2, "CFwd", "", "", 0, true));
        screen.click("main_self_presence");
        View badge = screen.find("user_presence_icon");
        assertEquals(R.drawable.ic_common_presence18_available, image(badge));

        // Four status changes, traced in order. Forward on gives cf. Send-all-calls on, with
        // forwarding still on, gives calldiversion. Send-all-calls off falls back to cf. Forward
        // off returns to available. Each settle lets the badge update before it is read.
        features.setFeatureStatus(FeatureType.FORWARD_ALL_CALLS, true, "3004");
        screen.settle(500);
        assertEquals(R.drawable.ic_common_presence18_cf, image(badge));
        features.setFeatureStatus(FeatureType.SEND_ALL_CALLS, true, null);
        screen.settle(500);
        assertEquals(R.drawable.ic_common_presence18_calldiversion, image(badge));
        features.setFeatureStatus(FeatureType.SEND_ALL_CALLS, false, null);
        screen.settle(500);
        assertEquals(R.drawable.ic_common_presence18_cf, image(badge));
        features.setFeatureStatus(FeatureType.FORWARD_ALL_CALLS, false, null);
        screen.settle(500);
        assertEquals(R.drawable.ic_common_presence18_available, image(badge));
        // The badge view stays visible through every change; only its drawable changes.
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /**
     * Remote presence is set by address and shows on the contact rows matched by name; 3002
     * appears as Alice Archer and 3004 as Carol Chen. settle follows each setRemotePresence so the
     * lists can rebind.
     */
    @Test
    public void othersPresenceShowsOnTheContactsListAndSearchResults() {
        Screen screen = signIn();
        // Busy with an empty note: the label shows the state name, Busy, and the icon shows the
        // size-22 busy drawable.
        presenceService().setRemotePresence("3002@example.test",
                new Presence(com.jaltatia.clientservices.presence.PresenceState.BUSY, "", null, null));
        screen.settle(500);
        View alice = row(screen.find("main_pager"), R.id.contact_name, "Alice Archer");
        assertEquals("Busy", ((TextView) alice.findViewById(R.id.contact_item_presence_label)).getText().toString());
        assertEquals(R.drawable.ic_common_presence22_busy, image(alice.findViewById(R.id.contact_item_presence_icon)));
        // Carol has no presence yet: none shows.
        View carol = row(screen.find("main_pager"), R.id.contact_name, "Carol Chen");
        // A contact never given a presence hides both icon and label instead of showing an empty
        // state.
        assertEquals(View.GONE, carol.findViewById(R.id.contact_item_presence_icon).getVisibility());
        assertEquals(View.GONE, carol.findViewById(R.id.contact_item_presence_label).getVisibility());

        // Searches for the letter a and waits 1500 ms for results. The presence set afterwards
        // still reaches the search rows, so those rows follow updates.
        screen.click("main_search").type("search_src_text", "a").settle(1500);
        presenceService().setRemotePresence("3004@example.test",
                new Presence(com.jaltatia.clientservices.presence.PresenceState.AWAY, "Back at 3", null, null));
        screen.settle(500);
        // With a note present, the label shows the note Back at 3 instead of the state name, while
        // the icon still follows the Away state.
        View found = row(screen.find("search_rv"), R.id.contact_name, "Carol Chen");
        assertNotNull(found);
        assertEquals("Back at 3", ((TextView) found.findViewById(R.id.contact_item_presence_label)).getText().toString());
        assertEquals(R.drawable.ic_common_presence22_away, image(found.findViewById(R.id.contact_item_presence_icon)));
        // Bob has no presence, so his label stays hidden in the search results as well.
        View bob = row(screen.find("search_rv"), R.id.contact_name, "Bob Baker");
        assertEquals(View.GONE, bob.findViewById(R.id.contact_item_presence_label).getVisibility());
    }

    /**
     * Two calls, each ended, put Alice (3002) and Bob (3003) into the call history on the third
     * tab. Alice's row carries her busy icon and Bob's row has none.
     */
    @Test
    public void othersPresenceShowsOnTheHistoryRows() {
        Screen screen = signIn();
        presenceService().setRemotePresence("3002@example.test",
                new Presence(com.jaltatia.clientservices.presence.PresenceState.BUSY, "", null, null));
        // Each call is given 3000 ms before it is ended.
        screen.type("dialer_number", "3002").click("dialer_call_audio").settle(3000).click("end_call_button");
        screen.type("dialer_number", "3003").click("dialer_call_audio").settle(3000).click("end_call_button");
        screen.click("tab@2");
        View alice = row(screen.find("call_history_list"), R.id.call_history_name, "Alice Archer");
        assertEquals(R.drawable.ic_common_presence22_busy, image(alice.findViewById(R.id.call_history_presence)));
        View bob = row(screen.find("call_history_list"), R.id.call_history_name, "Bob Baker");
        assertEquals(View.GONE, bob.findViewById(R.id.call_history_presence).getVisibility());

        // Changing Alice's presence while the history shows updates her row from busy to away. The
        // row is looked up again after settle because the list may have rebound its views.
        presenceService().setRemotePresence("3002@example.test",
                new Presence(com.jaltatia.clientservices.presence.PresenceState.AWAY, "Lunch", null, null));
        screen.settle(500);
        alice = row(screen.find("call_history_list"), R.id.call_history_name, "Alice Archer");
        assertEquals(R.drawable.ic_common_presence22_away, image(alice.findViewById(R.id.call_history_presence)));
    }
}
