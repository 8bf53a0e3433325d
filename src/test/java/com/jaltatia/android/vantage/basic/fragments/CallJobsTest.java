/*
 * Drives the signed-in app end to end under Robolectric, one call feature per test, and checks the
 * screen and the call objects against each other. Each test signs in through the login screen and
 * acts through the Screen helper's type, click, choose and settle steps. It then checks the views,
 * the call screen fragment found by its tag, dialogs, notifications and the telecom shadow. It
 * also checks the calls that the SDK manager's user call service returns. The far end is moved
 * with the calls' simulate methods. The helpers keep no state of their own and read the SDK
 * singleton afresh on each call.
 */
package com.jaltatia.android.vantage.basic.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.telecom.TelecomManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.RingerService;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.UserPreferencesActivity;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.LineAppearance;
import com.jaltatia.clientservices.call.LocalCallService;
import com.jaltatia.clientservices.call.conference.ActiveParticipant;
import com.jaltatia.clientservices.call.conference.Conference;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.calllog.CallLogActionType;
import com.jaltatia.clientservices.calllog.CallLogItem;
import com.jaltatia.clientservices.collaboration.Collaboration;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.net.URL;
import java.util.Collections;

/**
 * The call jobs, each run from the launcher on the {@link Device} with the user signed in: calls
 * from the dialer, a contact and a search result (audio and video), the call screen and its
 * features, the call list, incoming calls and pickup alerts, conferences, the call dialogs,
 * outside call control and Android's telecom. The far side acts through the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class CallJobsTest {

    /**
     * Action that control() puts on every intent it builds. broadcast() sends it app-wide, and the
     * extras CallId and action name the call and the command.
     */
    private static final String CALL_CONTROL = "com.jaltatia.android.vantage.basic.action.EXTERNAL_CALL_CONTROL";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The SIP controller list must be set before launch so the login has a server to register
     * with. The helper then logs in with the extension and password and waits 2500 ms so the main
     * screen is up before a test acts.
     */
    private static Screen signIn() {
        JaltatiaConfigurations.setParameter(app().getContentResolver(), "SipControllerList", "127.0.0.1:5061;transport=tls");
        return Screen.launch().type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
    }

    /**
     * Looks the user up through the SDK manager singleton on every call, so it always reflects the
     * current sign-in.
     */
    private static User user() {
        return SDKManager.getInstance().getContactsAdaptor().getUser();
    }

    private static LocalCallService calls() {
        return user().getCallService();
    }

    /** The newest call with this far-end number, or null. */
    private static Call call(String number) {
        // Keeps overwriting found instead of stopping at the first match, so with two calls to one
        // number the last in getCalls order wins. With no match it returns null, which several
        // tests assert on after a call ends.
        Call found = null;
        for (Call call : calls().getCalls()) {
            if (call.getRemoteNumber().equals(number)) {
                found = call;
            }
        }
        return found;
    }

    /**
     * Finds the call screen by its fragment tag, so it returns null once the call screen is
     * removed. Tests use that null to prove a call screen closed. The cast assumes the shown
     * activity is a FragmentActivity.
     */
    private static ActiveCallFragment callScreen(Screen screen) {
        return (ActiveCallFragment) ((FragmentActivity) screen.activity()).getSupportFragmentManager()
                .findFragmentByTag(ActiveCallFragment.FRAGMENT_TAG);
    }

    /** The text of the call screen's view with this id. */
    private static String callScreenText(Screen screen, int id) {
        // Needs the call screen to be present with its view created. With no call screen this
        // throws rather than returning null, so use callScreen directly to test for absence.
        return ((TextView) callScreen(screen).requireView().findViewById(id)).getText().toString();
    }

    private static Screen dial(Screen screen, String number) {
        // Types the number into the dialer and taps the audio call button. The call is placed at
        // once, so call(number) finds it right after.
        return screen.type("dialer_number", number).click("dialer_call_audio");
    }

    /** Dials the number and lets the far end answer. */
    private static Call talk(Screen screen, String number) {
        // The call is looked up by number right after dialing, so dial must have created it
        // synchronously.
        dial(screen, number);
        Call call = call(number);
        call.simulateFarEndAnswer();
        // The 1100 ms settle after the answer is what lets the call screen's state line switch
        // from the calling text to a running mm:ss timer.
        screen.settle(1100);
        return call;
    }

    @Test
    public void callFromTheDialerAudioAndVideo() {
        // Gives the device a camera 0 before sign-in, for the video call at the end of this test.
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0",
                ShadowCameraCharacteristics.newCameraCharacteristics());
        Screen screen = signIn();
        // With an empty number, tapping call must place no call at all.
        dial(screen, "");
        assertTrue(calls().getCalls().isEmpty());

        dial(screen, "3002");
        assertEquals("3002", callScreenText(screen, R.id.contact_name));
        // Until the far end answers, the state line shows the calling string.
        assertEquals(app().getString(R.string.calling), callScreenText(screen, R.id.call_state));
        call("3002").simulateFarEndAnswer();
        screen.settle(1100);
        // After the answer and settle the state shows an elapsed time, two digits, a colon, two
        // digits, such as 00:01.
        assertTrue(callScreenText(screen, R.id.call_state).matches("\\d\\d:\\d\\d"));
        screen.click("end_call_button");
        // Ending from the call screen removes the call from the service and the call screen
        // fragment with it.
        assertTrue(calls().getCalls().isEmpty());
        assertNull(callScreen(screen));

        screen.type("dialer_number", "3003").click("dialer_call_video");
        // The video button opens the video subclass of the call screen, and its video layout holds
        // exactly one child view.
        assertTrue(callScreen(screen) instanceof VideoCallFragment);
        assertEquals(1, ((ViewGroup) callScreen(screen).requireView().findViewById(R.id.video_layout)).getChildCount());
    }

    @Test
    public void callFromAContactAndASearchResult() {
        Screen screen = signIn();
        // Calling from a contact on the contacts tab places a call to 3002.
        screen.click("list", 1, "tab").click("contacts_list", 1, "call_audio");
        assertNotNull(call("3002"));
        // The first call is ended before the search, so the next assertion sees only the call
        // placed from the search result.
        call("3002").end();
        screen.settle(1000).click("main_search").type("search_src_text", "Bob").settle(1000);
        screen.click("search_rv", 1, "call_audio");
        assertNotNull(call("3003"));
    }

    @Test
    public void callBarStaysHiddenUnderAnOpenSearch() {
        Screen screen = signIn();
        Call call = talk(screen, "3002");
        // Backing out of the call screen leaves the call running, and the main screen shows its
        // status bar.
        screen.click("back_arrow");
        assertTrue(screen.find("main_call_status").isShown());
        screen.click("main_search").settle(1000);
        // An open search must hide the status bar. A later change to the call, here a hold, must
        // not bring it back while the search is still open.
        assertFalse(screen.find("main_call_status").isShown());
        call.hold(null);
        screen.settle(1000);
        assertFalse(screen.find("main_call_status").isShown());
    }

    @Test
    public void holdAndMuteOnTheCallScreen() {
        Screen screen = signIn();
        Call call = talk(screen, "3002");
        // The hold control toggles: the first tap holds the call and shows the on-hold text, the
        // second resumes it.
        screen.click("control_hold");
        assertEquals(CallState.HELD, call.getState());
        assertEquals(app().getString(R.string.on_hold), callScreenText(screen, R.id.call_state));
        screen.click("control_hold");
        assertEquals(CallState.ESTABLISHED, call.getState());
        // The mute control toggles the call's audio mute the same way.
        screen.click("control_mute");
        assertTrue(call.isAudioMuted());
        screen.click("control_mute");
        assertFalse(call.isAudioMuted());
    }

    @Test
    public void moreFeaturesTransferAddSomeoneAndMerge() {
        Screen screen = signIn();
        talk(screen, "3002");
        screen.click("more");
        // With one established call the more panel offers transfer, but merge and drop stay gone.
        assertEquals(View.VISIBLE, screen.find("feature_transfer").getVisibility());
        assertEquals(View.GONE, screen.find("feature_merge").getVisibility());
        assertEquals(View.GONE, screen.find("feature_drop").getVisibility());
        // Transfer to the contact found by the typed number.
        screen.click("feature_transfer").type("search_src_text", "3003").settle(1000);
        screen.click("search_rv", 1, "add_participant");
        // After the transfer completes there is no call to 3002 left, and the call screen is
        // closed.
        assertNull(call("3002"));
        assertNull(callScreen(screen));

        Call first = talk(screen, "3004");
        // Adding someone places a new call to the chosen contact and puts the current call on
        // hold.
        screen.click("more").click("feature_conference").type("search_src_text", "3002").settle(1000);
        screen.click("search_rv", 1, "add_participant");
        assertEquals(CallState.HELD, first.getState());
        call("3002").simulateFarEndAnswer();
        // Merge appears only once the second call is answered. Merging leaves one call whose
        // conference has three participants.
        screen.settle(1100).click("more");
        assertEquals(View.VISIBLE, screen.find("feature_merge").getVisibility());
        screen.click("feature_merge");
        assertEquals(1, calls().getCalls().size());
        assertEquals(3, calls().getCalls().iterator().next().getConference().getParticipants().size());
    }

    /**
     * Asks the call adaptor's UI record of the call, looked up by call id, whether it is video,
     * rather than asking the SDK call.
     */
    private static boolean isVideo(Call call) {
        return SDKManager.getInstance().getCallAdaptor().getUICallByCallId(call.getCallId()).isVideo();
    }

    @Test
    public void startAndStopVideoOnTheCallScreen() {
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0",
                ShadowCameraCharacteristics.newCameraCharacteristics());
        Screen screen = signIn();
        Call call = talk(screen, "3002");
        // The 500 ms settle gives the video start time to show on the UI record before it is
        // checked.
        screen.click("more").click("feature_start_video").settle(500);
        assertTrue(isVideo(call));
        // The panel is closed and opened again, which shows the features of a video call.
        screen.click("more").click("more");
        // Once the call is video, start video is hidden and stop video is offered in its place.
        assertEquals(View.GONE, screen.find("feature_start_video").getVisibility());
        screen.click("feature_stop_video").settle(500);
        assertFalse(isVideo(call));
    }

    @Test
    public void dropTheLastParticipantOfAnIPOfficeConference() {
        // IP Office mode is set before sign-in, like the controller list, so the login picks it
        // up.
        JaltatiaConfigurations.setParameter(app().getContentResolver(), "EnableIPOffice", "1");
        Screen screen = signIn();
        talk(screen, "3002");
        Call call = talk(screen, "3003");
        // Merges the two calls, then closes and reopens the more panel so it shows the
        // conference's features, and opens the roster.
        screen.click("more").click("feature_merge").click("more").click("more").click("roster_button");
        assertEquals(3, call.getConference().getParticipants().size());
        screen.click("feature_drop").settle(500);
        // Dropping removes one participant, so three becomes two. The roster list then shows two
        // rows.
        assertEquals(2, call.getConference().getParticipants().size());
        assertEquals(2, ((RecyclerView) screen.find("list@1")).getAdapter().getItemCount());
    }

    @Test
    public void callListSwitchHoldAndJoinABridgedCall() {
        Screen screen = signIn();
        Call first = talk(screen, "3002");
        // A second call arrives while the first is established. Answering it with off_hook puts
        // the first call on hold.
        Call second = calls().simulateIncomingCall("3003", "Bea Lane");
        screen.settle(1000).click("off_hook");
        assertEquals(CallState.HELD, first.getState());
        screen.click("main_ongoing_calls");
        RecyclerView list = (RecyclerView) screen.find("list@1");
        // The ongoing-calls list shows one row per call, two here.
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping hold in the second call's row holds that call, so both calls are held.
        screen.click("list@1", 1, "control_hold");
        assertEquals(CallState.HELD, second.getState());
        // Choosing the first row shows that call on the call screen, checked through the
        // fragment's call id.
        screen.choose("list@1", 0);
        assertEquals(first.getCallId(), callScreen(screen).mCallId);

        // A call the far side holds on a line bridged from another station.
        LineAppearance line = new LineAppearance(2, "3099", true);
        calls().setLineAppearances(Collections.singletonList(line));
        Call bridged = calls().simulateBridgedLineCall(line, "3200", "Eve Park", true);
        // The bridged call is marked as held elsewhere before the list is opened, so its row
        // offers join_call.
        bridged.simulateHeldElsewhere();
        screen.settle(1000).click("main_ongoing_calls").click("list@1", 2, "join_call");
        // Joining takes the call over: it becomes established, is no longer remote, and becomes
        // the call screen's call.
        assertEquals(CallState.ESTABLISHED, bridged.getState());
        assertFalse(bridged.isRemote());
        assertEquals(bridged.getCallId(), callScreen(screen).mCallId);
    }

    @Test
    public void incomingCallAnswerIgnoreAndMissed() {
        Screen screen = signIn();
        Call ringing = calls().simulateIncomingCall("3003", "Bea Lane");
        screen.settle(1000);
        // A ringing call opens the call screen with the caller's display name and the incoming
        // description in place of a timer.
        assertEquals("Bea Lane", callScreenText(screen, R.id.contact_name));
        assertEquals(app().getString(R.string.incoming_content_description), callScreenText(screen, R.id.call_state));
        screen.click("off_hook");
        assertEquals(CallState.ESTABLISHED, ringing.getState());

        Call ignored = calls().simulateIncomingCall("3004", "Cy Dale");
        // The end button on a ringing call ignores it rather than ending it. The call stays in the
        // IGNORED state and the active call bar is hidden.
        screen.settle(1000).click("end_call_button");
        assertEquals(CallState.IGNORED, ignored.getState());
        assertEquals(View.GONE, screen.find("active_call").getVisibility());
        // When the far end of the ignored call hangs up, the first entry in the call log records
        // it as missed.
        ignored.simulateFarEndHangup();
        screen.settle(1000);
        CallLogItem missed = user().getCallLogService().getCallLogs().get(0);
        assertEquals(CallLogActionType.MISSED, missed.getCallLogAction());

        // In a meeting call, with the main screen hidden, a ringing call is also a notification.
        ElanApplication.setIsMainActivityVisible(false);
        SDKManager.getInstance().getDeskPhoneServiceAdaptor().setInSpacesCall(true);
        Call notified = calls().simulateIncomingCall("3005", "Di Ray");
        screen.settle(1000);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // In that case the notification for the ringing call carries two actions.
        assertEquals(2, shadowOf(notifications).getAllNotifications().get(0).actions.length);
        notified.simulateFarEndHangup();
        screen.settle(1000);
        // The far end hanging up removes the notification, so none are left.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void hookKeyAnswersTheRingingCall() {
        Screen screen = signIn();
        Call ringing = calls().simulateIncomingCall("3003", "Bea Lane");
        screen.settle(1000);
        // true means the hook going down, which answers the ringing call. The settle then lets the
        // state line switch to the timer.
        Device.pressKey("HOOK", true);
        screen.settle(1100);
        assertEquals(CallState.ESTABLISHED, ringing.getState());
        assertTrue(callScreenText(screen, R.id.call_state).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void pickupAlertAcceptAndReject() {
        Screen screen = signIn();
        // Group call pickup is made an available feature before the alert is raised. The alert
        // then opens the pickup dialog.
        user().getCallFeatureService().addAvailableFeature(new FeatureStatusParameters(
                FeatureType.GROUP_CALL_PICKUP, -1, "Pickup", "", "", 0, false));
        user().getCallFeatureService().setCallPickupAlert(new CallPickupAlertParameters("Fay Ng", "3300", "", "3098"));
        screen.settle(1000);
        // The dialog's from line is the formatted pickup string with the caller's name and number.
        assertEquals(app().getString(R.string.pickup_incoming_from_description, "Fay Ng", "3300"),
                screen.text("incoming_dialog_from"));
        // Drains the queue of started services until the ringer service is found. A null means the
        // queue ran out without it, which fails the next assertion.
        Intent service;
        do {
            service = shadowOf(app()).getNextStartedService();
        } while (service != null && !RingerService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull(service);
        // Accepting the alert places a call to the alerting number.
        screen.click("accept_audio");
        assertNotNull(call("3300"));

        user().getCallFeatureService().setCallPickupAlert(new CallPickupAlertParameters("Gil Orr", "3301", "", "3098"));
        // Rejecting places no call, and no dialog is left showing. No dialog at all also passes.
        screen.settle(1000).click("reject_call");
        assertNull(call("3301"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void conferenceGoesOnWhileTheScreenIsDestroyed() {
        Screen screen = signIn();
        Conference conference = talk(screen, "3100").simulateConferenceStarted("Weekly sync");
        screen.settle(1000).click("roster_button");
        // Pauses, stops and destroys the activity by hand in lifecycle order, while the conference
        // call is still up.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen.activity());
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen.activity());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen.activity());
        // With the screen gone, the conference must still take a joining participant and a talker
        // change, ending with two participants.
        conference.simulateActiveTalker(conference.simulateParticipantJoined("Dee Moss", "dee.moss@example.test"));
        screen.settle(1000);
        assertEquals(2, conference.getParticipants().size());
    }

    @Test
    public void conferencePasscodeRosterAndSharing() {
        Screen screen = signIn();
        Call call = talk(screen, "3100");
        Conference conference = call.simulateConferenceStarted("Weekly sync");
        screen.settle(1000);
        // Once the conference starts, its subject replaces the number as the call screen's name.
        assertEquals("Weekly sync", callScreenText(screen, R.id.contact_name));

        conference.simulatePasscodeRequired("1234");
        // A wrong passcode shows the join-denied error.
        screen.settle(1000).type("conference_passcode_input", "9999").click("ok");
        assertEquals(app().getString(R.string.conference_join_request_denied), screen.text("error_text"));
        // Retrying with the right passcode clears the conference's passcode requirement.
        screen.click("retry").type("conference_passcode_input", "1234").click("ok");
        assertFalse(conference.isPasscodeRequiredToEnterConference());

        screen.click("roster_button");
        ActiveParticipant dee = conference.simulateParticipantJoined("Dee Moss", "dee.moss@example.test");
        // The server mutes the new participant's audio and blocks their video before the roster is
        // checked.
        dee.simulateAudioMutedByServer(true);
        dee.simulateVideoBlockedByServer(true);
        conference.simulateActiveTalker(dee);
        screen.settle(1000);
        RecyclerView roster = (RecyclerView) screen.find("list@1");
        assertEquals(2, roster.getAdapter().getItemCount());
        View row = roster.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is the new participant, and it shows both the audio and the video mute marks.
        assertEquals(View.VISIBLE, row.findViewById(R.id.participant_mute).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.participant_video_mute).getVisibility());
        assertEquals("Dee Moss", callScreenText(screen, R.id.active_talker_name));

        // Taken before sharing starts, so the same view is checked both when sharing starts and
        // when it ends.
        ViewGroup sharing = callScreen(screen).requireView().findViewById(R.id.content_sharing_layout);
        Collaboration collaboration = user().getCollaborationService().simulateCollaborationCreated(call);
        collaboration.getContentSharing().simulateSharingStarted(dee);
        screen.settle(1000);
        // While sharing runs, the layout is visible and holds one child view for the content. When
        // sharing ends it is gone.
        assertEquals(View.VISIBLE, sharing.getVisibility());
        assertEquals(1, sharing.getChildCount());
        collaboration.getContentSharing().simulateSharingEnded();
        screen.settle(1000);
        assertEquals(View.GONE, sharing.getVisibility());
    }

    @Test
    public void secondDisplayShowsTheCallsVideo() {
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0",
                ShadowCameraCharacteristics.newCameraCharacteristics());
        // Adds a second display and flags it for presentations before sign-in, so it is there when
        // the video call starts.
        int displayId = ShadowDisplayManager.addDisplay("w1280dp-h720dp", 2 /* Display.TYPE_EXTERNAL */);
        shadowOf(app().getSystemService(DisplayManager.class).getDisplay(displayId)).setFlags(Display.FLAG_PRESENTATION);
        Screen screen = signIn();
        screen.type("dialer_number", "3002").click("dialer_call_video");
        // The video call shows its video on the second display through an ExternalPresentation
        // dialog, and the fragment reports external video.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExternalPresentation);
        assertTrue(((VideoCallFragment) callScreen(screen)).isExternalVideo());
    }

    @Test
    public void microphoneMutedDialog() {
        Screen screen = signIn();
        Call muted = talk(screen, "3002");
        // Mutes the first call and backs out, then places a second call, which becomes the active
        // one.
        screen.click("control_mute").click("back_arrow");
        talk(screen, "3003");
        // Switching back to the muted call shows the microphone-muted dialog. Its don't-show-again
        // button stores true under the preference key.
        screen.click("main_ongoing_calls").choose("list@1", 0).click("dont_show_again");
        assertTrue(Utils.getApplicationSharedPreference().getBoolean("DONT_SHOW_MIC_MUTED_DAILOG", false));
        // Switching away and back to the muted call no longer shows the dialog once the preference
        // is set.
        screen.click("main_ongoing_calls").choose("list@1", 1);
        screen.click("main_ongoing_calls").choose("list@1", 0);
        assertEquals(muted.getCallId(), callScreen(screen).mCallId);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Told again once the user asks for it.
        Utils.getApplicationSharedPreference().edit().putBoolean("DONT_SHOW_MIC_MUTED_DAILOG", false).commit();
        screen.click("main_ongoing_calls").choose("list@1", 1);
        // With the preference cleared the dialog shows again. Its change_default button opens the
        // user preferences at the audio-video page.
        screen.click("main_ongoing_calls").choose("list@1", 0).click("change_default");
        assertTrue(screen.activity() instanceof UserPreferencesActivity);
        assertEquals("audioVideo", screen.activity().getIntent().getStringExtra("fragmentKey"));
    }

    private static void broadcast(Screen screen, Intent intent) {
        // Every broadcast is followed by a 1000 ms settle so the receiver has acted before the
        // test checks state.
        app().sendBroadcast(intent);
        screen.settle(1000);
    }

    private static Intent control(Call call, String action) {
        // CallId names the call and action names the command. Commands are matched by exact case,
        // as the lower-case answer below shows.
        return new Intent(CALL_CONTROL).putExtra("CallId", call.getCallId()).putExtra("action", action);
    }

    @Test
    public void outsideCallControl() throws Exception {
        Screen screen = signIn();
        Call call = talk(screen, "3002");
        broadcast(screen, control(call, "MUTE"));
        assertTrue(call.isAudioMuted());
        assertEquals(app().getString(R.string.calls_unmute), callScreenText(screen, R.id.control_mute));
        broadcast(screen, control(call, "UNMUTE"));
        assertFalse(call.isAudioMuted());
        // UNHOLD on a call that is not held leaves it established.
        broadcast(screen, control(call, "UNHOLD"));
        assertEquals(CallState.ESTABLISHED, call.getState());
        broadcast(screen, control(call, "HOLD"));
        assertEquals(CallState.HELD, call.getState());
        broadcast(screen, control(call, "UNHOLD"));
        assertEquals(CallState.ESTABLISHED, call.getState());

        Call ringing = calls().simulateIncomingCall("3003", "Bea Lane");
        screen.settle(500);
        // A lower-case answer is not a command, so the call keeps ringing in ALERTING. Only ANSWER
        // establishes it.
        broadcast(screen, control(ringing, "answer"));
        assertEquals(CallState.ALERTING, ringing.getState());
        broadcast(screen, control(ringing, "ANSWER"));
        assertEquals(CallState.ESTABLISHED, ringing.getState());
        // END ends an established call. On a ringing call it removes the call too.
        broadcast(screen, control(ringing, "END"));
        assertNull(call("3003"));
        Call denied = calls().simulateIncomingCall("3004", "Cy Dale");
        screen.settle(500);
        broadcast(screen, control(denied, "END"));
        assertNull(call("3004"));

        // The CALL_STATE broadcast from the desk phone services sets the in-meeting flag with
        // ACTIVE and clears it with ENDED.
        broadcast(screen, new Intent("com.jaltatia.android.deskphoneservices.action.CALL_STATE")
                .putExtra("callId", Integer.MAX_VALUE).putExtra("callState", "ACTIVE"));
        assertTrue(SDKManager.getInstance().getDeskPhoneServiceAdaptor().isInSpacesCall());
        broadcast(screen, new Intent("com.jaltatia.android.deskphoneservices.action.CALL_STATE")
                .putExtra("callId", Integer.MAX_VALUE).putExtra("callState", "ENDED"));
        assertFalse(SDKManager.getInstance().getDeskPhoneServiceAdaptor().isInSpacesCall());

        // The meeting join broadcast hands its URL on as an outside VIEW intent with https data.
        broadcast(screen, new Intent("com.jaltatia.android.vantage.basic.action.JOIN_CALENDAR_SPACES_MEETING")
                .putExtra("zangSpaceURL", new URL("https://spaces.example.test/spaces/abc")));
        assertEquals(Intent.ACTION_VIEW, screen.outsideIntent().getAction());
        assertEquals("https", screen.outsideIntent().getData().getScheme());
    }

    @Test
    public void telecomHearsOfTheCalls() {
        Screen screen = signIn();
        TelecomManager telecom = app().getSystemService(TelecomManager.class);
        // Sign-in registers exactly one phone account.
        assertEquals(1, shadowOf(telecom).getAllPhoneAccountsCount());
        dial(screen, "3002");
        // The outgoing call is reported to telecom with the dialed number as the address's
        // scheme-specific part.
        assertEquals("3002", shadowOf(telecom).getOnlyOutgoingCall().address.getSchemeSpecificPart());
        calls().simulateIncomingCall("3003", "Bea Lane");
        screen.settle(1000);
        // An incoming call is reported to telecom as one incoming call.
        assertEquals(1, shadowOf(telecom).getAllIncomingCalls().size());
    }
}
