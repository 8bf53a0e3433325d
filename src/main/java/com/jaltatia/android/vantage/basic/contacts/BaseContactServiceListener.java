/*
 * Implements every ContactServiceListener callback as an empty method, so a subclass can override
 * only the events it handles and silently ignore the rest.
 */
package com.jaltatia.android.vantage.basic.contacts;

import com.jaltatia.clientservices.contact.ContactError;
import com.jaltatia.clientservices.contact.ContactService;
import com.jaltatia.clientservices.contact.ContactServiceListener;
import com.jaltatia.clientservices.contact.ContactSourceType;

/**
 * Base implementation of ContactServiceListener. All other implementations should extend this one
 * and override just methods used in their own implementation.
 */
public class BaseContactServiceListener implements ContactServiceListener {
    /**
     * Unavailability, provider failures and loading failures have no default effect. A subclass
     * that must react to a lost or failed service has to override these.
     */
    @Override
    public void onContactServiceUnavailable(ContactService contactService) {

    }

    @Override
    public void onContactServiceProviderFailed(ContactService contactService, ContactSourceType contactSourceType, ContactError contactError) {

    }

    @Override
    public void onContactServiceLoadingFailed(ContactService contactService, ContactSourceType contactSourceType, boolean b, ContactError contactError) {

    }

    /**
     * Both loading callbacks receive an unnamed boolean that this base class never reads.
     */
    @Override
    public void onContactServiceLoadingComplete(ContactService contactService, ContactSourceType contactSourceType, boolean b) {

    }

    @Override
    public void onContactServiceCapabilitiesChanged() {

    }

    @Override
    public void onContactServiceAvailableProviderListChanged() {

    }

    /**
     * Availability, capability and provider-list changes are likewise ignored unless a subclass
     * overrides them.
     */
    @Override
    public void onContactServiceAvailable(ContactService contactService) {

    }

    @Override
    public void onContactGroupsLoadingFailed(ContactService contactService, ContactSourceType contactSourceType, ContactError contactError) {

    }
}
