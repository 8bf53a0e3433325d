// Stands in for the outside client SDK: a contact's phone numbers.
package com.jaltatia.clientservices.contact.fields;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.contact.ContactProviderSourceType;

import java.util.List;

/** A contact's phone numbers, the provider they come from and whether they may be changed. */
public class ContactPhoneFieldList {
    private final List<ContactPhoneField> mValues;
    private final ContactProviderSourceType mSourceType;
    private final Capability mCapability;

    public ContactPhoneFieldList(List<ContactPhoneField> values, ContactProviderSourceType sourceType, Capability capability) {
        mValues = values;
        mSourceType = sourceType;
        mCapability = capability;
    }

    public List<ContactPhoneField> getValues() {
        return mValues;
    }

    public ContactProviderSourceType getContactProviderSourceType() {
        return mSourceType;
    }

    public Capability getCapability() {
        return mCapability;
    }
}
