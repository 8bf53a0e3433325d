// Stands in for the outside client SDK: the common base of contacts.
package com.jaltatia.clientservices.contact;

/** The common base of contacts. */
public class BaseContact {
}
