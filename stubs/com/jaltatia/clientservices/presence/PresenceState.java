// Stands in for the outside client SDK: the presence states.
package com.jaltatia.clientservices.presence;

/** A user's presence; UNSPECIFIED as the manual state means automatic mode. */
public enum PresenceState { UNKNOWN, UNSPECIFIED, AVAILABLE, ON_A_CALL, BUSY, AWAY, DO_NOT_DISTURB, OUT_OF_OFFICE, OFFLINE }
