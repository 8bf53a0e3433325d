// Stands in for the outside client SDK: the result of a search in the cached contacts.
package com.jaltatia.clientservices.contact;

import java.util.List;

/** The cached contacts that matched a search. */
public class MatchedContactsWithMatchLevel {
    final List<Contact> mContacts;

    MatchedContactsWithMatchLevel(List<Contact> contacts) {
        mContacts = contacts;
    }
}
