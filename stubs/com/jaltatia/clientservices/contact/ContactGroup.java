// Stands in for the outside client SDK: a contact-service type the app only passes through.
package com.jaltatia.clientservices.contact;

/** Passed through by the app; this stand-in gives it no members. */
public class ContactGroup {
}
