// Stands in for the outside client SDK: the provider a contact's phone numbers come from.
package com.jaltatia.clientservices.contact;

/** The provider a contact's phone numbers come from. */
public enum ContactProviderSourceType { LOCAL, IPO, ENTERPRISE }
