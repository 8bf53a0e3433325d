/*
 * Maps phone extensions to directory contacts and fans their presence out to listeners.
 * observePresence fills a FIFO queue, and startNewSearch takes its head, first trying the cached
 * enterprise contact list and otherwise issuing one remote search. That search's result arrives in
 * onRetrievalCompleted or onRetrievalFailed, and each of these starts the next search. Found
 * contacts are kept in two mirror maps, and unfound extensions go to missingContacts so a
 * collection change from contactsWatcher can queue them again. onPresenceUpdated maps the contact
 * back to its extension and sends the chosen state to every listener.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityContactService;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityPresenceService;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.utilities.CallStateUtils;
import com.jaltatia.clientservices.common.DataCollectionChangeType;
import com.jaltatia.clientservices.common.DataRetrievalWatcher;
import com.jaltatia.clientservices.common.DataRetrievalWatcherListener;
import com.jaltatia.clientservices.contact.AccessControlBehavior;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.ContactSearchLocationType;
import com.jaltatia.clientservices.contact.ContactSearchScopeType;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceCompletionHandler;
import com.jaltatia.clientservices.presence.PresenceException;
import com.jaltatia.clientservices.presence.PresenceService;
import com.jaltatia.clientservices.presence.PresenceServiceListener;
import com.jaltatia.clientservices.presence.PresenceState;
import com.jaltatia.clientservices.presence.PresenceSubscriptionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Presence manager. It looks up contacts for the requested extensions one at a time,
 * starts observing their presence and notifies registered listeners about presence changes.
 */
public class PresenceManager implements PresenceManagerInterface, DataRetrievalWatcherListener<Contact>,
        PresenceSubscriptionListener, PresenceServiceListener {

    private static final String TAG = "PresenceManagerButtonModule";
    /**
     * Created lazily by the synchronized getInstance. The constructor reads both services from
     * UserController, so that controller must be ready before the first call.
     */
    private static volatile PresenceManager sInstance;
    private final Set<PresenceChangeListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * observedContacts and invertedObservedContacts mirror each other and are written together
     * only in startObservingContactPresence. The first serves onPresenceUpdated; the second serves
     * getPresence and re-queuing.
     */
    private final Map<Contact, String> observedContacts = new HashMap<>();
    private final Map<String, Contact> invertedObservedContacts = new HashMap<>();
    /**
     * Extensions whose remote search completed with no result; an entry is removed when a later
     * search finds it.
     */
    private final Set<String> missingContacts = new HashSet<>();
    /**
     * Pending extensions in FIFO order: appended at the tail and taken from index 0 by
     * startNewSearch.
     */
    private final List<String> searchQueue = new ArrayList<>();
    private final VariableAvailabilityContactService contactService
            = UserController.getInstance().getContactService();
    private final VariableAvailabilityPresenceService presenceService
            = UserController.getInstance().getPresenceService();
    private final DataRetrievalWatcher<Contact> dataRetrievalWatcher;
    private final DataRetrievalWatcher<Contact> contactsWatcher;
    private final EnterpriseContactsRepository mEnterpriseContactsRepository;
    /**
     * Extension whose remote search is in flight, or null when idle. While it is set,
     * startNewSearch returns at once, so at most one remote search runs.
     */
    private String searchingExtension;

    private PresenceManager() {
        // Registering here lets onPresenceServiceAvailable restart a queue that observePresence
        // could not start.
        presenceService.addListener(this);
        dataRetrievalWatcher = new DataRetrievalWatcher<>();
        contactsWatcher = new DataRetrievalWatcher<>();
        // Only the search watcher reports to this instance; contactsWatcher gets the anonymous
        // listener below.
        dataRetrievalWatcher.addListener(this);
        mEnterpriseContactsRepository = EnterpriseContactsRepository.getInstance();
        // On every contacts collection change, queue all known and missing extensions for a new search.
        contactsWatcher.addListener(new DataRetrievalWatcherListener<Contact>() {
            @Override
            public void onRetrievalProgress(DataRetrievalWatcher<Contact> dataRetrievalWatcher, boolean b,
                                            int i, int i1) {
            }

            @Override
            public void onRetrievalCompleted(DataRetrievalWatcher<Contact> dataRetrievalWatcher) {

            }

            @Override
            public void onRetrievalFailed(DataRetrievalWatcher<Contact> dataRetrievalWatcher, Exception e) {

            }

            @Override
            public void onCollectionChanged(DataRetrievalWatcher<Contact> dataRetrievalWatcher,
                                            DataCollectionChangeType dataCollectionChangeType,
                                            List<Contact> list) {
                Log.e(TAG, "onCollectionChanged: new data, new search");
                List<String> tempList = new ArrayList<>(invertedObservedContacts.keySet());
                tempList.addAll(missingContacts);
                // No search is started here. The queued entries wait for the next startNewSearch
                // call, which comes from observePresence, a finished search or the presence
                // service becoming available.
                searchQueue.addAll(tempList);
            }
        });
    }

    /**
     * The whole method is synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static PresenceManagerInterface getInstance() {
        if (sInstance == null) {
            sInstance = new PresenceManager();
        }
        return sInstance;
    }

    @Override
    public void onRetrievalProgress(DataRetrievalWatcher<Contact> watcher, boolean b,
                                    int i, int i1) {
        // not interesting, progress of query contact
    }

    @Override
    public void onRetrievalCompleted(DataRetrievalWatcher<Contact> watcher) {
        Log.d(TAG, "onRetrievalCompleted: ");
        Log.d(TAG, "onRetrievalCompleted: request id = " + watcher.getRequestId());
        Log.d(TAG,
                "onRetrievalCompleted: =============================================================");
        // Acts only when the finished watcher is complete and carries the same request id as
        // dataRetrievalWatcher, the watcher startNewSearch passes to searchContacts.
        if (watcher.isCompleted() && watcher.getRequestId() == dataRetrievalWatcher
                .getRequestId()) {
            List<Contact> result = watcher.getSnapshot();
            // Only the first contact of the snapshot is used.
            if (result.size() > 0) {
                Log.d(TAG, "onRetrievalCompleted: founded Contact: \n" + result.get(0).getPhoneNumbers().getValues());
                // Returning here skips startNewSearch, so the queue stays paused until another
                // trigger calls it.
                if (searchingExtension == null) {
                    Log.e(TAG, "onRetrievalCompleted: There is no searched extension! ");
                    return;
                }
                Log.d(TAG, "onRetrievalCompleted: " + searchingExtension + " founded");
                missingContacts.remove(searchingExtension);
                Contact contact = result.get(0);
                Log.d(TAG, "onRetrievalCompleted: Contact: \n" + contact.getPhoneNumbers().getValues());
                startObservingContactPresence(searchingExtension, contact);
                searchingExtension = null;
            } else {
                // An empty result moves the extension into missingContacts so a later collection
                // change can queue it again. searchingExtension is cleared first, because
                // startNewSearch refuses to run while it is set.
                String extension = searchingExtension;
                missingContacts.add(extension);
                Log.d(TAG, "onRetrievalCompleted: " + extension + " not found");
                searchingExtension = null;
            }
            // Both branches end here, chaining to the next queued extension.
            startNewSearch();
            Log.d(TAG,
                    "onRetrievalCompleted: =============================================================");
        } else if (watcher.getRequestId() == contactsWatcher.getRequestId()) {
            Log.d(TAG, "onRetrievalCompleted: Contact Watcher " + (watcher.isCompleted() ? "" :
                    "not ") + "completed");
        }
    }

    @Override
    public void onRetrievalFailed(DataRetrievalWatcher<Contact> watcher, Exception e) {
        // Logged, then the search moves on to the next queued extension.
        if (watcher.getRequestId() == dataRetrievalWatcher.getRequestId()) {
            Log.e(TAG, "onRetrievalFailed: ", e);
            // The failed extension goes to neither missingContacts nor the observed maps, so a
            // collection change will not queue it again; only a later observePresence can.
            searchingExtension = null;
            startNewSearch();
        }
    }

    @Override
    public void onCollectionChanged(DataRetrievalWatcher<Contact> dataRetrievalWatcher,
                                    DataCollectionChangeType dataCollectionChangeType,
                                    List<Contact> list) {
        // The parameter hides the field of the same name, so this compares the watcher that fired
        // with contactsWatcher.
        if (dataRetrievalWatcher.getRequestId() == contactsWatcher.getRequestId()) {
            Log.d(TAG, "onCollectionChanged: new data, new search");
            List<String> tempList = new ArrayList<>(invertedObservedContacts.keySet());
            tempList.addAll(missingContacts);
            searchQueue.addAll(tempList);
        }
    }

    /**
     * Maps the contact back to its extension through observedContacts; a contact absent from that
     * map is reported with a null extension.
     */
    @Override
    public void onPresenceUpdated(Contact contact, Presence presence) {
        Log.d(TAG, "onPresenceUpdated: " + observedContacts.get(contact) + " - " + presence
                .getOverallState());
        notifyOnPresenceChanged(observedContacts.get(contact), getPresenceState(presence));
    }

    /**
     * A manual state other than UNSPECIFIED takes priority. For example, manual UNSPECIFIED with
     * overall state X yields X, while any other manual value is returned as it is.
     */
    private PresenceState getPresenceState(Presence presence) {
        if (presence.getManualState() == PresenceState.UNSPECIFIED) {
            Log.d(TAG, "getPresenceState, getOverallState => " + presence.getOverallState());
            return presence.getOverallState();
        }

        Log.d(TAG, "getPresenceState, getManualState => " + presence.getManualState());
        return presence.getManualState();
    }

    @Override
    public void addListener(PresenceChangeListener listener) {
        Log.d(TAG, "addListener: " + listener);
        // Null listeners are ignored, and the set also ignores a listener that is added twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PresenceChangeListener listener) {
        Log.d(TAG, "removeListener: " + listener);
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Extensions already queued or already observed are skipped, while missing ones are queued
     * again. An empty set returns before anything else, and a null set throws
     * NullPointerException.
     */
    @Override
    public void observePresence(Set<String> extensions) {
        if (!extensions.isEmpty()) {
            for (String extension : extensions) {
                if (!searchQueue.contains(extension) && !observedContacts.containsValue(extension)) {
                    searchQueue.add(extension);
                }
            }
        } else {
            // do nothing, there is no extensions to search
            return;
        }
        // While the presence service is down, the extensions stay queued until
        // onPresenceServiceAvailable.
        if (presenceService.isServiceAvailable()) {
            startNewSearch();
        }
    }

    private List<ContactData> getContactsList() {
        return mEnterpriseContactsRepository.getEnterpriseContacts();
    }

    private Contact matchContacts(String extension) {
        // Compares only the first phone number of each cached contact, normalised by
        // getPlainPhoneNumber, case-insensitively against the extension.
        if (getContactsList() != null && getContactsList().size() > 0) {
            // Returns the first match in list order. A contact that has the extension only in a
            // later phone entry is not found here, so that extension falls through to a remote
            // search.
            for (ContactData contact : getContactsList()) {
                if (contact.mPhones != null && contact.mPhones.size() > 0) {
                    String number = CallStateUtils.getPlainPhoneNumber(contact.mPhones.get(0).Number);
                    Log.d(TAG, "matchContacts => " + number + " " + extension);
                    if (number.equalsIgnoreCase(extension)) {
                        return contact.mRefObject;
                    }
                }
            }
        }

        // Null tells startNewSearch to fall back to a remote contact search.
        return null;
    }

    @Override
    public boolean isServiceAvailable() {
        return presenceService.isServiceAvailable();
    }

    @Override
    public PresenceState getPresence(String extension) {
        // Unobserved extensions report UNKNOWN. The returned value is the manual-aware state
        // from getPresenceState.
        Contact contact = invertedObservedContacts.get(extension);
        if (contact != null) {
            Log.d(TAG, "getPresence extension = " + extension
                    + ", presence = " + getPresenceState(contact.getPresence()));
            return getPresenceState(contact.getPresence());
        }
        Log.d(TAG, "Extension " + extension + " is not a contact");
        return PresenceState.UNKNOWN;
    }

    private void startNewSearch() {
        // With the contact service unavailable nothing is dequeued, so the queue is kept for a
        // later call.
        if (contactService.isServiceAvailable()) {
            if (searchingExtension != null) {
                Log.e(TAG, "startNewSearch: Search in progress! "
                        + "Will continue after \"" + searchingExtension + "\" is finished");
                // still searching!
                return;
            }
            if (!searchQueue.isEmpty()) {
                Log.d(TAG, "startNewSearch: search queue = " + searchQueue.toString());
                // Removed from the queue before the lookup, so one queue entry leads to at most
                // one search.
                searchingExtension = searchQueue.remove(0);
                Log.d(TAG, "startNewSearch: start Searching for " + searchingExtension + "...");

                // A run of cache hits recurses once per hit: ten cached extensions queued in a row
                // nest ten calls.
                Contact contact = matchContacts(searchingExtension);
                if (contact != null) {
                    startObservingContactPresence(searchingExtension, contact);
                    // A cache hit finishes at once, and the next queued extension is started
                    // right away.
                    searchingExtension = null;
                    startNewSearch();
                } else {
                    // The result comes back through onRetrievalCompleted or onRetrievalFailed on
                    // this instance, and both clear searchingExtension.
                    contactService.searchContacts(dataRetrievalWatcher, searchingExtension,
                            ContactSearchScopeType.ALL, ContactSearchLocationType.ALL, 1, 1);
                }
            } else {
                Log.e(TAG, "startNewSearch: Search queue is empty");
            }
        } else {
            Log.e(TAG, "startNewSearch: Contact Service is null");
        }
    }

    /**
     * Records the pair in both maps before starting presence, so getPresence answers even if
     * startPresence then fails; such a failure is only logged.
     */
    private void startObservingContactPresence(String extension, Contact contact) {
        Log.d(TAG, "startObservingContactPresence: " + contact.getNativeDisplayName());
        observedContacts.put(contact, extension);
        invertedObservedContacts.put(extension, contact);
        // Presence changes for this contact arrive in onPresenceUpdated.
        contact.addPresenceListener(this);
        contact.startPresence(AccessControlBehavior.NONE, new PresenceCompletionHandler() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "startPresence - onSuccess: for " + contact.getNativeDisplayName());
            }

            @Override
            public void onError(PresenceException error) {
                Log.e(TAG, "startPresence - onError: for " + contact.getNativeDisplayName(), error);
            }
        });
    }

    /**
     * The copy-on-write set iterates a snapshot, so listeners may add or remove themselves during
     * a notification without affecting this round.
     */
    private void notifyOnPresenceChanged(String extension, PresenceState presenceState) {
        Log.e(TAG, "notifyOnPresenceChanged");
        for (PresenceChangeListener listener : listeners) {
            listener.onPresenceChanged(extension, presenceState);
        }
    }

    @Override
    public void onPresenceServiceAvailable(PresenceService presenceService) {
        Log.d(TAG, "onPresenceServiceAvailable");
        startNewSearch();
    }

    @Override
    public void onPresenceServiceUnavailable(PresenceService presenceService) {
        // Only logs; the queue, the maps and searchingExtension are left unchanged.
        Log.d(TAG, "onPresenceServiceUnavailable");
    }

    @Override
    public void onPresencePublishSuccessful(PresenceService presenceService, Presence presence) {

    }

    @Override
    public void onPresencePublishFailed(PresenceService presenceService, Presence presence, String s) {

    }

    @Override
    public void onSelfPresenceReceived(PresenceService presenceService, Presence presence) {

    }

    /**
     * Receives the extension and the state picked by getPresenceState; the extension can be null
     * for an unmapped contact.
     */
    public interface PresenceChangeListener {
        void onPresenceChanged(String extension, PresenceState presenceState);
    }
}
