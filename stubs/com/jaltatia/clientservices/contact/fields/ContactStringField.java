// Stands in for the outside client SDK: a contact's text field.
package com.jaltatia.clientservices.contact.fields;

/** One text field of a contact. */
public class ContactStringField {
    private final String mValue;

    public ContactStringField(String value) {
        mValue = value == null ? "" : value;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
