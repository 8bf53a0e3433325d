// Stands in for the outside client SDK: the kind of a contact's e-mail address.
package com.jaltatia.clientservices.contact.fields;

/** The kind of an e-mail address; CUSTOM ones carry a label. */
public enum ContactEmailAddressType { HOME, WORK, MOBILE, CUSTOM, OTHER }
