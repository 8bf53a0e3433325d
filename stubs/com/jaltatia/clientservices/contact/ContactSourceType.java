// Stands in for the outside client SDK: where a contact comes from.
package com.jaltatia.clientservices.contact;

/** Where a contact comes from. */
public enum ContactSourceType { LOCAL, ENTERPRISE }
