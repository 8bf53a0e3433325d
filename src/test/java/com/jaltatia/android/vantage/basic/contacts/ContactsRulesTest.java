package com.jaltatia.android.vantage.basic.contacts;

import static com.jaltatia.android.vantage.basic.contacts.ContactsJobsTest.login;
import static com.jaltatia.android.vantage.basic.contacts.ContactsJobsTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the contacts jobs rest on: the favourites group follows ENABLE_FAVORITES, search
 * sections follow the platform settings, a contact needs a name or a number, and contacts of
 * the paired phone are read only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class ContactsRulesTest {

    @Test
    public void noFavoritesGroupWhenFavoritesAreOff() {
        set("EnableFavorites", "0");
        Screen screen = login("3001", "Desk3001");
        assertEquals("7", screen.text("contacts_count"));
        assertTrue(screen.text(), !screen.text().contains("Favorites ("));
    }

    @Test
    public void searchSectionsFollowThePlatformSettings() {
        // The LDAP directory only with DirEnabledPlatform; the enterprise section only with a
        // user file server (or IP Office).
        set("DirEnabledPlatform", "1");
        Screen screen = login("3001", "Desk3001");
        screen.click("main_search").type("search_src_text", "karl").settle(1500);
        String text = screen.text();
        assertTrue(text, text.contains("contactsTitle: ldap (1)"));
        assertTrue(text, !text.contains("contactsTitle: Directory ("));
    }

    @Test
    public void aContactWithoutNameOrNumberIsRefused() {
        Screen screen = login("3001", "Desk3001");
        screen.choose("contacts_list", 3).click("contact_details_edit")
                .type("contact_edit_first_name", "").type("contact_edit_last_name", "")
                .type("contact_edit_phone", "").click("contact_edit_save");
        assertNotNull(((EditText) screen.find("contact_edit_first_name")).getError());
        screen.click("contact_edit_cancel");
        assertTrue(screen.text(), screen.text().contains("contact_name: Grace Green"));
    }

    @Test
    public void pairedPhoneContactsAreReadOnly() {
        Screen screen = login("3001", "Desk3001");
        // After the favourites: the all-contacts header, then Alice ... Henry, Irene (paired).
        screen.choose("contacts_list", 11);
        assertEquals("Irene Ivers", screen.text("contact_details_name"));
        screen.click("contact_details_edit");
        assertTrue(screen.text(), screen.text().contains("contact_edit_first_name: Irene [off]"));
        assertTrue(screen.text(), screen.text().contains("contact_edit_save: Save [off]"));
    }
}
