// Stands in for the outside client SDK: the contact service's listener, written from its implementors.
package com.jaltatia.clientservices.contact;

/** Told of contact service availability and loading. */
public interface ContactServiceListener {
    void onContactServiceAvailable(ContactService contactService);
    void onContactServiceUnavailable(ContactService contactService);
    void onContactServiceProviderFailed(ContactService contactService, ContactSourceType sourceType, ContactError error);
    void onContactServiceLoadingFailed(ContactService contactService, ContactSourceType sourceType, boolean done, ContactError error);
    void onContactServiceLoadingComplete(ContactService contactService, ContactSourceType sourceType, boolean done);
    void onContactServiceCapabilitiesChanged();
    void onContactServiceAvailableProviderListChanged();
    void onContactGroupsLoadingFailed(ContactService contactService, ContactSourceType sourceType, ContactError error);
}
