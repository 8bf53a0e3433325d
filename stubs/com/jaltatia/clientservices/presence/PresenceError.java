// Stands in for the outside client SDK: the reason a presence request failed.
package com.jaltatia.clientservices.presence;

/** Why a presence request failed. */
public enum PresenceError { SERVICE_UNAVAILABLE, NOT_SUBSCRIBED }
