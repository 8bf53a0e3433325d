// Stands in for the outside client SDK: a team button's pickup ring type.
package com.jaltatia.clientservices.call.feature;

/** Whether a team button rings when a monitored call can be picked up. */
public enum RingType { OFF, ON }
