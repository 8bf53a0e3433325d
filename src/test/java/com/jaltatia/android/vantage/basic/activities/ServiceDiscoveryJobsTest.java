/*
 * Robolectric tests drive discovery the way a user would, typing into and clicking views of a
 * Screen. They then check both what the screen shows and the configuration values that discovery
 * wrote, read back through the application's content resolver. Launcher tests start from
 * Screen.launch, while wizard tests open the wizard activity with an explicit intent and read its
 * result code from the Robolectric shadow. One test runs a local HTTPS server, points the app's
 * cloud lookup at it through global settings, and stops it afterwards.
 */
package com.jaltatia.android.vantage.basic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.time.Duration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import mailserver.MailServer;

/**
 * Service discovery run from the start: the launcher's e-mail panel on a device with no server
 * set, the DNS stand-in's zone (stubs/data/dns_zone.txt) and the file servers' settings
 * (stubs/data/file_servers.txt) behind it; and the setup wizard's discovery as an outside caller
 * starts it for a result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class ServiceDiscoveryJobsTest {

    /**
     * Every configuration read below goes through the resolver the running application uses, so
     * the values seen are the ones the app wrote during the test.
     */
    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void oneServiceIsChosenByItselfAndSetupLeadsToTheCredentialForm() {
        // No server is set on the device, so the launcher opens on the e-mail discovery panel
        // rather than on sign-in.
        Screen screen = Screen.launch();
        assertEquals("Enter your email address to find your phone service.", screen.text("dns_discovery_instructions"));

        screen.type("user_email", "me@example.test").click("submit_email");

        // A single service for the domain needs no choice: its file server URL, group and URL
        // source are stored at once, and the flow moves on to the credential form.
        assertEquals("https://files.example.test:8443/config/",
                JaltatiaConfigurations.getParameter(resolver(), "FileServerUrl"));
        assertEquals("2", JaltatiaConfigurations.getParameter(resolver(), "GroupAllocation"));
        assertEquals("7", JaltatiaConfigurations.getParameter(resolver(), "FileServerUrlSource"));
        assertEquals("Enter your extension and password to sign in.", screen.text("login_instructions"));
        // The discovery panel's text is expected to be null once the credential form has replaced
        // it.
        assertNull(screen.text("dns_discovery_instructions"));
    }

    @Test
    public void severalServicesAreListedAndTheChosenOneIsSetUp() {
        Screen screen = Screen.launch().type("user_email", "me@branches.test").click("submit_email");
        ListView list = (ListView) screen.find("services_listview");
        assertEquals(2, list.getCount());
        // The order of the two rows is not fixed, so the test finds east's index and checks the
        // other row: if row 0 is east, east is 0 and row 1 must be west; otherwise east is 1 and
        // row 0 must be west.
        int east = list.getItemAtPosition(0).equals("east") ? 0 : 1;
        assertEquals("west", list.getItemAtPosition(1 - east));
        assertNull(screen.text("service_selection_setup_error"));

        // The expected values are east's, which shows that the chosen row was set up and not
        // simply the first one.
        screen.choose("services_listview", east).click("submit_service_selection");

        assertEquals("https://east.branches.test:443/east/", JaltatiaConfigurations.getParameter(resolver(), "FileServerUrl"));
        assertEquals("5", JaltatiaConfigurations.getParameter(resolver(), "GroupAllocation"));
        assertEquals("sip-east.branches.test:5061;transport=tls",
                JaltatiaConfigurations.getParameter(resolver(), "SipControllerList"));
        assertEquals("Enter your extension and password to sign in.", screen.text("login_instructions"));
    }

    @Test
    public void aFileServerThatDoesNotAnswerEndsTheSetupWithItsError() {
        // Only one service is listed, so submit is clicked without choosing a row.
        Screen screen = Screen.launch().type("user_email", "me@rules.test").click("submit_email")
                .click("submit_service_selection");
        // The progress text is checked before the clock moves, while setup still waits on the file
        // server.
        assertEquals("Setting up…", screen.text("service_selection_setup_in_progress"));

        // Advances the main looper's clock by 60 s, so work posted there with a delay runs now
        // without real waiting; settle then lets the screen catch up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        screen.settle(100);

        assertEquals("The service could not be set up.", screen.text("service_selection_setup_error"));
        // After the error the submit button is enabled again, so the user can retry.
        assertTrue(screen.find("submit_service_selection").isEnabled());
        assertNull(screen.text("login_instructions"));
    }

    @Test
    public void notAnEmailAndADomainWithoutRecordsOrNoDomainGiveTheirMessages() {
        // An address without an at sign fails the e-mail check before any lookup is made.
        Screen screen = Screen.launch().type("user_email", "me.example.test").click("submit_email");
        assertEquals("Enter a valid email address.", screen.text("dns_discovery_error_text"));

        screen.type("user_email", "me@nothing.test").click("submit_email");
        assertEquals("No configuration services were found.", screen.text("dns_discovery_error_text"));
        assertEquals("", JaltatiaConfigurations.getParameter(resolver(), "FileServerUrl"));

        // A label longer than a DNS name allows passes the e-mail check but is no domain.
        screen.type("user_email", "me@" + new String(new char[64]).replace('\0', 'a') + ".test").click("submit_email");
        // The 64-letter label is one over the 63-octet limit that DNS sets on a label.
        assertEquals("No configuration services were found.", screen.text("dns_discovery_error_text"));
    }

    @Test
    public void aDomainWithoutRecordsIsAskedOfTheCloudAccounts() throws Exception {
        // The cloud accounts service, on this machine under the mail server's name and certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // try-with-resources closes the key store file once it is loaded; the same password opens
        // both the store and its key.
        try (InputStream in = new FileInputStream(MailServer.KEY_STORE)) {
            keys.load(in, MailServer.KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, MailServer.KEY_STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source make SSLContext use its defaults; a server
        // needs only the key managers.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port and backlog 0 takes the default; the server
        // binds to the address of the host name the certificate is for.
        HttpsServer cloud = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("mail.example.test"), 0), 0);
        cloud.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Every request under this path gets the same fixed JSON profile; sendResponseHeaders must
        // come first with the exact body length, and close ends the exchange.
        cloud.createContext("/api/1.0/companies/nothing.test/", exchange -> {
            byte[] body = ("{\"Vantage_Client_File_Server_Address\":[{\"Profile_Name\":\"cloud\","
                    + "\"Client_File_Server_Url\":\"https://files.example.test:8443/config/\",\"Group\":\"3\"}]}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cloud.start();
        try {
            Settings.Global.putInt(resolver(), "jaltatia_cloud_account_enabled", 1);
            // The port is read back from the server because it was only chosen at bind time.
            Settings.Global.putString(resolver(), "jaltatia_cloud_account_server", "mail.example.test:" + cloud.getAddress().getPort());
            Screen screen = Screen.launch().type("user_email", "me@nothing.test").click("submit_email");
            // Gives the HTTPS lookup 2 s of device time; the values asserted next are the ones in
            // the JSON body.
            screen.settle(2000);
            assertEquals("https://files.example.test:8443/config/", JaltatiaConfigurations.getParameter(resolver(), "FileServerUrl"));
            assertEquals("3", JaltatiaConfigurations.getParameter(resolver(), "GroupAllocation"));
        } finally {
            // In finally, so the server stops even when an assertion fails.
            cloud.stop(0);
        }
    }

    @Test
    public void setupWizardReturnsSetUpSkipAndBack() {
        // With forSettings true the wizard shows Back but no Skip, and a found service finishes
        // the activity with result 10.
        Screen forSettings = new Screen().open(wizardIntent(true));
        assertNull(forSettings.text("skip_entry"));
        assertEquals("Back", forSettings.text("cancel_email_submit"));
        forSettings.type("user_email", "me@example.test").click("submit_email");
        assertTrue(forSettings.activity().isFinishing());
        assertEquals(10, shadowOf(forSettings.activity()).getResultCode());

        // Each case opens a fresh activity from its own intent, so one case's result cannot carry
        // into the next.
        Screen inWizard = new Screen().open(wizardIntent(false));
        assertEquals("Skip", inWizard.text("skip_entry"));
        inWizard.click("skip_entry");
        assertEquals(99, shadowOf(inWizard.activity()).getResultCode());

        Screen back = new Screen().open(wizardIntent(false)).click("cancel_email_submit");
        assertTrue(back.activity().isFinishing());
        // A result code of 0 is Activity.RESULT_CANCELED.
        assertEquals(0, shadowOf(back.activity()).getResultCode());
    }

    /**
     * Builds an explicit intent for SetupWizardDnsDiscoveryActivity in the application's package;
     * the boolean extra forSettings picks which variant the tests see.
     */
    private static Intent wizardIntent(boolean forSettings) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(),
                SetupWizardDnsDiscoveryActivity.class.getName()).putExtra("forSettings", forSettings);
    }
}
