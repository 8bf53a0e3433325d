package com.jaltatia.android.vantage.basic.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.appsutils.securityutils.CryptoUtil;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The calendar jobs, each run from the launcher on the {@link Device} against the mail server
 * stand-in (account alice@example.test, the items of stubs/data/calendar_items.txt): EWS sign-in
 * by hand and automatic, the page the administrator's switch shows, the events list with its
 * device-local calendar, details and profile, joining meetings, and the reminders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class CalendarJobsTest {

    private static void set(String name, String value) {
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Logs in to the phone (a configured device) and opens the calendar tab. */
    static Screen calendarTab() {
        set("SipControllerList", "127.0.0.1:5061");
        Screen screen = Screen.launch();
        screen.type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
        return screen.choose("list", "3");
    }

    /** Signs in to EWS by hand on the calendar tab and waits for the events. */
    static Screen signedIn() {
        Screen screen = calendarTab().type("usernameEt", "alice@example.test").type("passwordEt", "Calendar3001")
                .type("serverAddressEt", "mail.example.test").click("connectBtn");
        return until(screen, () -> screen.text().contains("Portal stand-up"));
    }

    /** Lets the device run until the condition holds (at most 60 s of its time). */
    static Screen until(Screen screen, BooleanSupplier condition) {
        for (int waited = 0; waited < 60000 && !condition.getAsBoolean(); waited += 500) {
            screen.settle(500);
        }
        assertTrue(screen.text(), condition.getAsBoolean());
        return screen;
    }

    /** The titles of the device-local calendar's events. */
    static List<String> localCalendarTitles() {
        List<String> titles = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                CalendarContract.Events.CONTENT_URI, new String[] {CalendarContract.Events.TITLE}, null, null, null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    /** The row of the events list that shows this subject, scrolled to. */
    static View row(Screen screen, String subject) {
        RecyclerView events = (RecyclerView) screen.find("calendarWeekEventListRv");
        for (int position = 0; position < events.getAdapter().getItemCount(); position++) {
            events.scrollToPosition(position);
            screen.settle(100);
            View row = events.getLayoutManager().findViewByPosition(position);
            TextView subjectTv = row.findViewById(R.id.eventSubjectTv);
            if (subjectTv != null && subject.equals(subjectTv.getText().toString())) {
                return row.findViewById(R.id.calendarEventContainerCl);
            }
        }
        throw new AssertionError("No row " + subject);
    }

    @Test
    public void ewsSignInByHand() {
        Screen screen = calendarTab();
        screen.type("usernameEt", "alice").type("passwordEt", "wrong").type("serverAddressEt", "nowhere.example.test");
        // A user name without a domain needs the domain field.
        assertFalse(screen.find("connectBtn").isEnabled());
        screen.type("domainEt", "example.test");
        assertTrue(screen.find("connectBtn").isEnabled());
        // A server that no name points at.
        screen.click("connectBtn");
        until(screen, () -> screen.text("loginErrorTv") != null);
        assertEquals(string(R.string.calendar_login_failed), screen.text("loginErrorTv"));
        screen.type("serverAddressEt", "mail.example.test").click("connectBtn");
        until(screen, () -> string(R.string.calendar_invalid_username_password).equals(screen.text("loginErrorTv")));

        screen.type("passwordEt", "Calendar3001").click("connectBtn");
        until(screen, () -> localCalendarTitles().size() == 3);
        assertTrue(screen.text().contains("Project review"));
        // The joinable, not cancelled items of the week are written to the device's calendar.
        assertEquals(List.of("Project review", "Portal stand-up", "Vendor call"), localCalendarTitles());
        // The password is kept for the automatic sign-in encrypted with the device key.
        String stored = Utils.getApplicationSharedPreference().getString("calendar_credentials_password", "");
        assertNotEquals("Calendar3001", stored);
        assertEquals("Calendar3001", CryptoUtil.AESDecryptStringDeviceKey(stored));
    }

    @Test
    public void ewsSignsInAgainWithTheStoredCredentials() {
        Utils.getApplicationSharedPreference().edit()
                .putString("calendar_credentials_username", "alice@example.test")
                .putString("calendar_credentials_password", CryptoUtil.AESEncryptStringDeviceKey("Calendar3001"))
                .putString("calendar_credentials_server_address", "mail.example.test").commit();
        Screen screen = calendarTab();
        until(screen, () -> screen.text().contains("Portal stand-up"));
    }

    @Test
    public void ewsSignsInWithThePlatformCredentials() {
        set("ExchangeSso", "1");
        set("Ssouserid", "alice@example.test");
        set("Ssopassword", "Calendar3001");
        set("ExchangeServerList", "mail.example.test");
        Screen screen = calendarTab();
        until(screen, () -> screen.text().contains("Portal stand-up"));
    }

    @Test
    public void refusedPlatformCredentialsAreNotForEditing() {
        set("ExchangeSso", "1");
        set("Ssouserid", "alice@example.test");
        set("Ssopassword", "wrong");
        set("ExchangeServerList", "mail.example.test");
        Screen screen = calendarTab();
        until(screen, () -> screen.text("loginErrorTv") != null);
        assertFalse(screen.find("usernameEt").isEnabled());
    }

    @Test
    public void calendarTurnedOffByTheAdministrator() {
        set("ProvideExchangeCalendar", "0");
        Screen screen = calendarTab();
        assertTrue(screen.text(), screen.text().contains("The calendar is turned off by the administrator."));
    }

    @Test
    public void eventsListDetailsAndProfile() {
        Screen screen = signedIn();
        assertTrue(screen.text().contains("eventSubjectTv: Project review"));
        // The meeting that the account declined is shown faded.
        assertEquals(0.5f, row(screen, "Vendor call").getAlpha(), 0);
        assertEquals(1.0f, row(screen, "Project review").getAlpha(), 0);
        screen.choose("calendarWeekEventListRv", "1");
        assertEquals("Portal stand-up", screen.text("subjectTv"));
        assertEquals("Carol King", screen.text("organizerTv"));
        assertEquals("Alice Doe", screen.text("attendeesTv"));
        assertTrue(screen.text().contains("<a href=\"https://conf.example.test/portal/join?ID=8001*1234\">"));
        assertEquals("Video", screen.text("actionJoinCallVideoIb"));

        screen.click("actionBackIb").click("profileBtn");
        assertEquals("Alice Doe", screen.text("userNameTv"));
        assertEquals("alice@example.test", screen.text("userIdTv"));
        screen.click("logoutBtn");
        assertEquals(string(R.string.calendar_sign_out_message), screen.text("android:message"));
        screen.click("android:button1");
        assertEquals("", screen.text("usernameEt"));
        assertTrue(localCalendarTitles().isEmpty());
    }

    @Test
    public void joinMeetingsFromARowAndTheDetails() {
        // The platform has registered the SIP user, so calls can be made.
        set("Sipusername", "3001");
        set("SipDomain", "example.test");
        Screen screen = signedIn();
        screen.choose("calendarWeekEventListRv", "0/eventCallIv");
        assertEquals("+16135550123,12345#", screen.text("contact_name@-1"));
        screen.click("end_call_button").settle(2000);

        // A portal meeting: the spinner shows until the portal has placed the call, also after a
        // second tap.
        screen.choose("calendarWeekEventListRv", "1");
        FragmentManager fragments = ((FragmentActivity) screen.activity()).getSupportFragmentManager();
        screen.find("actionJoinCallVideoIb").performClick();
        screen.find("actionJoinCallVideoIb").performClick();
        fragments.executePendingTransactions();
        assertNotNull(fragments.findFragmentByTag("SpinnerFragment"));
        screen.settle(1000);
        assertEquals("8001", screen.text("contact_name@-1"));
        assertNull(fragments.findFragmentByTag("SpinnerFragment"));
    }

    @Test
    public void portalJoinThatFailsShowsTheError() {
        Screen screen = signedIn();
        // The platform no longer has the user's SIP registration: no call can be placed.
        set("Sipusername", "");
        screen.choose("calendarWeekEventListRv", "1").click("actionJoinCallVideoIb");
        assertEquals(string(R.string.join_meeting_failed), screen.text("error_text"));
    }

    @Test
    public void reminderOfAMeetingAboutToStart() {
        set("Sipusername", "3001");
        set("SipDomain", "example.test");
        Screen screen = signedIn();
        // The platform's minute tick (its alarm gives it an extra).
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_TIME_TICK).putExtra(Intent.EXTRA_ALARM_COUNT, 1));
        screen.settle(1000);
        // Only the meeting that starts within the minute is shown, with its notification.
        assertEquals("UpcomingEventsDialog", screen.dialog().getClass().getSimpleName());
        assertEquals("Project review", screen.text("eventSubjectTv"));
        assertEquals(1, screen.notifications().size());
        assertTrue(screen.text(screen.notifications().get(0)).contains("eventSubjectTv: Project review"));
        screen.click("dismissTv");
        assertNull(screen.dialog());

        screen.tapNotification(0, "eventNotificationRl");
        assertEquals("Project review", screen.text("subjectTv"));
        screen.tapNotification(0, "eventCallIv");
        assertEquals("+16135550123,12345#", screen.text("contact_name@-1"));
    }

    @Test
    public void oauthSignInAndTheGraphCalendar() {
        set("ExchangeOAuth", "1");
        Screen screen = calendarTab();
        // The silent sign-in finds no account: the Connect button signs in.
        assertTrue(screen.find("connectBtn").isEnabled());
        screen.click("connectBtn");
        until(screen, () -> screen.text().contains("Portal stand-up"));
        screen.click("profileBtn");
        assertEquals("Alice Doe", screen.text("userNameTv"));
        screen.click("logoutBtn").click("android:button1");
        assertTrue(screen.find("connectBtn").isShown());
    }
}
