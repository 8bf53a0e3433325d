/*
 * Looks up a single phone number through the contact service and passes the first match to weakly
 * held callbacks. One shared instance owns one watcher and one listener. Each lookup cancels the
 * watcher's pending work, adds the listener back, and sends a request pairing the number with that
 * watcher, but only when a user exists and the service allows it. When retrieval completes, the
 * inner listener turns the first contact into ContactData and notifies callbacks with it and with
 * the raw contact; it may notify again after a picture arrives. Callbacks sit in a lock-guarded
 * set managed by attach and detach, and cancelRequest detaches the listener until the next lookup.
 */
package com.jaltatia.android.vantage.basic.contacts;

import android.util.Log;
import android.util.Pair;

import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.clientservices.common.DataCollectionChangeType;
import com.jaltatia.clientservices.common.DataRetrievalSearchFailException;
import com.jaltatia.clientservices.common.DataRetrievalWatcher;
import com.jaltatia.clientservices.common.DataRetrievalWatcherListener;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.ContactCompletionHandler;
import com.jaltatia.clientservices.contact.ContactException;
import com.jaltatia.clientservices.contact.ContactProviderSourceType;
import com.jaltatia.clientservices.contact.ContactSearchLocationType;
import com.jaltatia.clientservices.contact.ResolveContactsRequest;
import com.jaltatia.clientservices.contact.ResolveContactsScopeType;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressField;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressFieldList;
import com.jaltatia.clientservices.contact.fields.ContactPhoneField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneFieldList;
import com.jaltatia.clientservices.user.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ResolveContactsSearchRequest {

    private static final String TAG = ResolveContactsSearchRequest.class.getSimpleName();
    /**
     * Guards every read and write of mListeners, including the notification loops that run on the
     * watcher's callbacks.
     */
    private final Object lock = new Object();
    /**
     * The one watcher reused by every lookup, so a new lookup replaces the results of the previous
     * one rather than running beside it.
     */
    private final DataRetrievalWatcher<Contact> mSearchAADSContactWatcher;
    private final SearchDataRetrievalWatcherListener mSearchDataRetrievalWatcherListener;
    private static ResolveContactsSearchRequest mInstance;

    /**
     * Stays null until the first attachListener call, so both notify methods and detachListener
     * return early before that. Entries are weak, so registering does not keep a callback alive.
     */
    private Set<WeakReference<SearchCallback>> mListeners;

    /**
     * Both methods run on every completed lookup; each receives null when nothing matched.
     */
    public interface SearchCallback {
        void onContactMatched(ContactData contactData);
        void onSelfContactMatched(Contact contact);
    }

    /**
     * The listener is registered here, and registered again by each lookup.
     */
    private ResolveContactsSearchRequest() {
        mSearchDataRetrievalWatcherListener = new SearchDataRetrievalWatcherListener();
        mSearchAADSContactWatcher = new DataRetrievalWatcher<>();
        mSearchAADSContactWatcher.addListener(mSearchDataRetrievalWatcherListener);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ResolveContactsSearchRequest getInstance() {
        if (mInstance == null) {
            mInstance = new ResolveContactsSearchRequest();
        }

        return  mInstance;
    }

    public void resolveContactForPhoneNumber(String phoneNumber) {
        Log.d(TAG, "resolveContactForPhoneNumber: " + phoneNumber);

        // Cancelling first stops any earlier lookup on the shared watcher from delivering results
        // that would be taken for this number's match.
        mSearchAADSContactWatcher.cancel();
        // Removing and then adding the listener restores it after cancelRequest has taken it off,
        // without relying on whether it is still attached.
        mSearchAADSContactWatcher.removeListener(mSearchDataRetrievalWatcherListener);
        mSearchAADSContactWatcher.addListener(mSearchDataRetrievalWatcherListener);

        User user = SDKManager.getInstance().getContactsAdaptor().getUser();

        if(user != null) {
            Log.d(TAG, "Is contact service available: " + user.getContactService().isServiceAvailable());
            Log.d(TAG, "Resolve enterprise contacts capability: " + user.getContactService().getResolveEnterpriseContactsCapability().isAllowed());

            // If the service is unavailable or the capability is not allowed, no request is sent
            // and no callback fires for this number.
            if (user.getContactService().isServiceAvailable() && user.getContactService().getResolveEnterpriseContactsCapability().isAllowed()) {
                user.getContactService().resolveContacts(createRequest(phoneNumber));
            }
        }
    }

    private class SearchDataRetrievalWatcherListener implements DataRetrievalWatcherListener<Contact> {
        @Override
        public void onRetrievalProgress(DataRetrievalWatcher<Contact> dataRetrievalWatcher, boolean isIntermediateResult, int progress, int total) {
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalProgress");
        }

        @Override
        public void onRetrievalCompleted(DataRetrievalWatcher<Contact> dataRetrievalWatcher) {
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalComplete " + dataRetrievalWatcher.getSnapshot().size());

            List<Contact> snapshot = dataRetrievalWatcher.getSnapshot();
            // An empty result is treated like no result: both callbacks get null.
            boolean dataAvailable = snapshot != null && snapshot.size() > 0;

            Log.d(TAG, "SearchDataRetrievalWatcherListener -> dataAvailable " + dataAvailable);

            // Only the first contact is used. It is converted before any callback runs, and that
            // conversion may start a picture download that later sends a second onContactMatched.
            notifyChanges(dataAvailable ? parseContactDataFromCSDK(snapshot.get(0)): null);
            notifySelfContactChanges(dataAvailable ? snapshot.get(0) : null);
        }

        @Override
        public void onRetrievalFailed(DataRetrievalWatcher<Contact> dataRetrievalWatcher, Exception e) {
            // Failure is only logged; callbacks are not told, so they hear nothing for this
            // lookup.
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalFailed" + getFailureMessage(e));
        }

        @Override
        public void onCollectionChanged(DataRetrievalWatcher<Contact> dataRetrievalWatcher, DataCollectionChangeType dataCollectionChangeType, List<Contact> list) {
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onCollectionChanged");
        }

        /**
         * Builds ContactData from the SDK contact. Email, phone list, category and names come from
         * the contact, while several other constructor arguments are fixed empty strings or null.
         */
        private ContactData parseContactDataFromCSDK(Contact contact) {
            ContactEmailAddressFieldList emailAddressFieldList = contact.getEmailAddresses();
            String email = "";
            // Each pass overwrites email, so the last address wins; with no addresses email stays
            // "".
            for(int i = 0; i < emailAddressFieldList.getValues().size(); i++) {
                ContactEmailAddressField item = emailAddressFieldList.getValues().get(i);
                email = item.getAddress();
            }


            ContactPhoneFieldList phoneNumbersList = contact.getPhoneNumbers();
            // Category is taken from the phone list's source: LOCAL maps to LOCAL, and any other
            // source maps to ENTERPRISE.
            ContactData.Category category = phoneNumbersList.getContactProviderSourceType() == ContactProviderSourceType.LOCAL ? ContactData.Category.LOCAL: ContactData.Category.ENTERPRISE;
            List<ContactData.PhoneNumber> phoneNumbers = new ArrayList<>();

            int count = 0;
            for (ContactPhoneField phoneField : phoneNumbersList.getValues()) {
                // HOME is the fallback for any phone type the switch does not list.
                ContactData.PhoneType type = ContactData.PhoneType.HOME;
                switch (phoneField.getType()) {
                    case HOME:
                        type = ContactData.PhoneType.HOME;
                        break;
                    case WORK:
                        type = ContactData.PhoneType.WORK;
                        break;
                    case MOBILE:
                        type = ContactData.PhoneType.MOBILE;
                        break;
                    case HANDLE:
                        type = ContactData.PhoneType.HANDLE;
                        break;
                    case FAX:
                        type = ContactData.PhoneType.FAX;
                        break;
                    case PAGER:
                        type = ContactData.PhoneType.PAGER;
                        break;
                    case ASSISTANT:
                        type = ContactData.PhoneType.ASSISTANT;
                        break;
                    case OTHER:
                        type = ContactData.PhoneType.OTHER;
                        break;
                }

                String phoneNumber = phoneField.getPhoneNumber();
                Log.d(TAG, "Phone number: " + phoneNumber);
                // Each number gets its position as its id, so three numbers get "0", "1" and "2"
                // in list order.
                phoneNumbers.add(new ContactData.PhoneNumber(phoneNumber, type, phoneField.isDefault(), String.valueOf(count)));
                count++;
            }

            // First and last name joined by one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz".
            String displayName = contact.getNativeFirstName().getValue() + " " + contact.getNativeLastName().getValue();
            Log.d(TAG, "Native first name: " + contact.getNativeFirstName().getValue());
            Log.d(TAG, "Native first name: " + contact.getNativeLastName().getValue());
            Log.d(TAG, "Display name: " + displayName);

            ContactData searchContact = new ContactData(displayName, contact.getNativeFirstName().getValue(), contact.getNativeLastName().getValue(),
                    null, contact.isFavorite().getValue(), contact.getLocation().getValue(),
                    contact.getCity().getValue(), contact.getTitle().getValue(), contact.getCompany().getValue(),
                    phoneNumbers, category, contact.getUniqueAddressForMatching(), "", "",
                    true, email, "", "", "", "", contact.getPresence());

            // Holding the source contact lets the picture callback check that this ContactData
            // still belongs to it before copying the picture.
            searchContact.mRefObject = contact;

            Log.d(TAG, "Contact has picture: " + contact.hasPicture());

            if(contact.hasPicture()) {
                boolean hasPictureData = hasPictureData(contact);

                Log.d(TAG, "Has picture data: " + hasPictureData);

                // Picture bytes already present are copied at once. Otherwise the contact is
                // returned and notified without a photo, and the picture is fetched
                // asynchronously.
                if(hasPictureData) {
                    searchContact.mPhoto = contact.getPictureData();
                    Log.d(TAG, "Picture data: " + searchContact.mPhoto);
                } else {
                    contact.retrievePicture(new ContactCompletionHandler() {
                        @Override
                        public void onSuccess() {
                            // If mRefObject has been pointed at another contact, the photo is not
                            // copied, but listeners are still notified with the object.
                            if(searchContact.mRefObject == contact) {
                                searchContact.mPhoto = contact.getPictureData();
                            }

                            // Sends the same ContactData object a second time, now with its photo,
                            // so callbacks must expect more than one onContactMatched per lookup.
                            notifyChanges(searchContact);
                        }

                        @Override
                        public void onError(ContactException e) {
                            // A failed picture download is only logged; no second notification
                            // follows.
                            Log.d(TAG, "On error: " + e.getError().toString());
                        }
                    });
                }
            }

            return searchContact;
        }

        /**
         * A null or zero-length byte array both count as no picture data.
         */
        boolean hasPictureData(Contact contact) {
            byte[] pictureData = contact.getPictureData();
            return pictureData != null && pictureData.length > 0;
        }
        /**
         * Calls each live callback while holding the lock. References whose callback has been
         * collected are skipped but stay in the set.
         */
        private void notifyChanges(ContactData contactData) {
            Log.d(TAG, "notifyChanges");
            synchronized (lock) {
                if (mListeners == null) {
                    return;
                }
                for (WeakReference<SearchCallback> listener : mListeners) {
                    SearchCallback callback = listener != null ? listener.get() : null;
                    if (callback != null) {
                        callback.onContactMatched(contactData);
                    }
                }
            }
        }

        private void notifySelfContactChanges(Contact contact) {
            Log.d(TAG, "notifySelfContactChanges");
            synchronized (lock) {
                if (mListeners == null) {
                    return;
                }
                for (WeakReference<SearchCallback> listener : mListeners) {
                    SearchCallback callback = listener != null ? listener.get() : null;
                    if (callback != null) {
                        callback.onSelfContactMatched(contact);
                    }
                }
            }
        }
    }

    /**
     * The list is built for one number but keeps the per-number pairing the request constructor
     * takes.
     */
    private ResolveContactsRequest createRequest(String phoneNumber) {
        List<String> phoneNumbers = new ArrayList<>(1);
        phoneNumbers.add(phoneNumber);

        // pair each phone number with the watcher that receives its results
        List<Pair<DataRetrievalWatcher<Contact>, String>> numberMatchInput = new ArrayList<>(phoneNumbers.size());
        for (String phone : phoneNumbers) {
            numberMatchInput.add(new Pair<DataRetrievalWatcher<Contact>, String>(mSearchAADSContactWatcher, phone));
        }

        // create the request that resolves the numbers against the network
        return new ResolveContactsRequest(numberMatchInput, ResolveContactsScopeType.NUMBER, ContactSearchLocationType.NETWORK);
    }

    /**
     * A null callback is ignored. WeakReference compares by identity, so attaching the same
     * callback twice adds two entries and it is notified twice per event.
     */
    public void attachListener(SearchCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (lock) {
            if (mListeners == null) {
                mListeners = new HashSet<>(1);
            }
            mListeners.add(new WeakReference<>(callback));
        }
    }

    /**
     * Matches by identity against each reference's target and removes every entry holding that
     * callback, including duplicates; references already cleared are not removed here.
     */
    public void detachListener(SearchCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (lock) {
            if (mListeners == null) {
                return;
            }
            for (Iterator<WeakReference<SearchCallback>> iterator = mListeners.iterator(); iterator.hasNext();) {
                WeakReference<SearchCallback> ref = iterator.next();
                if (ref.get() == callback) {
                    iterator.remove();
                }
            }
        }
    }

    public void cancelRequest() {
        if (mSearchAADSContactWatcher == null) {
            return;
        }

        // After this the shared watcher reports nothing further to this instance until the next
        // lookup adds the listener back.
        mSearchAADSContactWatcher.removeListener(mSearchDataRetrievalWatcherListener);
        mSearchAADSContactWatcher.cancel();
    }

    /**
     * A DataRetrievalSearchFailException reports its failure reason. Any other exception reports
     * getMessage(), which is appended as "null" in the log when it has no message.
     */
    private static String getFailureMessage(Exception e) {
        if (e instanceof DataRetrievalSearchFailException) {
            return ((DataRetrievalSearchFailException) e).getFailureReason().toString();
        } else {
            return e.getMessage();
        }
    }
}
