package com.jaltatia.android.vantage.basic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Service discovery run from the start: the launcher's e-mail panel on a device with no server
 * set, the DNS stand-in's zone (stubs/data/dns_zone.txt) and the file servers' settings
 * (stubs/data/file_servers.txt) behind it; and the setup wizard's discovery as an outside caller
 * starts it for a result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class ServiceDiscoveryJobsTest {

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void oneServiceIsChosenByItselfAndSetupLeadsToTheCredentialForm() {
        Screen screen = Screen.launch();
        assertEquals("Enter your email address to find your phone service.", screen.text("dns_discovery_instructions"));

        screen.type("user_email", "me@example.test").click("submit_email");

        assertEquals("https://files.example.test:8443/config/",
                JaltatiaConfigurations.getParameter(resolver(), "FileServerUrl"));
        assertEquals("2", JaltatiaConfigurations.getParameter(resolver(), "GroupAllocation"));
        assertEquals("7", JaltatiaConfigurations.getParameter(resolver(), "FileServerUrlSource"));
        assertEquals("Enter your extension and password to sign in.", screen.text("login_instructions"));
        assertNull(screen.text("dns_discovery_instructions"));
    }

    @Test
    public void severalServicesAreListedAndTheChosenOneIsSetUp() {
        Screen screen = Screen.launch().type("user_email", "me@branches.test").click("submit_email");
        ListView list = (ListView) screen.find("services_listview");
        assertEquals(2, list.getCount());
        int east = list.getItemAtPosition(0).equals("east") ? 0 : 1;
        assertEquals("west", list.getItemAtPosition(1 - east));
        assertNull(screen.text("service_selection_setup_error"));

        screen.choose("services_listview", east).click("submit_service_selection");

        assertEquals("https://east.branches.test:443/east/", JaltatiaConfigurations.getParameter(resolver(), "FileServerUrl"));
        assertEquals("5", JaltatiaConfigurations.getParameter(resolver(), "GroupAllocation"));
        assertEquals("sip-east.branches.test:5061;transport=tls",
                JaltatiaConfigurations.getParameter(resolver(), "SipControllerList"));
        assertEquals("Enter your extension and password to sign in.", screen.text("login_instructions"));
    }

    @Test
    public void aFileServerThatDoesNotAnswerEndsTheSetupWithItsError() {
        Screen screen = Screen.launch().type("user_email", "me@rules.test").click("submit_email")
                .click("submit_service_selection");
        assertEquals("Setting up…", screen.text("service_selection_setup_in_progress"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.settle(100);

        assertEquals("The service could not be set up.", screen.text("service_selection_setup_error"));
        assertTrue(screen.find("submit_service_selection").isEnabled());
        assertNull(screen.text("login_instructions"));
    }

    @Test
    public void notAnEmailAndADomainWithoutRecordsOrNoDomainGiveTheirMessages() {
        Screen screen = Screen.launch().type("user_email", "me.example.test").click("submit_email");
        assertEquals("Enter a valid email address.", screen.text("dns_discovery_error_text"));

        screen.type("user_email", "me@nothing.test").click("submit_email");
        assertEquals("No configuration services were found.", screen.text("dns_discovery_error_text"));
        assertEquals("", JaltatiaConfigurations.getParameter(resolver(), "FileServerUrl"));

        // A label longer than a DNS name allows passes the e-mail check but is no domain.
        screen.type("user_email", "me@" + new String(new char[64]).replace('\0', 'a') + ".test").click("submit_email");
        assertEquals("No configuration services were found.", screen.text("dns_discovery_error_text"));
    }

    @Test
    public void setupWizardReturnsSetUpSkipAndBack() {
        Screen forSettings = new Screen().open(wizardIntent(true));
        assertNull(forSettings.text("skip_entry"));
        assertEquals("Back", forSettings.text("cancel_email_submit"));
        forSettings.type("user_email", "me@example.test").click("submit_email");
        assertTrue(forSettings.activity().isFinishing());
        assertEquals(10, shadowOf(forSettings.activity()).getResultCode());

        Screen inWizard = new Screen().open(wizardIntent(false));
        assertEquals("Skip", inWizard.text("skip_entry"));
        inWizard.click("skip_entry");
        assertEquals(99, shadowOf(inWizard.activity()).getResultCode());

        Screen back = new Screen().open(wizardIntent(false)).click("cancel_email_submit");
        assertTrue(back.activity().isFinishing());
        assertEquals(0, shadowOf(back.activity()).getResultCode());
    }

    private static Intent wizardIntent(boolean forSettings) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(),
                SetupWizardDnsDiscoveryActivity.class.getName()).putExtra("forSettings", forSettings);
    }
}
