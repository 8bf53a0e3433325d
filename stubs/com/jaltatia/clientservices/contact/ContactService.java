// Stands in for the outside client SDK: the ContactService interface, written from its callers.
package com.jaltatia.clientservices.contact;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.DataRetrievalWatcher;
import com.jaltatia.clientservices.contact.fields.ContactPhoneNumberType;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** The ContactService as the app sees it. */
public interface ContactService {
    void addListener(ContactServiceListener listener);
    void removeListener(ContactServiceListener listener);
    boolean isServiceAvailable();
    Capability getNetworkSearchContactCapability();
    Capability getFavoriteContactsCapability();
    Capability getAddContactCapability();
    void getContactGroups(DataRetrievalWatcher<ContactGroup> watcher);
    boolean isContactGroupsSupported();
    Capability getCreateContactGroupCapability();
    void createContactGroup(String name, Collection<Contact> contacts, CreateContactGroupCompletionHandler completionHandler);
    Capability getDeleteContactGroupCapability();
    void deleteContactGroup(ContactGroup contactGroup, ContactCompletionHandler completionHandler);
    long getMaxNumberOfContactGroups();
    long getMaxContactGroupNameLength();
    long getMaxNumberOfContactsPerGroup();
    Capability getNetworkSearchTerminalCapability();
    Capability getNetworkContactSearchByNameCapability();
    Capability getNetworkContactSearchByLocationCapability();
    Capability getNetworkContactSearchByDepartmentCapability();
    Capability getResolveEnterpriseContactsCapability();
    List<ContactSourceType> getOnlineContactProviderSourceTypes();
    Set<ContactPhoneNumberType> getSupportedPhoneNumberTypes();
    boolean isExtendedContactDetailsAvailable();
    boolean isExtendedContactDetailsAvailableForContact(BaseContact contact);
    void searchTerminals(DataRetrievalWatcher<Terminal> watcher, SearchTerminalsRequest request);
    void searchContacts(DataRetrievalWatcher<Contact> watcher, ContactSearchRequest request);
    void getSelfContact(GetSelfContactCompletionHandler completionHandler);
    Contact getMatchingContactForDirectoryContact(Contact directoryContact);
    ContactLimits getContactLimits();
    void getContacts(DataRetrievalWatcher<Contact> contactDataRetrievalWatcher, ContactSourceType contactSourceType);
    void resolveContacts(ResolveContactsRequest resolveContactsRequest);
    EditableContact createEditableContactFromContact(Contact contact);
    EditableContact createEditableContact();
    void addContact(EditableContact editableContact, AddContactCompletionHandler completionHandler);
    void updateContact(EditableContact editableContact, UpdateContactCompletionHandler completionHandler);
    void deleteContact(Contact contact, ContactCompletionHandler completionHandler);
    void searchContacts(DataRetrievalWatcher<Contact> watcher, String searchPattern, ContactSearchScopeType scopeType, ContactSearchLocationType locationType, int offset, int limit);
    MatchedContactsWithMatchLevel searchCachedContacts(String searchPattern, ContactSearchScopeType scopeType);
    void changeSearchContactsRequest(DataRetrievalWatcher<Contact> contactDataRetrievalWatcher, String searchPattern);
}
