// Stands in for the outside client SDK: the contact service, kept in memory for one user.
package com.jaltatia.clientservices.contact;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;
import com.jaltatia.clientservices.common.DataCollectionChangeType;
import com.jaltatia.clientservices.common.DataRetrievalSearchFailException;
import com.jaltatia.clientservices.common.DataRetrievalWatcher;
import com.jaltatia.clientservices.common.SearchFailureReason;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressField;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressType;
import com.jaltatia.clientservices.contact.fields.ContactIMAddressField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneNumberType;
import com.jaltatia.clientservices.user.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The contact service of one user: searches and resolves against the enterprise directory and
 * keeps the user's own contacts. The server's data comes from stubs/data/contacts.txt (read from the
 * working directory), further directory entries and the user's own entry through {@link #addDirectoryEntry}
 * and {@link #setSelfContact}. Callbacks come on the main looper.
 */
public class LocalContactService implements ContactService {
    private static final String TAG = "LocalContactService";
    private static final String CONTACTS_FILE = "stubs/data/contacts.txt";
    /** How long the directory server takes to answer a search. */
    private static final long SEARCH_TIME_MS = 300;

    final User mUser;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ContactServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<Contact> mDirectory = new CopyOnWriteArrayList<>();
    private final List<Contact> mContacts = new CopyOnWriteArrayList<>();
    /** Watchers handed to getContacts: they hear of every later change of the user's contacts. */
    private final List<DataRetrievalWatcher<Contact>> mContactsWatchers = new CopyOnWriteArrayList<>();
    private Contact mSelfContact;
    private volatile boolean mServiceAvailable = true;

    public LocalContactService(User user) {
        mUser = user;
        loadContacts(new File(CONTACTS_FILE));
    }

    /**
     * Reads the server's entries: "contact" lines become the user's contacts and directory entries,
     * "directory" lines directory entries, and the "self" line whose default number is the user's
     * extension the user's own entry.
     */
    private void loadContacts(File file) {
        if (!file.isFile()) {
            Log.w(TAG, "No contacts file " + file.getAbsolutePath());
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s*\\|\\s*");
                if (fields.length < 2 || fields[0].startsWith("#")) {
                    continue;
                }
                EditableContact entry = parseEntry(fields);
                String kind = fields[0];
                if ("contact".equals(kind)) {
                    addDirectoryEntry(entry);
                    mContacts.add(new Contact(entry, ContactProviderSourceType.ENTERPRISE, this));
                } else if ("self".equals(kind) && !entry.mPhones.isEmpty()
                        && entry.mPhones.get(0).getPhoneNumber().equals(mUser.getUserId().split("@")[0])) {
                    setSelfContact(entry);
                } else {
                    addDirectoryEntry(entry);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot read " + file + ": " + e);
        }
    }

    /** Builds an entry from name=value fields (after the kind at index 0). */
    private static EditableContact parseEntry(String[] fields) {
        EditableContact entry = new EditableContact();
        String display = null;
        for (int i = 1; i < fields.length; i++) {
            int eq = fields[i].indexOf('=');
            String name = fields[i].substring(0, eq);
            String value = fields[i].substring(eq + 1);
            int colon = value.indexOf(':');
            String type = colon < 0 ? "OTHER" : value.substring(0, colon);
            String address = value.substring(colon + 1);
            switch (name) {
                case "first": entry.mFirstName = value; break;
                case "last": entry.mLastName = value; break;
                case "display": display = value; break;
                case "title": entry.mTitle = value; break;
                case "company": entry.mCompany = value; break;
                case "department": entry.mDepartment = value; break;
                case "location": entry.mLocation = value; break;
                case "city": entry.mCity = value; break;
                case "favorite": entry.mFavorite = "1".equals(value); break;
                case "phone":
                    entry.addPhoneNumber(address, ContactPhoneNumberType.valueOf(type), entry.mPhones.isEmpty());
                    break;
                case "email": entry.addEmailAddress(address, ContactEmailAddressType.valueOf(type), ""); break;
                case "im": entry.addIMAddress(address, type); break;
                default: Log.w(TAG, "Unknown contact field " + name);
            }
        }
        entry.mDisplayName = display != null ? display : (entry.mFirstName + " " + entry.mLastName).trim();
        return entry;
    }

    /** Far side: adds an entry to the enterprise directory and returns it. */
    public Contact addDirectoryEntry(EditableContact entry) {
        Contact contact = new Contact(new EditableContact(entry, null), ContactProviderSourceType.ENTERPRISE, this);
        mDirectory.add(contact);
        return contact;
    }

    /** Far side: sets the directory entry of the signed-in user, which getSelfContact returns. */
    public Contact setSelfContact(EditableContact entry) {
        mSelfContact = addDirectoryEntry(entry);
        return mSelfContact;
    }

    /** Far side: the contact server goes up or down; the listeners are told. */
    public void setServiceAvailable(boolean available) {
        mServiceAvailable = available;
        post(() -> {
            for (ContactServiceListener listener : mListeners) {
                if (available) {
                    listener.onContactServiceAvailable(this);
                } else {
                    listener.onContactServiceUnavailable(this);
                }
            }
        });
    }

    void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    @Override
    public void addListener(ContactServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            // A new listener hears at once that the service is up.
            if (mServiceAvailable) {
                post(() -> listener.onContactServiceAvailable(this));
            }
        }
    }

    @Override
    public void removeListener(ContactServiceListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean isServiceAvailable() {
        return mServiceAvailable;
    }

    @Override
    public Capability getNetworkSearchContactCapability() {
        return new Capability();
    }

    @Override
    public Capability getFavoriteContactsCapability() {
        return new Capability();
    }

    @Override
    public Capability getAddContactCapability() {
        return new Capability();
    }

    /** Contact groups are not kept: the retrieval completes empty. */
    @Override
    public void getContactGroups(DataRetrievalWatcher<ContactGroup> watcher) {
        watcher.restart();
        watcher.reportCompleted();
    }

    @Override
    public boolean isContactGroupsSupported() {
        return false;
    }

    @Override
    public Capability getCreateContactGroupCapability() {
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    @Override
    public void createContactGroup(String name, Collection<Contact> contacts, CreateContactGroupCompletionHandler completionHandler) {
        post(() -> completionHandler.onError(new ContactException(ContactError.NOT_SUPPORTED)));
    }

    @Override
    public Capability getDeleteContactGroupCapability() {
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    @Override
    public void deleteContactGroup(ContactGroup contactGroup, ContactCompletionHandler completionHandler) {
        post(() -> completionHandler.onError(new ContactException(ContactError.NOT_SUPPORTED)));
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
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    @Override
    public Capability getNetworkContactSearchByNameCapability() {
        return new Capability();
    }

    @Override
    public Capability getNetworkContactSearchByLocationCapability() {
        return new Capability();
    }

    @Override
    public Capability getNetworkContactSearchByDepartmentCapability() {
        return new Capability();
    }

    @Override
    public Capability getResolveEnterpriseContactsCapability() {
        return new Capability();
    }

    @Override
    public List<ContactSourceType> getOnlineContactProviderSourceTypes() {
        return Collections.singletonList(ContactSourceType.ENTERPRISE);
    }

    @Override
    public Set<ContactPhoneNumberType> getSupportedPhoneNumberTypes() {
        return EnumSet.allOf(ContactPhoneNumberType.class);
    }

    @Override
    public boolean isExtendedContactDetailsAvailable() {
        return true;
    }

    @Override
    public boolean isExtendedContactDetailsAvailableForContact(BaseContact contact) {
        return contact instanceof Contact;
    }

    /** Terminal search is not offered (see its capability): the retrieval completes empty. */
    @Override
    public void searchTerminals(DataRetrievalWatcher<Terminal> watcher, SearchTerminalsRequest request) {
        watcher.restart();
        watcher.reportCompleted();
    }

    /** A request object carries no search term in this stand-in: the search fails. */
    @Override
    public void searchContacts(DataRetrievalWatcher<Contact> watcher, ContactSearchRequest request) {
        watcher.restart();
        watcher.reportFailed(new DataRetrievalSearchFailException(SearchFailureReason.INVALID_SEARCH_TERM));
    }

    @Override
    public void getSelfContact(GetSelfContactCompletionHandler completionHandler) {
        post(() -> {
            if (mSelfContact == null) {
                completionHandler.onError(new ContactException(ContactError.NOT_FOUND));
            } else {
                completionHandler.onSuccess(mSelfContact);
            }
        });
    }

    /** Returns the user's own contact with the same matching address, or null. */
    @Override
    public Contact getMatchingContactForDirectoryContact(Contact directoryContact) {
        String address = directoryContact.getUniqueAddressForMatching();
        for (Contact contact : mContacts) {
            if (!address.isEmpty() && address.equalsIgnoreCase(contact.getUniqueAddressForMatching())) {
                return contact;
            }
        }
        return null;
    }

    @Override
    public ContactLimits getContactLimits() {
        return new ContactLimits();
    }

    /**
     * Delivers the user's contacts (ENTERPRISE; there are no LOCAL ones here) to the watcher, and
     * keeps telling it of later additions, changes and deletions.
     */
    @Override
    public void getContacts(DataRetrievalWatcher<Contact> watcher, ContactSourceType contactSourceType) {
        watcher.restart();
        clear(watcher);
        if (contactSourceType == ContactSourceType.ENTERPRISE) {
            if (!mContacts.isEmpty()) {
                watcher.reportChange(DataCollectionChangeType.ITEMS_ADDED, new ArrayList<>(mContacts));
            }
            if (!mContactsWatchers.contains(watcher)) {
                mContactsWatchers.add(watcher);
            }
        }
        watcher.reportCompleted();
    }

    /** Each pair's value is looked up by number or handle in the directory; matches go to its watcher. */
    @Override
    public void resolveContacts(ResolveContactsRequest request) {
        for (Pair<DataRetrievalWatcher, String> pair : request.mWatcherAndValue) {
            @SuppressWarnings("unchecked")
            DataRetrievalWatcher<Contact> watcher = pair.first;
            String value = pair.second == null ? "" : pair.second;
            List<Contact> matches = new ArrayList<>();
            for (Contact contact : searchable(request.mLocation)) {
                if (request.mScope == ResolveContactsScopeType.NUMBER ? hasNumber(contact, value) : hasHandle(contact, value)) {
                    matches.add(contact);
                }
            }
            Log.d(TAG, "resolveContacts: " + value + " => " + matches.size());
            deliver(watcher, matches);
        }
    }

    @Override
    public EditableContact createEditableContactFromContact(Contact contact) {
        return new EditableContact(contact);
    }

    @Override
    public EditableContact createEditableContact() {
        return new EditableContact();
    }

    @Override
    public void addContact(EditableContact editableContact, AddContactCompletionHandler completionHandler) {
        Contact contact = new Contact(new EditableContact(editableContact, null), ContactProviderSourceType.ENTERPRISE, this);
        mContacts.add(contact);
        notifyContactsChanged(DataCollectionChangeType.ITEMS_ADDED, contact);
        post(() -> completionHandler.onSuccess(contact));
    }

    @Override
    public void updateContact(EditableContact editableContact, UpdateContactCompletionHandler completionHandler) {
        Contact contact = editableContact.mOriginal;
        if (contact == null || !mContacts.contains(contact)) {
            post(() -> completionHandler.onError(new ContactException(ContactError.NOT_FOUND)));
            return;
        }
        contact.mFields = new EditableContact(editableContact, contact);
        notifyContactsChanged(DataCollectionChangeType.ITEMS_UPDATED, contact);
        post(() -> completionHandler.onSuccess(contact));
    }

    @Override
    public void deleteContact(Contact contact, ContactCompletionHandler completionHandler) {
        if (!mContacts.remove(contact)) {
            post(() -> completionHandler.onError(new ContactException(ContactError.NOT_FOUND)));
            return;
        }
        notifyContactsChanged(DataCollectionChangeType.ITEMS_DELETED, contact);
        post(completionHandler::onSuccess);
    }

    /**
     * Searches names, job fields, numbers and addresses for the pattern (case-insensitive) and
     * delivers up to {@code limit} matches, exact number or address matches first. NETWORK searches the directory, ALL also the user's
     * contacts.
     */
    @Override
    public void searchContacts(DataRetrievalWatcher<Contact> watcher, String searchPattern, ContactSearchScopeType scopeType,
                               ContactSearchLocationType locationType, int offset, int limit) {
        String pattern = searchPattern == null ? "" : searchPattern.trim().toLowerCase(Locale.ROOT);
        if (!mServiceAvailable || pattern.isEmpty()) {
            watcher.restart();
            watcher.reportFailed(new DataRetrievalSearchFailException(mServiceAvailable
                    ? SearchFailureReason.INVALID_SEARCH_TERM : SearchFailureReason.SERVICE_UNAVAILABLE));
            return;
        }
        // Exact number or address matches come first, then the partial ones.
        List<Contact> exact = new ArrayList<>();
        List<Contact> partial = new ArrayList<>();
        for (Contact contact : searchable(locationType)) {
            if (hasNumber(contact, pattern) || hasHandle(contact, pattern)) {
                exact.add(contact);
            } else if (matchesPattern(contact, pattern)) {
                partial.add(contact);
            }
        }
        exact.addAll(partial);
        List<Contact> matches = new ArrayList<>(exact.subList(0, Math.min(Math.max(limit, 0), exact.size())));
        Log.d(TAG, "searchContacts: " + searchPattern + " => " + matches.size());
        mHandler.postDelayed(() -> deliver(watcher, matches), SEARCH_TIME_MS);
    }

    /** Cached contacts are the user's own contacts: returns those matching the pattern. */
    @Override
    public MatchedContactsWithMatchLevel searchCachedContacts(String searchPattern, ContactSearchScopeType scopeType) {
        String pattern = searchPattern == null ? "" : searchPattern.trim().toLowerCase(Locale.ROOT);
        List<Contact> matches = new ArrayList<>();
        for (Contact contact : mContacts) {
            if (!pattern.isEmpty() && matchesPattern(contact, pattern)) {
                matches.add(contact);
            }
        }
        return new MatchedContactsWithMatchLevel(matches);
    }

    /** Runs the search again on the same watcher with the new pattern, over the directory. */
    @Override
    public void changeSearchContactsRequest(DataRetrievalWatcher<Contact> contactDataRetrievalWatcher, String searchPattern) {
        searchContacts(contactDataRetrievalWatcher, searchPattern, ContactSearchScopeType.ALL,
                ContactSearchLocationType.NETWORK, 0, Integer.MAX_VALUE);
    }

    private List<Contact> searchable(ContactSearchLocationType location) {
        List<Contact> contacts = new ArrayList<>(mDirectory);
        if (location == ContactSearchLocationType.ALL) {
            contacts.addAll(mContacts);
        }
        return contacts;
    }

    /** Starts a new retrieval on the watcher: old results are cleared, the matches added, then completion. */
    private void deliver(DataRetrievalWatcher<Contact> watcher, List<Contact> matches) {
        watcher.restart();
        clear(watcher);
        if (!matches.isEmpty()) {
            watcher.reportChange(DataCollectionChangeType.ITEMS_ADDED, matches);
        }
        watcher.reportCompleted();
    }

    private void clear(DataRetrievalWatcher<Contact> watcher) {
        List<Contact> old = watcher.getSnapshot();
        if (!old.isEmpty()) {
            watcher.reportChange(DataCollectionChangeType.COLLECTION_CLEARED, old);
        }
    }

    private void notifyContactsChanged(DataCollectionChangeType changeType, Contact contact) {
        for (DataRetrievalWatcher<Contact> watcher : mContactsWatchers) {
            watcher.reportChange(changeType, Collections.singletonList(contact));
        }
    }

    private static boolean matchesPattern(Contact contact, String pattern) {
        EditableContact f = contact.mFields;
        List<String> values = new ArrayList<>(Arrays.asList(f.mFirstName, f.mLastName, f.mDisplayName,
                f.mFirstName + " " + f.mLastName, f.mTitle, f.mCompany, f.mDepartment, f.mLocation, f.mCity));
        for (ContactPhoneField phone : f.mPhones) {
            values.add(phone.getPhoneNumber());
        }
        for (ContactEmailAddressField email : f.mEmails) {
            values.add(email.getAddress());
        }
        for (ContactIMAddressField im : f.mIMAddresses) {
            values.add(im.getIMAddress());
        }
        for (String value : values) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /** True if one of the contact's numbers equals the value, comparing digits only. */
    private static boolean hasNumber(Contact contact, String value) {
        String digits = value.replaceAll("[^0-9*#]", "");
        for (ContactPhoneField phone : contact.mFields.mPhones) {
            String number = phone.getPhoneNumber() == null ? "" : phone.getPhoneNumber().replaceAll("[^0-9*#]", "");
            if (!digits.isEmpty() && digits.equals(number)) {
                return true;
            }
        }
        return false;
    }

    /** True if the value is one of the contact's IM or e-mail addresses or its matching address. */
    private static boolean hasHandle(Contact contact, String value) {
        if (value.isEmpty()) {
            return false;
        }
        for (ContactIMAddressField im : contact.mFields.mIMAddresses) {
            if (value.equalsIgnoreCase(im.getIMAddress())) {
                return true;
            }
        }
        for (ContactEmailAddressField email : contact.mFields.mEmails) {
            if (value.equalsIgnoreCase(email.getAddress())) {
                return true;
            }
        }
        return value.equalsIgnoreCase(contact.getUniqueAddressForMatching());
    }
}
