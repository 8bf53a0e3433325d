// Stands in for the outside client SDK: one e-mail address of a contact.
package com.jaltatia.clientservices.contact.fields;

/** One e-mail address, its kind and its custom label. */
public class ContactEmailAddressField {
    private final String mAddress;
    private final ContactEmailAddressType mType;
    private final String mLabel;

    public ContactEmailAddressField(String address, ContactEmailAddressType type, String label) {
        mAddress = address;
        mType = type;
        mLabel = label == null ? "" : label;
    }

    public String getAddress() {
        return mAddress;
    }

    public ContactEmailAddressType getType() {
        return mType;
    }

    public String getLabel() {
        return mLabel;
    }
}
