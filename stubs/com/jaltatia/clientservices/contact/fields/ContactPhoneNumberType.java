// Stands in for the outside client SDK: the kind of a contact's phone number.
package com.jaltatia.clientservices.contact.fields;

/** The kind of a phone number. */
public enum ContactPhoneNumberType { WORK, HOME, MOBILE, HANDLE, FAX, PAGER, ASSISTANT, OTHER }
