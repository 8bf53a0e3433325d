// Stands in for the outside client SDK: where a search looks.
package com.jaltatia.clientservices.contact;

/** Where a search looks. */
public enum ContactSearchLocationType { ALL, NETWORK }
