/*
 * Receives per-contact presence updates as an SDK subscription listener; it keeps no state, and
 * ignores both the given contact list and each update.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceSubscriptionListener;

import java.util.List;

public class PresenceSubscription implements PresenceSubscriptionListener {

    public PresenceSubscription(List<Contact> contactList) {
    }

    @Override
    public void onPresenceUpdated(Contact contact, Presence presence) {
    }
}
