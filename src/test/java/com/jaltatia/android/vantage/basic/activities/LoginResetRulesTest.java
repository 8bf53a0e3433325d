/*
 * Each test sets configuration and, through LoginService.simulateLoginState, the login state the
 * platform reports, then launches and checks which panel or text the login screen shows. Without
 * SipControllerList the screen shows DNS discovery. On a configured device it shows the form for
 * state 0, progress for states 1 and 2, the main screen for state 5, and SIP credential hints for
 * state 6. UserAuthFileServerSso at "3" shows a web page instead of the form.
 */
package com.jaltatia.android.vantage.basic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.endpoint.login.service.LoginService;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Which panel {@link LoginActivity#reset()} shows for each login state the platform reports, on
 * an unconfigured and a configured device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class LoginResetRulesTest {

    private static void set(String name, String value) {
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Reads a TextView's hint, not its text; String.valueOf turns a null hint into "null" rather
     * than throwing.
     */
    private static String hint(Screen screen, String id) {
        return String.valueOf(((TextView) screen.find(id)).getHint());
    }

    /** A configured device whose platform is in this login state when the launcher opens. */
    private static Screen configuredAtState(int state) {
        set("SipControllerList", "127.0.0.1:5061");
        // The state is set before launch because the panel is chosen when the launcher opens.
        LoginService.simulateLoginState(state);
        return Screen.launch();
    }

    @Test
    public void unconfiguredShowsDiscovery() {
        // No configuration was written here, so the device counts as unconfigured.
        Screen screen = Screen.launch();
        assertTrue(screen.find("dns_discovery_container").isShown());
        assertNull(screen.text("login_instructions"));
    }

    @Test
    public void loggedOutConfiguredShowsTheForm() {
        Screen screen = configuredAtState(0);
        assertTrue(screen.find("login_container").isShown());
        assertEquals(string(R.string.hint_enter_extension), hint(screen, "user_extension_login"));
        assertTrue(!screen.find("dns_discovery_container").isShown());
    }

    @Test
    public void loggingInShowsProgress() {
        Screen screen = configuredAtState(1);
        assertEquals(string(R.string.logging_in), screen.text("login_textview"));
        // The progress text replaces the login form; the form is hidden.
        assertTrue(!screen.find("login_container").isShown());
    }

    @Test
    public void loggingOutShowsProgress() {
        assertEquals(string(R.string.logging_out), configuredAtState(2).text("login_textview"));
    }

    @Test
    public void sipChallengeCountsAsLoggedIn() {
        // State 5 opens the main screen as state 4 (the login job) does.
        assertTrue(configuredAtState(5).activity() instanceof MainActivity);
    }

    @Test
    public void state6AsksForSipCredentials() {
        Screen screen = configuredAtState(6);
        // State 6 keeps the same two fields but changes their hints to ask for the SIP extension
        // and password.
        assertEquals(string(R.string.user_hint_enter_sip_extension), hint(screen, "user_extension_login"));
        assertEquals(string(R.string.user_hint_enter_sip_password), hint(screen, "user_login_password"));
    }

    @Test
    public void secureWebLoginShowsTheWebPage() {
        set("UserAuthFileServerSso", "3");
        // In state 0 the web page takes the place of both the form and the discovery panel.
        Screen screen = configuredAtState(0);
        assertNotNull(screen.webView());
        assertTrue(!screen.find("login_container").isShown());
        assertTrue(!screen.find("dns_discovery_container").isShown());
    }
}
