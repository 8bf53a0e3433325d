/*
 * Looks up one contact matching a phone number through the signed-in user's contact service and
 * reports the first hit, or null, to registered callbacks. One shared instance owns a single
 * watcher whose listener is attached once in the constructor and never removed. Each search
 * cancels the previous one before anything else, so the watcher carries at most one search at a
 * time. Results arrive through the inner listener's completion callback, which takes the first
 * contact in the snapshot and hands it to every live callback under the shared lock.
 */
package com.jaltatia.android.vantage.basic.contacts;

import android.util.Log;

import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.common.DataCollectionChangeType;
import com.jaltatia.clientservices.common.DataRetrievalWatcher;
import com.jaltatia.clientservices.common.DataRetrievalWatcherListener;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.ContactSearchLocationType;
import com.jaltatia.clientservices.contact.ContactSearchScopeType;
import com.jaltatia.clientservices.user.User;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Use this bean to search for network contact with given phone number.
 */
public class NetworkSearchContactMatcher {

    public static final String TAG = NetworkSearchContactMatcher.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and then returned to every caller.
     */
    private static NetworkSearchContactMatcher mInstance;

    /**
     * Guards mListeners across attach, detach and notification.
     */
    private final Object lock = new Object();

    /**
     * Stays null until the first attach; detachListener and notifyChanges treat null as having no
     * listeners. Callbacks are held weakly, so registering does not keep them alive.
     */
    private Set<WeakReference<NetworkSearchCallback>> mListeners;
    /**
     * The one watcher reused by every search; results of any search come back through the listener
     * added in the constructor.
     */
    private final DataRetrievalWatcher<Contact> mNetworkSearchContactWatcher = new DataRetrievalWatcher<>();
    private final SearchDataRetrievalWatcherListener mSearchDataRetrievalWatcherListener = new SearchDataRetrievalWatcherListener();

    private NetworkSearchContactMatcher() {
        mNetworkSearchContactWatcher.addListener(mSearchDataRetrievalWatcherListener);
    }

    public static NetworkSearchContactMatcher getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkSearchContactMatcher();
        }
        return mInstance;
    }

    /**
     * Returns without searching when there is no user, the desk phone is anonymous, or the service
     * is unavailable or network search is not allowed; in those cases no callback fires.
     */
    void searchContactWithPhoneNumber(String phoneNumber) {
        Log.d(TAG, "searchContactWithPhoneNumber => " + phoneNumber);

        // The cancel runs before the early returns, so an earlier search cannot complete and
        // notify even when this call ends up searching nothing.
        mNetworkSearchContactWatcher.cancel();

        User currentUser = SDKManager.getInstance().getContactsAdaptor().getUser();
        if (currentUser == null) {
            return;
        }

        if(SDKManager.getInstance().getDeskPhoneServiceAdaptor().isAnonymous()){
            Log.d(TAG, "user is anonymous");
            return;
        }

        boolean serviceAvailable = currentUser.getContactService().isServiceAvailable();
        boolean networkSearchServiceAllowed = currentUser.getContactService().getNetworkSearchContactCapability().isAllowed();

        Log.d(TAG, "Is contact service available: " + serviceAvailable);
        Log.d(TAG, "Resolve enterprise contacts capability: " + networkSearchServiceAllowed);

        if (serviceAvailable && networkSearchServiceAllowed) {
            currentUser.getContactService().searchContacts(mNetworkSearchContactWatcher, phoneNumber,
                    ContactSearchScopeType.ALL, ContactSearchLocationType.ALL, 1, 1);
        } else {
            Log.d(TAG, "Network search failed => service available: " + serviceAvailable  + " ,network search allowed: " + networkSearchServiceAllowed);
        }
    }

    public void attachListener(NetworkSearchCallback listener) {
        if (listener == null) {
            return;
        }

        synchronized (lock) {
            if (mListeners == null) {
                mListeners = new HashSet<>(1);
            }
            // WeakReference keeps identity equality, so attaching the same callback twice stores
            // two entries and it is notified twice.
            mListeners.add(new WeakReference<>(listener));
        }
    }

    public void detachListener(NetworkSearchCallback listener) {
        if (listener == null) {
            return;
        }

        synchronized (lock) {
            if (mListeners == null) {
                return;
            }
            // Matches by identity of the referent and removes every matching entry, duplicates
            // included; entries whose referent was collected never match and stay.
            Iterator<WeakReference<NetworkSearchCallback>> iter = mListeners.iterator();
            while (iter.hasNext()) {
                if (iter.next().get() == listener) {
                    iter.remove();
                }
            }
        }
    }

    private class SearchDataRetrievalWatcherListener implements DataRetrievalWatcherListener<Contact> {
        @Override
        public void onRetrievalProgress(DataRetrievalWatcher<Contact> dataRetrievalWatcher,
                                        boolean canPaginate,
                                        int pagedItems,
                                        int totalItems) {
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalProgress");
        }

        @Override
        public void onRetrievalCompleted(DataRetrievalWatcher<Contact> dataRetrievalWatcher) {
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalComplete " + dataRetrievalWatcher.getSnapshot().size());

            List<Contact> nativeContacts = dataRetrievalWatcher.getSnapshot();

            boolean dataAvailable = false;
            // A null or empty snapshot leaves contact null, so callbacks still hear a "no match"
            // result instead of nothing.
            if(nativeContacts != null && nativeContacts.size() > 0){
                dataAvailable = true;
            }
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> dataAvailable " + dataAvailable);

            Contact contact = null;
            if(dataAvailable){
                contact = nativeContacts.get(0);
            }

            notifyChanges(contact);
        }

        @Override
        public void onRetrievalFailed(DataRetrievalWatcher<Contact> dataRetrievalWatcher,
                                      Exception exception) {
            // Failures are only logged; callbacks get no notification for a failed search.
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalFailed" + exception.getMessage());
        }

        @Override
        public void onCollectionChanged(DataRetrievalWatcher<Contact> dataRetrievalWatcher,
                                        DataCollectionChangeType dataCollectionChangeType,
                                        List<Contact> itemsForEvent) {
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onCollectionChanged");
        }

        private void notifyChanges(Contact csdkContact) {
            Log.d(TAG, "notifyChanges");
            synchronized (lock) {
                if (mListeners == null) {
                    return;
                }
                // Iterating a copy lets a callback attach or detach on this thread during
                // notification without disturbing the loop; collected referents are skipped.
                for (WeakReference<NetworkSearchCallback> weakReference : new HashSet<>(mListeners)) {
                    NetworkSearchCallback callback = weakReference != null ? weakReference.get() : null;
                    if (callback != null) {
                        callback.onNetworkSearchContactMatched(csdkContact);
                    }
                }
            }
        }
    }

    public interface NetworkSearchCallback {
        void onNetworkSearchContactMatched(Contact contact);
    }
}
