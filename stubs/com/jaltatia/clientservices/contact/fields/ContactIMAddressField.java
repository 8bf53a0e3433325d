// Stands in for the outside client SDK: one instant-messaging address of a contact.
package com.jaltatia.clientservices.contact.fields;

/** One instant-messaging address and its kind (WORK, HOME, MOBILE, CUSTOM or OTHER). */
public class ContactIMAddressField {
    private final String mIMAddress;
    private final String mSubType;

    public ContactIMAddressField(String imAddress, String subType) {
        mIMAddress = imAddress;
        mSubType = subType;
    }

    public String getIMAddress() {
        return mIMAddress;
    }

    public String getSubType() {
        return mSubType;
    }
}
