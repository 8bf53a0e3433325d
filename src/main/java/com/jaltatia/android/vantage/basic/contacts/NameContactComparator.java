/*
 * Ranks two contacts by their primary names and looks at their secondary names only on a tie,
 * using compareNames for both. compareNames puts null before any string and otherwise compares
 * trimmed text, ignoring case. A primary name falls back to the other name part, then to the
 * display name.
 */
package com.jaltatia.android.vantage.basic.contacts;

import com.jaltatia.android.vantage.basic.model.ContactData;

import java.util.Comparator;

/**
 * Orders contacts by first name then last name, or by last name then first name, ignoring case.
 * A contact without either name is ordered by its display name; missing names sort first.
 */
public class NameContactComparator implements Comparator<ContactData> {

    private final boolean mSortByFirstName;

    public NameContactComparator(boolean sortByFirstName) {
        mSortByFirstName = sortByFirstName;
    }

    @Override
    public int compare(ContactData contact1, ContactData contact2) {
        int result = compareNames(primary(contact1), primary(contact2));
        if (result == 0) {
            result = compareNames(secondary(contact1), secondary(contact2));
        }
        return result;
    }

    private String primary(ContactData contact) {
        String name = mSortByFirstName ? contact.mFirstName : contact.mLastName;
        // When both name parts are null or blank, the display name stands in, so the contact still
        // sorts by something readable.
        if (isEmpty(name) && isEmpty(mSortByFirstName ? contact.mLastName : contact.mFirstName)) {
            return contact.mName;
        }
        // With first names chosen, a contact with a blank first name and last name "Smith" gets
        // primary "Smith", and its secondary is also "Smith".
        return isEmpty(name) ? (mSortByFirstName ? contact.mLastName : contact.mFirstName) : name;
    }

    private String secondary(ContactData contact) {
        // Secondary names have no fallback, so a blank one compares as empty text and a null one
        // sorts before any text.
        return mSortByFirstName ? contact.mLastName : contact.mFirstName;
    }

    private static int compareNames(String name1, String name2) {
        if (name1 == null) {
            return name2 == null ? 0 : -1;
        }
        if (name2 == null) {
            return 1;
        }
        // A blank name trims to empty text and so sorts before any non-blank name but after null.
        return name1.trim().compareToIgnoreCase(name2.trim());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
