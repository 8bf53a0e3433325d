// Stands in for the outside client SDK: a subscription to a list of presences.
package com.jaltatia.clientservices.presence;

/** A subscription to the presence of a list of contacts. */
public class PresenceListSubscription {
}
