/*
 * Exercises the contacts features through the launched app: set writes configuration parameters,
 * login launches and signs in, and each test then drives views by their id names through Screen.
 * Results are checked against list counts, section titles in the whole-screen text, and rows in
 * the device's ContactsContract provider. Counts, row positions and names rest on the contacts
 * that account 3001 sees after login, so adding or removing one shifts the expected numbers.
 * ContactsRulesTest reuses set and login, so their package-visible signatures are shared.
 */
package com.jaltatia.android.vantage.basic.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.hardware.camera2.CameraManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The contacts jobs, each run from the launcher on the {@link Device} after login: the contacts
 * list (enterprise, device and paired contacts, favourites, type filter), contact search and its
 * results, contact details and edit, and the user's own contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class ContactsJobsTest {

    /**
     * Written through the application's content resolver; call it before login so the launched app
     * reads the value, as ContactsRulesTest does with its settings.
     */
    static void set(String name, String value) {
        JaltatiaConfigurations.setParameter(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    /** Launches a configured device and signs in with the extension and password. */
    static Screen login(String extension, String password) {
        set("SipControllerList", "127.0.0.1:5061;transport=tls");
        set("SipDomain", "example.test");
        // The controller and domain are already set at this point, so the app launches configured;
        // the 3000 ms settle leaves time for login and the first contact load.
        Screen screen = Screen.launch();
        return screen.type("user_extension_login", extension).type("user_login_password", password)
                .click("submit_login_password").settle(3000);
    }

    @Test
    public void contactsListShowsEveryKindAndFiltersByType() {
        Screen screen = login("3001", "Desk3001");
        // Four enterprise, two device and one paired contact; the three favourites counted twice.
        assertEquals("10", screen.text("contacts_count"));
        // The screen text is passed as the message, so a failed check prints everything that was
        // shown.
        assertTrue(screen.text(), screen.text().contains("headerTitle: Favorites (3)"));
        Spinner filter = (Spinner) screen.find("contacts_filter");
        // Filter entry 1 keeps only local contacts and gives 3; entry 2 is expected to give 6.
        filter.setSelection(1);
        screen.settle(500);
        // Grace and Henry, Grace again as a favourite; the paired phone's contact is not local.
        assertEquals("3", screen.text("contacts_count"));
        filter.setSelection(2);
        screen.settle(500);
        assertEquals("6", screen.text("contacts_count"));
    }

    @Test
    public void searchFillsEachSectionOpensDetailsAndCalls() {
        set("UserAuthFileServerUrl", "https://files.example.test:8443/config/");
        // A device contact with a number and no name is valid and must not stop the local search.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues raw = new ContentValues();
        // A null account type makes a local raw contact with no account behind it.
        raw.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        // The raw contact id is parsed from the returned URI so the phone row can be attached to
        // it.
        long rawId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "5550299");
        resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
        // And one with a name and no number, on a device with a camera.
        long namedId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, namedId);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "Nora");
        name.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, "Noble");
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        // A camera is added so that the disabled video button on Nora's row comes from her missing
        // number, not from a missing camera.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0",
                ShadowCameraCharacteristics.newCameraCharacteristics());
        Screen screen = login("3001", "Desk3001");
        screen.click("main_search").type("search_src_text", "nora").settle(1500);
        // findViewHolderForAdapterPosition returns null when the position is not laid out; row 1
        // is expected to be Nora.
        View noraRow = ((RecyclerView) screen.find("search_rv")).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Nora Noble", ((TextView) noraRow.findViewById(R.id.contact_name)).getText().toString());
        assertFalse(noraRow.findViewById(R.id.call_video).isEnabled());
        screen.type("search_src_text", "er").settle(1500);
        String text = screen.text();
        // Section titles carry their counts, so one contains() check covers both the section and
        // its size.
        assertTrue(text, text.contains("contactsTitle: Local (3)"));
        assertTrue(text, text.contains("contactsTitle: Directory (5)"));
        screen.type("search_src_text", "ja").settle(1500);
        // Some results appear under a section titled with a domain rather than Local or Directory.
        assertTrue(screen.text(), screen.text().contains("contactsTitle: corp.example.test (2)"));
        screen.type("search_src_text", "zzz").settle(1500);
        assertTrue(screen.text(), screen.text().contains("emptyList: No results"));

        // Choosing result row 1 opens Carol's details, which list her IM address.
        screen.type("search_src_text", "carol").settle(1500).choose("search_rv", 1);
        assertEquals("Carol Chen", screen.text("contact_details_name"));
        assertTrue(screen.text(), screen.text().contains("contact_detail_im_address: 3004@example.test"));
        screen.click("contact_details_close");
        // Once details are closed, their name field is gone from the screen text.
        assertTrue(screen.text(), !screen.text().contains("contact_details_name"));

        // The audio call button on result row 3 calls 3003 and leaves search, so close_search is
        // gone and screen.text returns null for it.
        screen.click("main_search").type("search_src_text", "bob").settle(1500).click("search_rv", 3, "call_audio");
        assertTrue(screen.text(), screen.text().contains("contact_name: 3003"));
        assertNull(screen.text("close_search"));
    }

    @Test
    public void editSavesWhereTheContactLives() {
        Screen screen = login("3001", "Desk3001");
        // Favourites first: Alice (enterprise), Carol, Grace (device).
        screen.choose("contacts_list", 1).click("contact_details_edit")
                .type("contact_edit_first_name", "Alicia").click("contact_edit_save").settle(500);
        // An enterprise contact renamed in the editor shows under its new name in the list.
        assertTrue(screen.text(), screen.text().contains("contact_name: Alicia Archer"));

        screen.choose("contacts_list", 3);
        assertEquals("Grace Green", screen.text("contact_details_name"));
        screen.click("contact_details_edit").type("contact_edit_first_name", "Gracie")
                .click("contact_edit_save").settle(1000);
        // Grace is a device contact, so the saved name must appear in the provider itself.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContactsContract.Data.CONTENT_URI, new String[] {ContactsContract.Data.DISPLAY_NAME_PRIMARY},
                ContactsContract.Data.DISPLAY_NAME_PRIMARY + " = ?", new String[] {"Gracie Green"}, null)) {
            assertTrue(cursor.getCount() > 0);
        }
        // Exactly one row with her number, so the save updated the existing phone row rather than
        // adding a second one.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContactsContract.Data.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                new String[] {"5550211"}, null)) {
            assertEquals(1, cursor.getCount());
        }
        // Opened again from the list to check that the details now read the saved name.
        screen.choose("contacts_list", 3);
        assertEquals("Gracie Green", screen.text("contact_details_name"));
    }

    @Test
    public void selfContactAfterLoginAndGoneAfterLogout() {
        Screen screen = login("3001", "Desk3001");
        assertEquals("Sam", SelfContactManager.getInstance().getSelfContact().mFirstName);
        // After simulated logoff and a settle, the self contact is cleared to null.
        LoginService.simulateLogoff();
        screen.settle(2000);
        assertNull(SelfContactManager.getInstance().getSelfContact());
    }

    @Test
    public void selfContactFoundByExtensionWhenTheServerHasNone() {
        // The account is added with a null last argument, and the self contact still resolves, by
        // extension 3006, to Erin.
        LoginService.addAccount("3006", "Desk3006", "3006", null);
        login("3006", "Desk3006").settle(1000);
        assertEquals("Erin", SelfContactManager.getInstance().getSelfContact().mFirstName);
    }
}
