/*
 * Drives the app through Robolectric with the Device application and the Screen helper, which
 * launches the launcher, types into and clicks views by id name, and settles for a given number of
 * milliseconds. Each test first writes configuration parameters through JaltatiaConfigurations,
 * because the launcher reads them when it starts. It then checks the resulting activity, texts,
 * shared preferences, registered receivers and the intents sent to other packages. configured()
 * supplies the SIP controller list that every login, cancel and main-screen test needs before
 * Screen.launch.
 */
package com.jaltatia.android.vantage.basic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.buttonmodule.LoginStateReceiver;
import com.jaltatia.android.vantage.basic.buttonmodule.PortRequestReceiver;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper;
import com.jaltatia.android.vantage.basic.receiver.ConfigReceiver;
import com.jaltatia.android.vantage.basic.receiver.ExternalCallControlReceiver;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The start and the login jobs, each run from the launcher on the {@link Device}: the app's
 * start, login with extension and password (and SIP user id), web login, cancelling a login,
 * the emergency call button, and the main screen that opens after login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class LoginJobsTest {

    /**
     * Writes one configuration parameter through the application content resolver. Tests call it
     * before Screen.launch when the launcher must see the value at start, or after launch followed
     * by a settle when the open screen is expected to react.
     */
    private static void set(String name, String value) {
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    /** A device that has a phone service set up, as a configured desk phone has. */
    private static void configured() {
        set("SipControllerList", "127.0.0.1:5061;transport=tls");
    }

    /**
     * Resolves a string resource in the test application, so assertions compare against the same
     * text the layouts show.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startRunsWhole() {
        Screen.launch();
        // Collects the classes of every receiver registered at run time with the application, so
        // the checks below do not depend on registration order.
        List<Class<?>> receivers = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            receivers.add(wrapper.getBroadcastReceiver().getClass());
        }
        // The list's text is the failure message, so a failure shows every class that was
        // registered.
        assertTrue(receivers.toString(), receivers.contains(ConfigReceiver.class));
        assertTrue(receivers.contains(ExternalCallControlReceiver.class));
        // The button module's own receivers: its init ran.
        assertTrue(receivers.contains(LoginStateReceiver.class));
        assertTrue(receivers.contains(PortRequestReceiver.class));
        // The SDK set up its Telecom bridge, which registers the phone account.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                android.telecom.TelecomManager.class)).getAllPhoneAccountsCount());
        // Bound to the login service stand-in, which has no FIPS lock.
        assertTrue(!JaltatiaLoginHelper.getInstance().isLoginBlockedOnFips());
    }

    @Test
    public void configReceiverHearsThePlatformsLoginState() {
        Screen.launch();
        // Clearing the flag first makes the assertion prove that the broadcast set it, rather than
        // a value left over from start.
        ElanApplication.setApplyConfigChange(false);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.jaltatia.endpoint.action.LOGIN_STATE_CHANGED").putExtra("loginstate", 0));
        // sendBroadcast only queues delivery on the main looper, so idling it runs the receivers
        // before the flag is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ElanApplication.isConfigChange());
    }

    @Test
    public void loginWithExtensionAndPassword() {
        configured();
        Screen screen = Screen.launch();
        // The form, not the FIPS-locked panel, at the first start.
        assertEquals(string(R.string.login_instructions), screen.text("login_instructions"));
        // Submit stays disabled at start and still after only the extension is typed, so it needs
        // both fields filled.
        assertTrue(!screen.find("submit_login_password").isEnabled());
        screen.type("user_extension_login", "3001");
        assertTrue(!screen.find("submit_login_password").isEnabled());

        // After a wrong password and time for the attempt to finish, the login activity stays
        // open, its instructions return and the password field is emptied.
        screen.type("user_login_password", "wrong").click("submit_login_password").settle(2500);
        assertTrue(screen.activity() instanceof LoginActivity);
        assertEquals(string(R.string.login_instructions), screen.text("login_instructions"));
        assertEquals("", screen.text("user_login_password"));

        screen.type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
        assertTrue(screen.activity() instanceof MainActivity);
        // A successful login stores the extension as the previous SIP user in the app's shared
        // preferences.
        assertEquals("3001", Utils.getApplicationSharedPreference().getString("jaltatia_previous_user_sip", null));
    }

    @Test
    public void loginWithSipUserId() {
        configured();
        set("EnableSipUserId", "1");
        Screen screen = Screen.launch();
        screen.type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .type("user_login_authentication_username", "3001")
                .click("submit_login_password").settle(2500);
        assertTrue(screen.activity() instanceof MainActivity);
    }

    @Test
    public void webLogin() {
        configured();
        set("UserAuthFileServerSso", "3");
        Screen screen = Screen.launch();
        assertNotNull(screen.webView());
        // Robolectric's WebView shadow records the last URL loaded, which here is the authorize
        // request the web login starts with.
        String page = shadowOf(screen.webView()).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1/authorize?response_type=code&redirect_uri="));
        // Feeds in the callback URL with its code and session state; after settling, the main
        // activity is showing.
        screen.redirect("com.jaltatia.equinox://callback?code=web3001&session_state=s1").settle(2500);
        assertTrue(screen.activity() instanceof MainActivity);
        assertEquals("3001", Utils.getApplicationSharedPreference().getString("jaltatia_previous_user_sip", null));
        // getInt falls back to 0 when nothing is stored, so 2001 proves the web login wrote its
        // own mode value.
        assertEquals(2001, Utils.getApplicationSharedPreference().getInt("jaltatia_previous_login_mode", 0));
    }

    @Test
    public void cancelLogsOutThroughTheService() {
        configured();
        Screen screen = Screen.launch();
        screen.type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password");
        // No settle after submit, so the login is still running; the progress text shows and the
        // cancel button can be clicked.
        assertEquals(string(R.string.logging_in), screen.text("login_textview"));
        screen.click("cancel_login_progress_button").settle(2500);
        // Cancelling returns the login helper to state 0 and the login activity to its
        // instructions.
        assertEquals(0, JaltatiaLoginHelper.getInstance().getCurrentLoginState());
        assertTrue(screen.activity() instanceof LoginActivity);
        assertEquals(string(R.string.login_instructions), screen.text("login_instructions"));
    }

    @Test
    public void emergencyCallButton() {
        configured();
        Screen screen = Screen.launch();
        // With no EmergencyNumber set, the button has no text to read.
        assertNull(screen.text("emergency_call_button"));
        set("EmergencyNumber", "911");
        // The number is set after launch, so the settle shows that the open screen reacts to a
        // later configuration change.
        screen.settle(500);
        assertEquals(string(R.string.emergency_call), screen.text("emergency_call_button"));
        screen.click("emergency_call_button");
        // outsideIntent is the intent the click sent out: the emergency call action, aimed at the
        // dialer package.
        assertEquals("com.jaltatia.endpoint.action.EMERGENCY_CALL", screen.outsideIntent().getAction());
        assertEquals("com.jaltatia.endpoint.dialer", screen.outsideIntent().getPackage());
    }

    @Test
    public void mainScreenShowsItsTabsAndPages() {
        configured();
        Screen screen = Screen.launch();
        screen.type("user_extension_login", "3001").type("user_login_password", "Desk3001")
                .click("submit_login_password").settle(2500);
        // The tab bar's RecyclerView may be nested at any depth inside main_tab_bar, so it is
        // found by search.
        RecyclerView tabs = findRecycler((ViewGroup) screen.find("main_tab_bar"));
        ViewPager pager = (ViewPager) screen.find("main_pager");
        assertEquals(4, tabs.getChildCount());
        assertEquals(4, pager.getAdapter().getCount());
        List<String> names = new ArrayList<>();
        // Runs from the last tab to the first, and add(0, …) keeps the names in tab order: with 4
        // tabs, i goes 3, 2, 1, 0 and names ends as tab 0 to tab 3. Each click must move the pager
        // to the same index and mark that tab selected.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            ImageView tab = tabs.getChildAt(i).findViewById(R.id.tab);
            names.add(0, String.valueOf(tab.getContentDescription()));
            tab.performClick();
            screen.settle(500);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(i).findViewById(R.id.tab).isSelected());
        }
        // Four distinct content descriptions show that each tab has its own label.
        assertEquals(4, names.stream().distinct().count());
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found at any depth,
     * or null when the group holds none.
     */
    private static RecyclerView findRecycler(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecycler((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
