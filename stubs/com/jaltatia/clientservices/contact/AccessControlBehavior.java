// Stands in for the outside client SDK: how a presence subscription asks the watched user for permission.
package com.jaltatia.clientservices.contact;

/** How a presence subscription asks the watched user for permission. */
public enum AccessControlBehavior { NONE }
