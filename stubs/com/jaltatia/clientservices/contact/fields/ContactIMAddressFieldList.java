// Stands in for the outside client SDK: a contact's instant-messaging addresses.
package com.jaltatia.clientservices.contact.fields;

import java.util.List;

/** A contact's instant-messaging addresses. */
public class ContactIMAddressFieldList {
    private final List<ContactIMAddressField> mValues;

    public ContactIMAddressFieldList(List<ContactIMAddressField> values) {
        mValues = values;
    }

    public List<ContactIMAddressField> getValues() {
        return mValues;
    }
}
