// Stands in for the outside client SDK: a contact's e-mail addresses.
package com.jaltatia.clientservices.contact.fields;

import java.util.List;

/** A contact's e-mail addresses. */
public class ContactEmailAddressFieldList {
    private final List<ContactEmailAddressField> mValues;

    public ContactEmailAddressFieldList(List<ContactEmailAddressField> values) {
        mValues = values;
    }

    public List<ContactEmailAddressField> getValues() {
        return mValues;
    }
}
