/*
 * Checks the edge cases behind the presence features, reusing the signIn, presenceService, row and
 * image helpers from PresenceJobsTest. The first four tests drive the running app: they change the
 * presence or call feature service and read the dialog after a settle. The last test calls
 * PresenceUtil.displayPresenceForContact directly on bare views to check which combinations of
 * state, note and calendar state show an icon and which label.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import static com.jaltatia.android.vantage.basic.userpresence.PresenceJobsTest.image;
import static com.jaltatia.android.vantage.basic.userpresence.PresenceJobsTest.presenceService;
import static com.jaltatia.android.vantage.basic.userpresence.PresenceJobsTest.row;
import static com.jaltatia.android.vantage.basic.userpresence.PresenceJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.clientservices.call.feature.FeatureCompletionHandler;
import com.jaltatia.clientservices.call.feature.FeatureException;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.LocalCallFeatureService;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.EnumSet;

/**
 * The rules the presence jobs rest on: the self-presence dialog waits for the self presence, a
 * state the server refuses changes nothing, the note goes out however the dialog closes, any kind
 * of forwarding shows the forwarding badge, and how a contact's presence is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class, qualifiers = "w1280dp-h800dp")
public class PresenceRulesTest {

    /**
     * While the presence service is unavailable, the dialog opens with the note disabled and the
     * state label and badge hidden. Once the service returns, the note is enabled and Available
     * shows without reopening the dialog.
     */
    @Test
    public void dialogStaysDisabledUntilTheSelfPresenceComes() {
        Screen screen = signIn();
        presenceService().setServiceAvailable(false);
        screen.settle(500).click("main_self_presence");
        assertFalse(screen.find("presenceNote").isEnabled());
        assertEquals(View.GONE, screen.find("presenceName").getVisibility());
        assertEquals(View.GONE, screen.find("user_presence_icon").getVisibility());

        presenceService().setServiceAvailable(true);
        screen.settle(500);
        assertTrue(screen.find("presenceNote").isEnabled());
        assertEquals("Available", screen.text("presenceName"));
    }

    @Test
    public void aStateTheServerRefusesLeavesTheDialogAsItWas() {
        Screen screen = signIn().click("main_self_presence");
        // The administrator withdraws Busy while the dialog shows it.
        presenceService().setManualPresenceStates(EnumSet.of(PresenceState.AVAILABLE, PresenceState.AWAY));
        row(screen.find("presenceList"), R.id.presenceName, "Busy").performClick();
        screen.settle(500);
        // After the refusal the current label still reads Available and the service's manual state
        // is still UNSPECIFIED. The first row, Automatic, keeps its checkmark.
        assertEquals("Available", screen.text("presenceName@0"));
        assertEquals(PresenceState.UNSPECIFIED, presenceService().getSelfPresence().getManualState());
        RecyclerView list = (RecyclerView) screen.find("presenceList");
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkmark).getVisibility());
    }

    /**
     * The note is typed without pressing Done and the dialog is left through back, yet the note
     * still reaches the service. So closing alone publishes it.
     */
    @Test
    public void theNoteIsPublishedWhenTheDialogClosesWithoutDone() {
        Screen screen = signIn().click("main_self_presence");
        screen.type("presenceNote", "In the lab");
        screen.activity().onBackPressed();
        screen.settle(500);
        assertEquals("In the lab", presenceService().getSelfPresence().getNote());
    }

    /**
     * Forward-on-busy-or-no-answer, enabled through its own setter rather than setFeatureStatus,
     * gives the same cf badge as forward-all.
     */
    @Test
    public void anyForwardingShowsTheForwardingBadge() {
        Screen screen = signIn();
        LocalCallFeatureService features = SDKManager.getInstance().getContactsAdaptor().getUser()
                .getCallFeatureService();
        features.addAvailableFeature(new FeatureStatusParameters(FeatureType.FORWARD_BUSY_NO_ANSWER_CALLS, 3,
                "CFBDA", "", "", 0, true));
        screen.click("main_self_presence");
        // The completion handler is empty. The test checks only the badge after settle, not which
        // callback runs.
        features.setCallForwardingBusyNoAnswerEnabled(true, "3004", new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(FeatureException e) {
            }
        });
        screen.settle(500);
        assertEquals(R.drawable.ic_common_presence18_cf, image(screen.find("user_presence_icon")));
    }

    /**
     * Calls displayPresenceForContact on one icon and one label reused across calls. Each call
     * sets both views afresh, as the checks after every call show.
     */
    @Test
    public void contactPresenceShowsByStateNoteAndCalendar() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        TextView label = new TextView(RuntimeEnvironment.getApplication());

        // No presence, or none reported (UNSPECIFIED): nothing shows.
        PresenceUtil.displayPresenceForContact(null, icon, label, resources);
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.GONE, label.getVisibility());
        PresenceUtil.displayPresenceForContact(new Presence(PresenceState.UNSPECIFIED, "", null, null), icon, label,
                resources);
        assertEquals(View.GONE, icon.getVisibility());

        // UNKNOWN: the icon without a label.
        PresenceUtil.displayPresenceForContact(new Presence(PresenceState.UNKNOWN, "", null, null), icon, label,
                resources);
        // UNKNOWN shows an icon but leaves the label hidden.
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, label.getVisibility());

        // A calendar meeting names an empty note only while the overall state agrees with it.
        PresenceUtil.displayPresenceForContact(new Presence(PresenceState.BUSY, "", PresenceState.BUSY, null), icon,
                label, resources);
        assertEquals("In a meeting", label.getText().toString());
        // The calendar says busy but the overall state is away, so the label falls back to the
        // state name, Away.
        PresenceUtil.displayPresenceForContact(new Presence(PresenceState.AWAY, "", PresenceState.BUSY, null), icon,
                label, resources);
        assertEquals("Away", label.getText().toString());
        // A non-empty note wins over the meeting text, while the icon still follows the overall
        // busy state.
        PresenceUtil.displayPresenceForContact(new Presence(PresenceState.BUSY, "Call me", PresenceState.BUSY, null),
                icon, label, resources);
        assertEquals("Call me", label.getText().toString());
        assertEquals(R.drawable.ic_common_presence22_busy, image(icon));
    }
}
