// Stands in for the outside client SDK: the list of watchers allowed to see the user's presence.
package com.jaltatia.clientservices.presence;

/** The watchers allowed or denied to see the user's presence. */
public class PresenceAccessControlList {
}
