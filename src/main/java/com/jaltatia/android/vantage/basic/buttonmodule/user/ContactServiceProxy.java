/*
 * Presents one stable ContactService to the app while the real service, taken from the current
 * User, can appear, change or disappear. When the user changes, every registered listener is
 * detached from the old service and attached to the new one, so a listener added once keeps
 * getting events across user switches. Capability getters return the real service's answer only
 * while isServiceAvailable is true, and otherwise fall back to getCapabilityForNoUserCase. Contact
 * lookup, search and editing calls go straight to the real service after an ensureServiceExists
 * check. Contact groups are reported as unsupported.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.DataRetrievalWatcher;
import com.jaltatia.clientservices.contact.AddContactCompletionHandler;
import com.jaltatia.clientservices.contact.BaseContact;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.ContactCompletionHandler;
import com.jaltatia.clientservices.contact.ContactGroup;
import com.jaltatia.clientservices.contact.ContactLimits;
import com.jaltatia.clientservices.contact.ContactSearchLocationType;
import com.jaltatia.clientservices.contact.ContactSearchRequest;
import com.jaltatia.clientservices.contact.ContactSearchScopeType;
import com.jaltatia.clientservices.contact.ContactService;
import com.jaltatia.clientservices.contact.ContactServiceListener;
import com.jaltatia.clientservices.contact.ContactSourceType;
import com.jaltatia.clientservices.contact.CreateContactGroupCompletionHandler;
import com.jaltatia.clientservices.contact.EditableContact;
import com.jaltatia.clientservices.contact.GetSelfContactCompletionHandler;
import com.jaltatia.clientservices.contact.MatchedContactsWithMatchLevel;
import com.jaltatia.clientservices.contact.ResolveContactsRequest;
import com.jaltatia.clientservices.contact.SearchTerminalsRequest;
import com.jaltatia.clientservices.contact.Terminal;
import com.jaltatia.clientservices.contact.UpdateContactCompletionHandler;
import com.jaltatia.clientservices.contact.fields.ContactPhoneNumberType;
import com.jaltatia.clientservices.user.User;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ContactServiceProxy extends AbstractServiceProxy<ContactService> implements VariableAvailabilityContactService {
    /**
     * Listeners that callers registered, kept apart from any service so they can be re-attached
     * when the user changes. The copy-on-write set ignores duplicate adds and lets the loops below
     * iterate while another thread adds or removes.
     */
    private final Set<ContactServiceListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    protected void onUserChanged(User user) {
        // Detaching must happen before service is reassigned, because afterwards the old service
        // reference is lost and it would keep calling these listeners.
        removeAllListenersFromService();

        // With no user there is no service, so listeners stay only in the local set until a later
        // user supplies one.
        if (user == null) {
            service = null;
        } else {
            service = user.getContactService();

            // Attaches every stored listener to the new user's service, including any added while
            // no service existed.
            addAllListenersToService();
        }
    }

    @Override
    public void addListener(ContactServiceListener listener) {
        // Stored even when no service exists yet, so addAllListenersToService can attach it once a
        // user is set.
        listeners.add(listener);
        if (isServiceInstantiated()) {
            service.addListener(listener);
        }
    }

    @Override
    public void removeListener(ContactServiceListener listener) {
        // Removed from the set first so a later user change does not re-attach it.
        listeners.remove(listener);
        if (isServiceInstantiated()) {
            service.removeListener(listener);
        }
    }

    @Override
    public boolean isServiceAvailable() {
        // True only when isServiceInstantiated passes and either the service reports itself
        // available or LOCAL is among its online contact sources. For example, a service that
        // reports unavailable but has sources [LOCAL] still counts as available, while a null or
        // empty source list leaves the answer to service.isServiceAvailable(). Because &&
        // short-circuits, the helper never runs without a service.
        return isServiceInstantiated() && (service.isServiceAvailable() || isLocalContactServiceAvailable());
    }

    /**
     * Reads service directly, so it depends on the caller having checked isServiceInstantiated
     * first; the null check keeps a missing list from throwing.
     */
    private boolean isLocalContactServiceAvailable() {
        List<ContactSourceType> onlineContactProviderSourceTypes = service.getOnlineContactProviderSourceTypes();
        return onlineContactProviderSourceTypes != null
                && !onlineContactProviderSourceTypes.isEmpty()
                && onlineContactProviderSourceTypes.contains(ContactSourceType.LOCAL);
    }

    @Override
    public Capability getNetworkSearchContactCapability() {
        // Each capability getter asks the real service only while isServiceAvailable is true and
        // otherwise returns getCapabilityForNoUserCase, so these getters never reach a missing
        // service.
        return isServiceAvailable() ? service.getNetworkSearchContactCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public final Capability getFavoriteContactsCapability() {
        // Declared final, so a subclass cannot override this getter, unlike the other capability
        // getters.
        return isServiceAvailable() ? service.getFavoriteContactsCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public Capability getAddContactCapability() {
        return isServiceAvailable() ? service.getAddContactCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public void getContactGroups(DataRetrievalWatcher<ContactGroup> watcher) {
    }

    @Override
    public boolean isContactGroupsSupported() {
        // Reports contact groups as unsupported, whatever the user or service state.
        return false;
    }

    @Override
    public Capability getCreateContactGroupCapability() {
        return null;
    }

    @Override
    public void createContactGroup(String name, Collection<Contact> contacts, CreateContactGroupCompletionHandler completionHandler) {
    }

    @Override
    public Capability getDeleteContactGroupCapability() {
        return null;
    }

    @Override
    public void deleteContactGroup(ContactGroup contactGroup, ContactCompletionHandler completionHandler) {
    }

    @Override
    public long getMaxNumberOfContactGroups() {
        return 0;
    }

    @Override
    public long getMaxContactGroupNameLength() {
        return 0;
    }

    @Override
    public long getMaxNumberOfContactsPerGroup() {
        return 0;
    }

    @Override
    public Capability getNetworkSearchTerminalCapability() {
        return isServiceAvailable() ? service.getNetworkSearchTerminalCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public Capability getNetworkContactSearchByNameCapability() {
        return isServiceAvailable() ? service.getNetworkContactSearchByNameCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public Capability getNetworkContactSearchByLocationCapability() {
        return isServiceAvailable() ? service.getNetworkContactSearchByLocationCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public Capability getNetworkContactSearchByDepartmentCapability() {
        return isServiceAvailable() ? service.getNetworkContactSearchByDepartmentCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public Capability getResolveEnterpriseContactsCapability() {
        return isServiceAvailable() ? service.getResolveEnterpriseContactsCapability() : getCapabilityForNoUserCase();
    }

    @Override
    public List<ContactSourceType> getOnlineContactProviderSourceTypes() {
        // Unlike the capability getters, the delegating methods from here on check only that a
        // service exists, through ensureServiceExists, not that it is available. They pass their
        // arguments and results through unchanged.
        ensureServiceExists();
        return service.getOnlineContactProviderSourceTypes();
    }

    @Override
    public Set<ContactPhoneNumberType> getSupportedPhoneNumberTypes() {
        ensureServiceExists();
        return service.getSupportedPhoneNumberTypes();
    }

    @Override
    public boolean isExtendedContactDetailsAvailable() {
        ensureServiceExists();
        return service.isExtendedContactDetailsAvailable();
    }

    @Override
    public boolean isExtendedContactDetailsAvailableForContact(BaseContact contact) {
        ensureServiceExists();
        return service.isExtendedContactDetailsAvailableForContact(contact);
    }

    @Override
    public void searchTerminals(DataRetrievalWatcher<Terminal> watcher, SearchTerminalsRequest request) {
        ensureServiceExists();
        service.searchTerminals(watcher, request);
    }

    @Override
    public void searchContacts(DataRetrievalWatcher<Contact> watcher, ContactSearchRequest request) {
        ensureServiceExists();
        service.searchContacts(watcher, request);
    }

    @Override
    public void getSelfContact(GetSelfContactCompletionHandler completionHandler) {
        ensureServiceExists();
        service.getSelfContact(completionHandler);
    }

    @Override
    public Contact getMatchingContactForDirectoryContact(Contact directoryContact) {
        ensureServiceExists();
        return service.getMatchingContactForDirectoryContact(directoryContact);
    }

    @Override
    public ContactLimits getContactLimits() {
        // Returns null, not a fallback object, when the service is unavailable, so callers must
        // handle null limits.
        return isServiceAvailable() ? service.getContactLimits() : null;
    }

    @Override
    public void getContacts(DataRetrievalWatcher<Contact> contactDataRetrievalWatcher, ContactSourceType contactSourceType) {
        ensureServiceExists();
        service.getContacts(contactDataRetrievalWatcher, contactSourceType);
    }

    @Override
    public void resolveContacts(ResolveContactsRequest resolveContactsRequest) {
        ensureServiceExists();
        service.resolveContacts(resolveContactsRequest);
    }

    @Override
    public EditableContact createEditableContactFromContact(Contact contact) {
        ensureServiceExists();
        return service.createEditableContactFromContact(contact);
    }

    @Override
    public EditableContact createEditableContact() {
        ensureServiceExists();
        return service.createEditableContact();
    }

    @Override
    public void addContact(EditableContact editableContact, AddContactCompletionHandler completionHandler) {
        ensureServiceExists();
        service.addContact(editableContact, completionHandler);
    }

    @Override
    public void updateContact(EditableContact editableContact, UpdateContactCompletionHandler completionHandler) {
        ensureServiceExists();
        service.updateContact(editableContact, completionHandler);
    }

    @Override
    public void deleteContact(Contact contact, ContactCompletionHandler completionHandler) {
        ensureServiceExists();
        service.deleteContact(contact, completionHandler);
    }

    @Override
    public void searchContacts(DataRetrievalWatcher<Contact> watcher, String searchPattern, ContactSearchScopeType scopeType, ContactSearchLocationType locationType, int offset, int limit) {
        // The offset and limit go to the service as given, with no range check here.
        ensureServiceExists();
        service.searchContacts(watcher, searchPattern, scopeType, locationType, offset, limit);
    }

    @Override
    public MatchedContactsWithMatchLevel searchCachedContacts(String searchPattern, ContactSearchScopeType scopeType) {
        ensureServiceExists();
        return service.searchCachedContacts(searchPattern, scopeType);
    }

    @Deprecated
    @Override
    public void changeSearchContactsRequest(DataRetrievalWatcher<Contact> contactDataRetrievalWatcher, String searchPattern) {
        // Always throws UnsupportedOperationException, whatever the arguments or user state.
        throw new UnsupportedOperationException();
    }

    private void removeAllListenersFromService() {
        // Does nothing when no service exists, since there is nothing to detach from; the
        // listeners stay in the set either way.
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (ContactServiceListener listener : listeners) {
                service.removeListener(listener);
            }
        }
    }

    private void addAllListenersToService() {
        // Called only from onUserChanged, right after service is set to the new user's service.
        // The set is left intact so the same listeners can move again on the next change.
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (ContactServiceListener listener : listeners) {
                service.addListener(listener);
            }
        }
    }
}
