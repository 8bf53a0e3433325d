// Stands in for the outside client SDK: the listener of a contact's presence.
package com.jaltatia.clientservices.presence;

import com.jaltatia.clientservices.contact.Contact;

/** Told when a watched contact's presence changes. */
public interface PresenceSubscriptionListener {
    void onPresenceUpdated(Contact contact, Presence presence);
}
