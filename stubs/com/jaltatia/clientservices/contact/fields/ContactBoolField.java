// Stands in for the outside client SDK: a contact's yes/no field.
package com.jaltatia.clientservices.contact.fields;

/** One yes/no field of a contact. */
public class ContactBoolField {
    private final boolean mValue;

    public ContactBoolField(boolean value) {
        mValue = value;
    }

    public boolean getValue() {
        return mValue;
    }
}
