// Stands in for the outside client SDK: one phone number of a contact.
package com.jaltatia.clientservices.contact.fields;

/** One phone number, its kind and whether it is the default one. */
public class ContactPhoneField {
    private final String mPhoneNumber;
    private final ContactPhoneNumberType mType;
    private final boolean mDefault;

    public ContactPhoneField(String phoneNumber, ContactPhoneNumberType type, boolean isDefault) {
        mPhoneNumber = phoneNumber;
        mType = type;
        mDefault = isDefault;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public ContactPhoneNumberType getType() {
        return mType;
    }

    public boolean isDefault() {
        return mDefault;
    }
}
