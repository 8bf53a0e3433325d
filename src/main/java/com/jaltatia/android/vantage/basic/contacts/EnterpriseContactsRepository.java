/*
 * Keeps a cached list of enterprise contacts from the SDK contact service and shares it with UI
 * listeners, along with directory search results and contact presence updates. fetchContacts
 * cancels any running retrieval and starts a new one into mDataRetrievalWatcher.
 * ContactDataRetrievalWatcherListener turns each SDK Contact into a ContactData, edits the shared
 * mEnterpriseContacts list in place, subscribes to presence, and holds back the change notice
 * until pending photo downloads finish. Search runs the same way on mSearchWatcher, through a
 * subclass that reports by onEnterpriseSearchResult instead. Presence changes reach
 * PresenceSubscription, are posted to a background HandlerThread, and then go to the weakly held
 * listeners and to the single call-log PresenceListener, all under one lock.
 */
package com.jaltatia.android.vantage.basic.contacts;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.calendar.parsing.PhoneNumberUtil;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.userpresence.PresenceManager;
import com.jaltatia.clientservices.common.DataCollectionChangeType;
import com.jaltatia.clientservices.common.DataRetrievalCancelledException;
import com.jaltatia.clientservices.common.DataRetrievalWatcher;
import com.jaltatia.clientservices.common.DataRetrievalWatcherListener;
import com.jaltatia.clientservices.contact.AccessControlBehavior;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.ContactCompletionHandler;
import com.jaltatia.clientservices.contact.ContactError;
import com.jaltatia.clientservices.contact.ContactException;
import com.jaltatia.clientservices.contact.ContactProviderSourceType;
import com.jaltatia.clientservices.contact.ContactSearchLocationType;
import com.jaltatia.clientservices.contact.ContactSearchScopeType;
import com.jaltatia.clientservices.contact.ContactService;
import com.jaltatia.clientservices.contact.ContactSourceType;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressField;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressFieldList;
import com.jaltatia.clientservices.contact.fields.ContactPhoneField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneFieldList;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceCompletionHandler;
import com.jaltatia.clientservices.presence.PresenceException;
import com.jaltatia.clientservices.presence.PresenceSubscriptionListener;
import com.jaltatia.clientservices.user.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only one instance exists, created lazily by getInstance, and it lives for the rest of the
 * process, so its lists, maps, watchers and presence thread are shared by every caller.
 */
public class EnterpriseContactsRepository {

    private static final String TAG = EnterpriseContactsRepository.class.getSimpleName();
    /**
     * Stays null until the first getInstance call builds the repository.
     */
    private static EnterpriseContactsRepository mInstance;

    private final Object lock = new Object(); //Lock object used during notifying registered listeners and attach / detach listeners

    /**
     * The same list object is handed to ContactDataRetrievalWatcherListener, which adds, replaces
     * and removes entries in place, and it is also the object passed to
     * onEnterpriseContactsChanged. A CopyOnWriteArrayList lets readers iterate a snapshot while
     * the retrieval callbacks change it.
     */
    private final List<ContactData> mEnterpriseContacts = new CopyOnWriteArrayList<>();
    /**
     * Search results, filled in place by SearchDataRetrievalWatcherListener and passed as-is to
     * onEnterpriseSearchResult.
     */
    private List<ContactData> mEnterpriseSearchContacts = new CopyOnWriteArrayList<>();
    /**
     * Keys are compared against digit-only strings built by getByPhone. In the code shown, this
     * map is only replaced through the setter and shrunk by removeFromLookupPhone, and the getter
     * returns the live map, so outside code can fill it.
     */
    private ConcurrentHashMap<String, ContactData> mLookupEnterpriseContacts = new ConcurrentHashMap<>();
    /**
     * Maps the first phone number of each IPO-provided contact to whether its phone field may be
     * edited. isPhoneEditAllowed reads this map and treats a missing key as allowed.
     */
    private ConcurrentHashMap<String, Boolean> mLookupPhoneCapability = new ConcurrentHashMap<>();

    /**
     * WeakReference does not override equals, so the set compares references by identity.
     * Attaching the same listener twice stores two entries, and that listener then receives every
     * callback twice.
     */
    private final Set<WeakReference<Listener>> mListeners = new HashSet<>(1);

    /**
     * Watcher for the full enterprise contact retrieval. It is reused across fetches, so its
     * listener stays registered from the constructor onward.
     */
    private final DataRetrievalWatcher<Contact> mDataRetrievalWatcher = new DataRetrievalWatcher<>();
    /**
     * Separate watcher for directory search, so that cancelling a search never cancels the main
     * contact retrieval.
     */
    private final DataRetrievalWatcher<Contact> mSearchWatcher;

    private final PresenceSubscription mPresenceSubscription;

    /**
     * Bound to the main looper, so the delayed delete in deleteContactFromCache runs on the UI
     * thread.
     */
    private Handler mHandler;
    /**
     * Stays null until the presence service has been available at construction or
     * presenceServiceAvailable has run. While it is null, PresenceSubscription drops updates.
     */
    private Handler presenceHandler;

    private PresenceListener mPresenceListener;
    private HandlerThread presenceHandlerThread;
    /**
     * Guards against starting a second HandlerThread when both the constructor path and
     * startPresenceBackgroundThread try to create one.
     */
    private boolean isPresenceThreadStarted;

    /**
     * Each watcher gets its listener before any retrieval can start, so no collection callback is
     * missed. The presence thread is created here only if the presence service is already
     * available. Otherwise it waits for presenceServiceAvailable.
     */
    private EnterpriseContactsRepository() {
        mDataRetrievalWatcher.addListener(new ContactDataRetrievalWatcherListener(mEnterpriseContacts, mDataRetrievalWatcher));
        mSearchWatcher = new DataRetrievalWatcher<>();
        mSearchWatcher.addListener(new SearchDataRetrievalWatcherListener(mEnterpriseSearchContacts, mSearchWatcher));
        this.mHandler = new Handler(Looper.getMainLooper());

        mPresenceSubscription = new PresenceSubscription();
        checkIfPresenceHandlerIsNull();
    }

    /**
     * Creates the presence handler if presence service is available and the handler is null
     */
    private void checkIfPresenceHandlerIsNull() {
        Log.d(TAG, "checkIfPresenceHandlerIsNull");
        // If the service is unavailable at this point, no handler is made, and presence updates
        // are ignored until presenceServiceAvailable runs.
        if (PresenceManager.getInstance().isServiceAvailable() && this.presenceHandler == null) {
            Log.d(TAG,
                    "checkIfPresenceHandlerIsNull presenceHandler is null and presence service is available");
            if (!isPresenceThreadStarted) {
                // The second HandlerThread argument is the thread's Android process priority.
                this.presenceHandlerThread = new HandlerThread(TAG, 10);
                this.presenceHandlerThread.start();
                isPresenceThreadStarted = true;
            }
            // Reuses the looper of a thread that was already started, so a second call never
            // creates another thread.
            this.presenceHandler = new Handler(this.presenceHandlerThread.getLooper());
        } else {
            Log.d(TAG,
                    "checkIfPresenceHandlerIsNull: presenceHandler is not null or presence service is not available");
        }
    }

    /**
     * Get singleton instance of the repository
     *
     * @return instance of EnterpriseContactsRepository
     */
    public static EnterpriseContactsRepository getInstance() {
        // Created on first use, so constructing the repository also checks presence availability
        // at that moment.
        if (mInstance == null) {
            mInstance = new EnterpriseContactsRepository();
        }
        return mInstance;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller show up in
     * getByPhone.
     */
    public ConcurrentHashMap<String, ContactData> getLookupEnterpriseContacts() {
        return mLookupEnterpriseContacts;
    }

    public void setLookupEnterpriseContacts(ConcurrentHashMap<String, ContactData> lookupEnterpriseContacts) {
        this.mLookupEnterpriseContacts = lookupEnterpriseContacts;
    }

    /**
     * Returns enterprise contacts collection
     *
     * @return enterprise contacts collection
     */
    public List<ContactData> getEnterpriseContacts() {
        return mEnterpriseContacts;
    }

    /**
     * Find enterprise contact by number
     *
     * @param contactURI - enterprise raw_contact_uri = phone number in history log
     * @return enterprise contact
     */
    public ContactData getByPhone(String contactURI) {
        if (contactURI != null) {
            // Drops everything from the first "@" on, and only when "@" is not the first
            // character. For example, "+1 (555) 123-4567@host" becomes "+1 (555) 123-4567", and
            // then "15551234567" once non-digits are stripped. That digit-only string is the key
            // looked up.
            int position = contactURI.indexOf("@");
            if (position > 0)
                contactURI = contactURI.substring(0, position);
            contactURI = contactURI.replaceAll("\\D+", "");
            if (mLookupEnterpriseContacts.containsKey(contactURI)) {
                return mLookupEnterpriseContacts.get(contactURI);
            }
        }
        return null;
    }

    /**
     * Remove all data from enterprise collection
     */
    public void clearEnterpriseContacts() {
        // Clears only the list. The two lookup maps keep their entries.
        mEnterpriseContacts.clear();
    }

    /**
     * Find contact by sevenDigit number
     *
     * @param contactURI - enterprise raw_contact_uri = phone number in history log
     * @return contact
     */
    public ContactData getByPhoneForHistoryLogMatching(String contactURI) {
        if (contactURI != null) {
            int position = contactURI.indexOf("@");
            if (position > 0)
                contactURI = contactURI.substring(0, position);
            String search_number;
            // Numbers longer than seven characters are reduced by
            // PhoneNumberUtil.getLastSevenDigits, and shorter ones are kept whole before the
            // non-digits are stripped. For example, "12345@host" searches for "12345".
            if (contactURI.length() > 7)
                search_number = PhoneNumberUtil.getLastSevenDigits(contactURI);
            else
                search_number = contactURI;
            search_number = search_number.replaceAll("\\D+", "");
            // a number without digits would match every contact
            if (search_number.isEmpty())
                return null;
            // Linear scan in list order. The first contact that has any number containing the
            // digits as a substring wins, so a short search string can match several contacts and
            // only the earliest is returned.
            for (ContactData itemContact : getEnterpriseContacts()) {
                for (ContactData.PhoneNumber itemNumber : itemContact.mPhones) {
                    if (itemNumber.Number.contains(search_number))
                        return itemContact;
                }
            }
        }
        return null;
    }

    /**
     * Refresh current cache of enterprise contacts
     */
    public void fetchContacts() {
        // Cancels the running retrieval before asking for a new one, so two retrievals never feed
        // the same watcher at once.
        mDataRetrievalWatcher.cancel();
        // The user comes from the SDK contacts adaptor. If it is null, initContactService only
        // logs, and the cached list stays as it is.
        initContactService(SDKManager.getInstance().getContactsAdaptor().getUser());
    }

    /**
     * Fetches the enterprise contacts again
     */
    public void refreshContact() {
        fetchContacts();
    }

    /**
     * Starts the retrieval of contacts.
     */
    private void initContactService(User user) {
        if (user != null) {
            ContactService contactService = user.getContactService();
            if (contactService == null) {
                Log.e(TAG, "retrieveContacts -> ContactService is null");
            } else {
                if (contactService.isServiceAvailable()) {
                    // Results arrive later through the watcher callbacks in
                    // ContactDataRetrievalWatcherListener, not as a return value.
                    contactService.getContacts(mDataRetrievalWatcher, ContactSourceType.ENTERPRISE);
                } else {
                    Log.e(TAG, "retrieveContacts -> ContactService not null but unavailable");
                }
            }
        } else {
            Log.e(TAG, "retrieveContacts -> User is null");
        }
    }

    /**
     * The background thread must exist before the refetch. The refetch raises ITEMS_ADDED, and
     * startPresence then subscribes every contact now that the service reports as available.
     * Updates from those subscriptions need presenceHandler to be set.
     */
    public void presenceServiceAvailable() {
        startPresenceBackgroundThread();
        fetchContacts();
    }

    /**
     * Starts presence background thread
     */
    private void startPresenceBackgroundThread() {
        // Does nothing if the constructor already started the thread. In that case presenceHandler
        // was set there.
        if (!isPresenceThreadStarted) {
            Log.d(TAG, "startPresenceBackgroundThread, thread started");
            this.presenceHandlerThread = new HandlerThread(TAG, 10);
            this.presenceHandlerThread.start();
            this.presenceHandler = new Handler(this.presenceHandlerThread.getLooper());
            isPresenceThreadStarted = true;
        } else {
            Log.d(TAG, "startPresenceBackgroundThread, thread already started do nothing");
        }
    }

    /**
     * Initiate search based on search term in network contacts
     *
     * @param searchTerm term for search
     */
    public void searchEnterpriseContacts(String searchTerm) {
        // Cancels the previous search first, so results from an older term cannot mix into the new
        // one.
        stopSearchDirectoryContacts();
        User user = SDKManager.getInstance().getContactsAdaptor().getUser();
        // Needs a user, an available contact service and the network search capability. If any of
        // these is missing, the else branch still answers listeners with an empty list, so a
        // caller waiting on results is not left hanging.
        if (user != null && user.getContactService() != null && user.getContactService().isServiceAvailable() && user.getContactService().getNetworkSearchContactCapability().isAllowed()) {
            // Results come back through mSearchWatcher and SearchDataRetrievalWatcherListener,
            // which reports them as onEnterpriseSearchResult.
            user.getContactService().searchContacts(mSearchWatcher, searchTerm, ContactSearchScopeType.ALL,
                    ContactSearchLocationType.NETWORK, 50, 50);
        } else
            notifyEnterpriseSearchChanged(new ArrayList<ContactData>());
    }

    public void stopSearchDirectoryContacts() {
        // Cancelling the search watcher leaves mDataRetrievalWatcher untouched.
        DataRetrievalWatcher<Contact> searchDataRetrievalWatcher = mSearchWatcher;
        searchDataRetrievalWatcher.cancel();
    }

    public void attachListener(Listener listener) {
        // A null listener is ignored, which keeps the null check in the notify loops from ever
        // being needed for new entries.
        if (listener == null) {
            return;
        }

        synchronized (lock) {
            // Only a weak reference is stored, so the repository does not keep a listener alive.
            // The caller must hold its own strong reference for as long as it wants callbacks.
            mListeners.add(new WeakReference<>(listener));
        }
    }

    public void detachListener(Listener listener) {
        if (listener == null) {
            return;
        }

        synchronized (lock) {
            Iterator<WeakReference<Listener>> li = mListeners.iterator();

            while (li.hasNext()) {
                // Compares by identity and keeps looping, so every entry for this listener is
                // removed, including duplicates from attaching it more than once.
                if (li.next().get() == listener) {
                    li.remove();
                }
            }
        }
    }

    public void attachPresenceListener(PresenceListener listener) {
        Log.d(TAG, "attachPresenceListener");
        // Holds a single strong reference. Each call replaces the previous call-log listener, and
        // null turns the call-log callback off.
        this.mPresenceListener = listener;
    }

    /**
     * Runs the callbacks on the caller's thread while holding lock, so a listener that calls
     * attachListener or detachListener on another thread must wait for the loop to finish.
     */
    private void notifyEnterpriseSearchChanged(List<ContactData> list) {
        synchronized (lock) {
            for (WeakReference<Listener> w : mListeners) {
                Listener listener = w != null ? w.get() : null;
                if (listener != null) {
                    listener.onEnterpriseSearchResult(list);
                }
            }
        }
    }

    /**
     * Called on the presence handler thread from PresenceSubscription, so listener callbacks run
     * there and not on the main thread. The argument is the contact's unique address for matching.
     */
    void notifyPresenceUpdate(String number) {
        synchronized (lock) {
            for (WeakReference<Listener> w : mListeners) {
                Listener listener = w != null ? w.get() : null;
                if (listener != null) {
                    listener.onContactPresenceUpdate(number);
                }
            }
            // The call-log listener is notified after all registered listeners, inside the same
            // lock.
            if (mPresenceListener != null) {
                mPresenceListener.onContactInCallLogsPresenceUpdate(number);
            }
        }
    }

    public Boolean isPhoneEditAllowed(String phone) {
        // A null or unknown phone gives true, so only IPO contacts recorded by
        // setLookupPhoneCapability can be refused editing.
        if ((phone != null) && (mLookupPhoneCapability.containsKey(phone)))
            return mLookupPhoneCapability.get(phone);
        else
            return true;
    }

    /**
     * After 2 seconds removes the deleted contact from the lookup caches and updates call logs
     *
     * @param contactToRemove contact which has been deleted
     */
    public void deleteContactFromCache(ContactData contactToRemove) {
        // After the delay, onDeleteSuccess runs on the main thread. The lambda holds a reference
        // to the contact until then.
        mHandler.postDelayed(() -> onDeleteSuccess(contactToRemove), 2000);
    }

    public void removeFromLookupPhone(ContactData contact) {
        // Everything is keyed by the contact's first phone number. A contact with no phones, or
        // with an empty first number, is left in the list and in both maps.
        if ((contact != null) && (!contact.mPhones.isEmpty())) {
            String phone = contact.mPhones.get(0).Number;
            if ((phone != null) && (!phone.isEmpty())) {
                mLookupPhoneCapability.remove(phone);
                mLookupEnterpriseContacts.remove(phone);
                mEnterpriseContacts.remove(contact);
            }
        }
    }

    private void setLookupPhoneCapability(Contact contact) {
        // Only contacts whose phone list comes from the IPO provider record a capability, and the
        // key is their first number. For example, a contact with numbers "100" and "200" stores
        // only "100".
        if (contact.getPhoneNumbers().getContactProviderSourceType().equals(ContactProviderSourceType.IPO)) {
            ContactPhoneFieldList phones = contact.getPhoneNumbers();
            if ((phones != null) && (!phones.getValues().isEmpty())) {
                mLookupPhoneCapability.put(phones.getValues().get(0).getPhoneNumber(), phones.getCapability().isAllowed());
            }
        }
    }

    /**
     * Callbacks run on whichever thread fired them: retrieval callbacks on the SDK callback
     * thread, and presence updates on the presence handler thread.
     */
    public interface Listener {
        /**
         * Fired when new list of contacts is obtained.
         *
         * @param contacts Contacts of desired type.
         */
        void onEnterpriseContactsChanged(List<ContactData> contacts, ContactData.Category category);

        /**
         * Fired when retrieval of contacts of desired type failed.
         *
         * @param ex Exception.
         */
        void onEnterpriseContactsRetrievalFailed(Exception ex);


        /**
         * Fired when presence of contacts is changed.
         */
        void onContactPresenceUpdate(String contact_uri);

        /**
         * Fired when search contacts is finished.
         */
        void onEnterpriseSearchResult(List<ContactData> contacts);
    }

    /**
     * Kept apart from Listener so the call log can follow presence alone, through the single slot
     * set by attachPresenceListener.
     */
    public interface PresenceListener {
        /**
         * Fired when presence of call logs contacts is updated.
         */
        void onContactInCallLogsPresenceUpdate(String phone);
    }

    /**
     * The lookup entries are removed first, so updateCallLogs no longer matches the deleted
     * contact's number.
     */
    private void onDeleteSuccess(ContactData contactToRemove) {
        removeFromLookupPhone(contactToRemove);
        SDKManager.getInstance().getHistoryAdaptor().updateCallLogs();
    }

    /**
     * Implement a data retrieval watcher listener
     */
    private class ContactDataRetrievalWatcherListener implements DataRetrievalWatcherListener<Contact> {
        /**
         * Counts picture downloads started by getContactData that have not yet reported back.
         * While it is above zero, onCollectionChanged leaves the change notice to onPhotoLoaded.
         */
        int mImagesToLoad = 0;
        /**
         * The repository list passed in at construction, edited in place so getEnterpriseContacts
         * or the search results show every change.
         */
        final List<ContactData> mContacts;
        /**
         * The watcher this listener was built for. Its change types are fully handled, while
         * changes from any other watcher are handled only when items are added.
         */
        final DataRetrievalWatcher mWatcher;

        ContactDataRetrievalWatcherListener(List<ContactData> contacts, DataRetrievalWatcher watcher) {
            this.mContacts = contacts;
            this.mWatcher = watcher;
        }

        @Override
        public void onRetrievalProgress(DataRetrievalWatcher<Contact> dataRetrievalWatcher, boolean finished, int totalRetrieved, int totalKnown) {
            Log.d(TAG, "ContactDataRetrievalWatcherListener -> onRetrievalProgress");
        }

        @Override
        public void onRetrievalCompleted(DataRetrievalWatcher<Contact> dataRetrievalWatcher) {
            Log.d(TAG, "ContactDataRetrievalWatcherListener -> onRetrievalCompleted");
            // Acts only for the search watcher. A search that finishes with an empty snapshot
            // raises no collection change, so listeners are sent an empty result here instead.
            if (mSearchWatcher == dataRetrievalWatcher && dataRetrievalWatcher.isCompleted()) {
                if (dataRetrievalWatcher.getSnapshot().isEmpty())
                    notifyEnterpriseSearchChanged(new ArrayList<>());
            }
        }

        @Override
        public void onRetrievalFailed(DataRetrievalWatcher<Contact> dataRetrievalWatcher, Exception cause) {
            Log.d(TAG, "ContactDataRetrievalWatcherListener -> onRetrievalFailed");
            // Listeners are told of a failure only when the retrieval was not cancelled.
            if (!(cause instanceof DataRetrievalCancelledException))
                notifyFailure(cause);
        }

        @Override
        public void onCollectionChanged(DataRetrievalWatcher<Contact> dataRetrievalWatcher, DataCollectionChangeType dataCollectionChangeType, List<Contact> oidList) {
            Log.d(TAG, "ContactDataRetrievalWatcherListener -> onCollectionChanged");
            // Reset on every change, so only pictures started by this batch decide whether
            // notifyChanges runs right away.
            mImagesToLoad = 0;
            if (mWatcher == dataRetrievalWatcher) {
                switch (dataCollectionChangeType) {
                    // The return skips notifyChanges, so clearing the collection is not reported
                    // to listeners by itself.
                    case COLLECTION_CLEARED:
                        Log.d(TAG, "onCollectionChanged -> COLLECTION_CLEARED");
                        stopPresence(oidList);
                        mContacts.clear();
                        return;
                    case ITEMS_ADDED:
                        Log.d(TAG, "onCollectionChanged -> ITEMS_ADDED");
                        startPresence(oidList);
                        addData(oidList);
                        break;
                    case ITEMS_UPDATED:
                        Log.d(TAG, "onCollectionChanged -> ITEMS_UPDATED");
                        updateData(oidList);
                        break;
                    case ITEMS_DELETED:
                        Log.d(TAG, "onCollectionChanged -> ITEMS_DELETED");
                        stopPresence(oidList);
                        removeData(oidList);
                        break;
                }
            } else if (dataCollectionChangeType == DataCollectionChangeType.ITEMS_ADDED) {
                Log.d(TAG, "onCollectionChanged -> ITEMS_ADDED (new watcher)");
                startPresence(oidList);
                addData(oidList);
            }

            // With no pending pictures, listeners are told now. Otherwise the notice is deferred
            // to onPhotoLoaded. For example, adding 3 contacts where 1 picture must be downloaded
            // notifies only when that download reports back.
            if (mImagesToLoad == 0) {
                notifyChanges();
            }
        }

        /**
         * Add data to Contacts
         *
         * @param contases - new list of contact for add to Contacts
         */
        private void addData(List<Contact> contases) {
            boolean isContactValid;
            for (Contact contact : contases) {
                // A contact is kept if it has a first or a last name and its phone list is not
                // from the LOCAL provider. So a contact with both names empty is skipped, and
                // every contact added here ends up with category ENTERPRISE.
                isContactValid = !TextUtils.isEmpty(contact.getNativeFirstName().getValue()) || !TextUtils.isEmpty(contact.getNativeLastName().getValue());
                isContactValid &= !(contact.getPhoneNumbers().getContactProviderSourceType().equals(ContactProviderSourceType.LOCAL));
                if (isContactValid) {
                    mContacts.add(getContactData(contact));
                    setLookupPhoneCapability(contact);
                }
            }
        }

        /**
         * Update existing Contacts
         *
         * @param contases list of modified contact for Contacts
         */
        private void updateData(List<Contact> contases) {
            // Keyed by unique address. If the batch holds duplicates, the last one wins.
            // getContactData stores the same address in mUUID, which is what makes the match work.
            Map<String, Contact> toUpdate = new HashMap<>();
            for (Contact contact : contases) {
                toUpdate.put(contact.getUniqueAddressForMatching(), contact);
            }

            // Replaces matching entries at the same index, so list order is kept. Contacts in the
            // batch that are not already cached are not added.
            for (int i = 0; i < mContacts.size(); i++) {
                String uniqueAddress = mContacts.get(i).mUUID;
                if (toUpdate.containsKey(uniqueAddress)) {
                    Contact ref_contact = toUpdate.get(uniqueAddress);
                    mContacts.set(i, getContactData(ref_contact));
                    // Each matched address is removed so the loop can stop early once every update
                    // has been placed.
                    toUpdate.remove(uniqueAddress);
                    if (toUpdate.size() == 0)
                        break;
                }
            }
        }

        /**
         * Remove contact from collection
         *
         * @param contases list of contacts for remove from Contacts
         */
        private void removeData(List<Contact> contases) {
            Map<String, Contact> toRemove = new HashMap<>();
            for (Contact contact : contases) {
                toRemove.put(contact.getUniqueAddressForMatching(), contact);
            }

            // The CopyOnWriteArrayList iterator walks a snapshot, so removing from mContacts
            // inside this loop does not throw.
            for (ContactData contact : mContacts) {
                if (!toRemove.containsKey(contact.mUUID))
                    continue;
                mContacts.remove(contact);
                toRemove.remove(contact.mUUID);
                if (toRemove.size() == 0)
                    break;
            }
        }

        /**
         * Add contacts to presence subscription list
         *
         * @param contacts list of new contacts
         */
        private void startPresence(List<Contact> contacts) {

            // Presence is only subscribed while the service is available. Contacts added earlier
            // are picked up again by the refetch in presenceServiceAvailable.
            boolean isPresenceServiceAvailable = PresenceManager.getInstance().isServiceAvailable();
            if (!isPresenceServiceAvailable) {
                return;
            }
            for (Contact contact : contacts) {
                // All contacts share the one PresenceSubscription, which routes updates to the
                // presence handler thread.
                contact.addPresenceListener(mPresenceSubscription);
                contact.startPresence(AccessControlBehavior.NONE, new PresenceCompletionHandler() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "startPresence for " + contact.getNativeFirstName().getValue() + " => onSuccess");
                    }

                    @Override
                    public void onError(PresenceException e) {
                        Log.e(TAG, " startPresence for " + contact.getNativeFirstName().getValue() + " => onError: " + e.getError());
                    }
                });
            }
        }

        /**
         * Stop contacts presence from subscription list
         *
         * @param contacts list of removed contacts
         */
        private void stopPresence(List<Contact> contacts) {

            // Skipped when the service is unavailable, which matches startPresence not subscribing
            // in that state.
            boolean isPresenceServiceAvailable = PresenceManager.getInstance().isServiceAvailable();
            if (!isPresenceServiceAvailable) {
                return;
            }

            for (Contact contact : contacts) {
                contact.removePresenceListener(mPresenceSubscription);
                contact.stopPresence(new PresenceCompletionHandler() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "stopPresence: onSuccess");
                    }

                    @Override
                    public void onError(PresenceException e) {
                        Log.e(TAG, "stopPresence: onError: " + e.getError());
                    }
                });
            }
        }

        private ContactData getContactData(Contact contact) {
            ContactEmailAddressFieldList emailAddresses = contact.getEmailAddresses();
            // After the loop this holds the last address in the list, or "" if the contact has no
            // email addresses.
            String emailAddress = "";
            for (int i = 0; i < emailAddresses.getValues().size(); i++) {
                emailAddress = emailAddresses.getValues().get(i).getAddress();
            }
            ContactPhoneFieldList contactPhoneFieldList = contact.getPhoneNumbers();

            // LOCAL provider contacts become Category.LOCAL and every other provider becomes
            // ENTERPRISE. addData already filters LOCAL out, but updateData does not.
            ContactData.Category category = contactPhoneFieldList.getContactProviderSourceType() == ContactProviderSourceType.LOCAL ? ContactData.Category.LOCAL : ContactData.Category.ENTERPRISE;
            List<ContactData.PhoneNumber> phoneNumberList = new ArrayList<>();
            int i = 0;
            for (ContactPhoneField contactPhoneField : contactPhoneFieldList.getValues()) {
                // Starts as HOME, so a phone type not listed in the switch is stored as HOME.
                ContactData.PhoneType phoneType = ContactData.PhoneType.HOME;
                switch (contactPhoneField.getType()) {
                    case WORK:
                        phoneType = ContactData.PhoneType.WORK;
                        break;
                    case HOME:
                        phoneType = ContactData.PhoneType.HOME;
                        break;
                    case MOBILE:
                        phoneType = ContactData.PhoneType.MOBILE;
                        break;
                    case HANDLE:
                        phoneType = ContactData.PhoneType.HANDLE;
                        break;
                    case FAX:
                        phoneType = ContactData.PhoneType.FAX;
                        break;
                    case PAGER:
                        phoneType = ContactData.PhoneType.PAGER;
                        break;
                    case ASSISTANT:
                        phoneType = ContactData.PhoneType.ASSISTANT;
                        break;
                    case OTHER:
                        phoneType = ContactData.PhoneType.OTHER;
                        break;
                }
                String phoneNumber = contactPhoneField.getPhoneNumber();
                Log.d(TAG, "Contact phone type : " + phoneType + " , number: " + phoneNumber);
                // The last argument is the field's position as a string: "0" for the first number,
                // "1" for the second, and so on.
                phoneNumberList.add(new ContactData.PhoneNumber(phoneNumber, phoneType, contactPhoneField.isDefault(), String.valueOf(i)));
                i++;
            }

            List<ContactData.EmailAddress> emailAddressList = new ArrayList<>();
            for (ContactEmailAddressField contactEmailAddressField : emailAddresses.getValues()) {
                // Email types not listed in the switch default to HOME, the same way phone types
                // do.
                ContactData.EmailType emailType = ContactData.EmailType.HOME;
                switch (contactEmailAddressField.getType()) {
                    case HOME:
                        emailType = ContactData.EmailType.HOME;
                        break;
                    case WORK:
                        emailType = ContactData.EmailType.WORK;
                        break;
                    case CUSTOM:
                        emailType = ContactData.EmailType.CUSTOM;
                        break;
                    case MOBILE:
                        emailType = ContactData.EmailType.MOBILE;
                        break;
                    case OTHER:
                        emailType = ContactData.EmailType.OTHER;
                        break;
                }
                String address = contactEmailAddressField.getAddress();
                String label = contactEmailAddressField.getLabel(); // user defined email address label
                emailAddressList.add(new ContactData.EmailAddress(address, emailType, label));
            }

            // First and last names are joined with one space, so a contact with only a first name
            // gets a trailing space.
            String display_name = contact.getNativeFirstName().getValue() + " " + contact.getNativeLastName().getValue();
            final ContactData ui_contact = new ContactData(display_name, contact.getNativeFirstName().getValue(),
                    contact.getNativeLastName().getValue(), null, contact.isFavorite().getValue(), contact.getLocation().getValue(),
                    contact.getCity().getValue(), contact.getTitle().getValue(), contact.getCompany().getValue(),
                    phoneNumberList, emailAddressList, category, contact.getUniqueAddressForMatching(), "", "", true,
                    emailAddress, "", "", "", "", contact.getPresence(), contact.getStreetAddress().getValue(),
                    contact.getState().getValue(), contact.getCountry().getValue(), contact.getPostalCode().getValue(),
                    contact.getDepartment().getValue(), contact.getManager().getValue());

            // Keeps the SDK object on the ContactData so the picture callback can check that the
            // ContactData still refers to this contact before copying the photo.
            ui_contact.mRefObject = contact;
            if (contact.hasPicture()) {
                // A picture that is already downloaded is copied right away without touching
                // mImagesToLoad. Only missing data starts an asynchronous download.
                if (hasPictureData(contact)) {
                    ui_contact.mPhoto = contact.getPictureData();
                } else {
                    mImagesToLoad++;
                    contact.retrievePicture(new ContactCompletionHandler() {
                        @Override
                        public void onSuccess() {
                            // The photo is written only while ui_contact still refers to this SDK
                            // contact. onPhotoLoaded is called either way, so the pending count
                            // still goes down.
                            if (ui_contact.mRefObject == contact) {
                                ui_contact.mPhoto = contact.getPictureData();
                            }
                            onPhotoLoaded();
                        }

                        @Override
                        public void onError(ContactException contactException) {
                            // An in-progress error retries the same handler after 500 ms, and the
                            // count stays up until a later attempt finishes. new Handler() uses
                            // the looper of the thread running onError.
                            if (contactException.getError() == ContactError.OPERATION_INPROGRESS) {
                                new Handler().postDelayed(() -> {
                                    contact.retrievePicture(this);
                                }, 500);
                            } else {
                                // Any other error still calls onPhotoLoaded, so a failed picture
                                // cannot hold back the change notice forever.
                                onPhotoLoaded();
                            }
                        }
                    });

                }
            }
            return ui_contact;
        }

        /**
         * A null or zero-length array counts as no picture, which starts a download in
         * getContactData.
         */
        boolean hasPictureData(Contact contact) {
            byte[] pictureData = contact.getPictureData();
            return pictureData != null && pictureData.length > 0;
        }

        private void onPhotoLoaded() {
            mImagesToLoad--;
            // Notifies when the count reaches a multiple of 100, or drops below zero. With 250
            // pending this fires at 200, 100 and 0. After onCollectionChanged resets the count,
            // late callbacks from an earlier batch push it negative, and each of them then
            // notifies.
            if ((mImagesToLoad % 100 == 0) || (mImagesToLoad < 0)) {
                notifyChanges();
            }
        }

        void notifyChanges() {
            // Passes the live mContacts list, not a copy, and always uses Category.ENTERPRISE.
            synchronized (lock) {
                for (WeakReference<Listener> w : mListeners) {
                    Listener listener = w != null ? w.get() : null;
                    if (listener != null) {
                        listener.onEnterpriseContactsChanged(mContacts, ContactData.Category.ENTERPRISE);
                    }
                }
            }
        }

        void notifyFailure(Exception cause) {
            synchronized (lock) {
                for (WeakReference<Listener> w : mListeners) {
                    Listener listener = w != null ? w.get() : null;
                    if (listener != null) {
                        listener.onEnterpriseContactsRetrievalFailed(cause);
                    }
                }
            }
        }
    }

    /**
     * Reuses all the collection handling of the base class and changes only where notices go. The
     * base constructor binds it to mEnterpriseSearchContacts and mSearchWatcher.
     */
    private class SearchDataRetrievalWatcherListener extends ContactDataRetrievalWatcherListener {

        private SearchDataRetrievalWatcherListener(List<ContactData> contacts, DataRetrievalWatcher watcher) {
            super(contacts, watcher);
        }

        @Override
        protected void notifyChanges() {
            synchronized (lock) {
                for (WeakReference<Listener> w : mListeners) {
                    Listener listener = w != null ? w.get() : null;
                    if (listener != null) {
                        // Gets the same live search list each time, including after partial
                        // updates.
                        listener.onEnterpriseSearchResult(mContacts);
                    }
                }
            }
        }

        @Override
        protected void notifyFailure(Exception cause) {
            synchronized (lock) {
                for (WeakReference<Listener> w : mListeners) {
                    Listener listener = w != null ? w.get() : null;
                    if (listener != null) {
                        // A failed search is reported as an empty result rather than through
                        // onEnterpriseContactsRetrievalFailed. A cancelled search reaches here
                        // only if the base class lets it through.
                        listener.onEnterpriseSearchResult(new ArrayList<>());
                    }
                }
            }
        }
    }

    /**
     * Forwards contact presence updates to the listeners on the presence thread
     */
    private class PresenceSubscription implements PresenceSubscriptionListener {

        @Override
        public void onPresenceUpdated(Contact contact, Presence presence) {
            Log.d(TAG, "Presence for " + contact.getNativeFirstName().getValue() + " is: " + presence.getOverallState());
            if (presenceHandler != null) {
                // Posted with a 100 ms delay to the presence thread, so listeners never run on the
                // SDK callback thread. If presenceHandler is still null, the update is only logged
                // and then lost.
                presenceHandler.postDelayed(() -> notifyPresenceUpdate(contact.getUniqueAddressForMatching()), 100);
            } else {
                Log.d(TAG, "Presence Handler is null");
            }
        }
    }
}
