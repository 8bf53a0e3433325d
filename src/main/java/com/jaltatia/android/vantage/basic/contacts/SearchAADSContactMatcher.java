/*
 * Resolves a phone number to an enterprise contact through the user's contact service and converts
 * the first result into ContactData for registered callbacks. One shared instance owns one
 * watcher: resolveContactForPhoneNumber cancels any earlier request and re-attaches the inner
 * listener, while cancelRequest detaches it and then cancels, so completions reach callbacks only
 * after a resolve call and before the next cancel. On completion each live callback is notified
 * twice, once with the converted ContactData and once with the raw Contact, both null when nothing
 * matched. If the contact has a picture that is not yet loaded, a later successful fetch sends
 * onContactMatched again with the same ContactData object.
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Use this bean to search for AADS contacts with given phone number.
 */
public class SearchAADSContactMatcher {

    private static final String TAG = SearchAADSContactMatcher.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and then returned to every caller.
     */
    private static SearchAADSContactMatcher mInstance;

    /**
     * Guards mListeners across attach, detach and both notification loops.
     */
    private final Object lock = new Object();

    /**
     * Weak references, so registering does not keep a callback alive. The set is created with the
     * instance.
     */
    private Set<WeakReference<SearchCallback>> mListeners = new HashSet<>(1);
    /**
     * The single watcher used by every request; each resolve cancels it and rebinds its listener
     * before issuing a new request.
     */
    private final DataRetrievalWatcher<Contact> mSearchAADSContactWatcher = new DataRetrievalWatcher<>();
    private final SearchDataRetrievalWatcherListener mSearchDataRetrievalWatcherListener = new SearchDataRetrievalWatcherListener();

    private SearchAADSContactMatcher() {
        mSearchAADSContactWatcher.addListener(mSearchDataRetrievalWatcherListener);
    }

    public static SearchAADSContactMatcher getInstance() {
        if (mInstance == null) {
            mInstance = new SearchAADSContactMatcher();
        }
        return mInstance;
    }

    /**
     * onContactMatched receives converted data or null and may fire a second time for the same
     * object once a picture arrives; onSelfContactMatched receives the unconverted contact or
     * null.
     */
    public interface SearchCallback {
        void onContactMatched(ContactData contact);
        void onSelfContactMatched(Contact contact);
    }

    /**
     * @param accountNumber number to resolve
     */
    public void resolveContactForPhoneNumber(String accountNumber) {
        Log.d(TAG, "resolveContactForPhoneNumber: " + accountNumber);

        // Cancel first so an earlier request stops before a new one starts, even if this call then
        // returns early. Removing and re-adding the listener re-attaches the one cancelRequest
        // detached, so this request's results reach callbacks.
        mSearchAADSContactWatcher.cancel();
        mSearchAADSContactWatcher.removeListener(mSearchDataRetrievalWatcherListener);
        mSearchAADSContactWatcher.addListener(mSearchDataRetrievalWatcherListener);

        User currentUser = SDKManager.getInstance().getContactsAdaptor().getUser();
        // With no user, or when the service is unavailable or enterprise resolution is not
        // allowed, nothing is requested and no callback fires.
        if (currentUser == null) {
            return;
        }

        Log.d(TAG, "Is contact service available: " + currentUser.getContactService().isServiceAvailable());
        Log.d(TAG, "Resolve enterprise contacts capability: " + currentUser.getContactService().getResolveEnterpriseContactsCapability().isAllowed());

        if (currentUser.getContactService().isServiceAvailable() && currentUser.getContactService().getResolveEnterpriseContactsCapability().isAllowed()) {
            currentUser.getContactService().resolveContacts(createRequest(accountNumber));
        }
    }

    /**
     * Pairs the shared watcher with the number so the service reports results into that watcher;
     * the list holds one number, so the loop adds exactly one pair. Scope NUMBER matches by phone
     * number and location NETWORK limits it to enterprise contacts.
     */
    private ResolveContactsRequest createRequest(String phoneNumber) {
        List<String> numbers = new ArrayList<>(1);
        numbers.add(phoneNumber);

        List<Pair<DataRetrievalWatcher, String>> retrievalValuesPairs = new ArrayList<Pair<DataRetrievalWatcher, String>>(1);

        for (final String phone : numbers) {
            retrievalValuesPairs.add(new Pair<DataRetrievalWatcher, String>(mSearchAADSContactWatcher, phone));
        }

        return new ResolveContactsRequest(retrievalValuesPairs, ResolveContactsScopeType.NUMBER,
                ContactSearchLocationType.NETWORK /* enterprise contacts */);
    }

    /**
     * mListeners is created with the instance, so the null branch only matters if it were cleared.
     * WeakReference keeps identity equality, so attaching the same callback twice stores two
     * entries and notifies it twice.
     */
    public void attachListener(SearchCallback listener) {
        if (listener == null) {
            return;
        }

        synchronized (lock) {
            if (mListeners == null) {
                mListeners = new HashSet<>(1);
            }
            mListeners.add(new WeakReference<>(listener));
        }
    }

    public void detachListener(SearchCallback listener) {
        if (listener == null) {
            return;
        }

        synchronized (lock) {
            // Matches by identity of the referent and removes every matching entry; entries whose
            // referent was collected never match and stay in the set.
            Iterator<WeakReference<SearchCallback>> iter = mListeners.iterator();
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
            // A null or empty snapshot sends null to both callback methods, so listeners still
            // learn the lookup finished without a match.
            if(nativeContacts != null && nativeContacts.size() > 0){
                dataAvailable = true;
            }
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> dataAvailable " + dataAvailable);

            if (dataAvailable) {
                Contact contact = nativeContacts.get(0);
                // Conversion runs before either notification and may start a picture fetch whose
                // success later calls notifyChanges again with this same contactData.
                ContactData contactData = parseContactDataFromCSDK(contact);
                notifyChanges(contactData);
                notifySelfContactChanges(contact);
            } else {
                notifyChanges(null);
                notifySelfContactChanges(null);
            }
        }

        @Override
        public void onRetrievalFailed(DataRetrievalWatcher<Contact> dataRetrievalWatcher,
                                      Exception exception) {
            // Failures are only logged; callbacks get no notification for a failed resolve.
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalFailed" + getFailureMessage(exception));

        }

        @Override
        public void onCollectionChanged(DataRetrievalWatcher<Contact> dataRetrievalWatcher,
                                        DataCollectionChangeType dataCollectionChangeType,
                                        List<Contact> itemsForEvent) {
            Log.d(TAG, "SearchDataRetrievalWatcherListener -> onCollectionChanged");
        }

        /**
         * Copies the SDK contact's fields into a new ContactData and returns at once; the photo is
         * filled in now if its bytes are loaded, otherwise possibly later.
         */
        private ContactData parseContactDataFromCSDK(Contact contact) {
            // Each pass overwrites the value, so this ends as the last address in the list, or ""
            // when there is none; addresses a then b give b.
            String emailAddress = "";
            ContactEmailAddressFieldList emailAddresses = contact.getEmailAddresses();
            for (int i = 0; i < emailAddresses.getValues().size(); i++) {
                ContactEmailAddressField element = emailAddresses.getValues().get(i);
                emailAddress = element.getAddress();
            }

            ContactPhoneFieldList contactPhoneFieldList = contact.getPhoneNumbers();

            // Only a LOCAL source on the phone list gives LOCAL; any other source type gives
            // ENTERPRISE.
            ContactData.Category category = (contactPhoneFieldList.getContactProviderSourceType() == ContactProviderSourceType.LOCAL)
                    ? ContactData.Category.LOCAL : ContactData.Category.ENTERPRISE;

            // The counter numbers phone entries in list order as strings, so three numbers get ids
            // "0", "1" and "2".
            int i = 0;
            List<ContactData.PhoneNumber> phoneNumbers = new ArrayList<>();
            for (ContactPhoneField phoneField : contactPhoneFieldList.getValues()) {

                // HOME is the fallback for any phone type not listed in the switch below.
                ContactData.PhoneType phoneType = ContactData.PhoneType.HOME;

                switch (phoneField.getType()) {
                    case MOBILE:
                        phoneType = ContactData.PhoneType.MOBILE;
                        break;
                    case WORK:
                        phoneType = ContactData.PhoneType.WORK;
                        break;
                    case HOME:
                        phoneType = ContactData.PhoneType.HOME;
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

                String number = phoneField.getPhoneNumber();
                Log.d(TAG, "Phone number: " + number);
                phoneNumbers.add(new ContactData.PhoneNumber(number, phoneType, phoneField.isDefault(), String.valueOf(i++)));
            }

            List<ContactData.EmailAddress> emailAddressesList = new ArrayList<>();

            for (ContactEmailAddressField item : emailAddresses.getValues()) {
                // HOME is the fallback for any email type not in the switch; the label is passed
                // along as the custom type.
                ContactData.EmailType emailType = ContactData.EmailType.HOME;

                switch (item.getType()) {
                    case HOME:
                        emailType = ContactData.EmailType.HOME;
                        break;
                    case WORK:
                        emailType = ContactData.EmailType.WORK;
                        break;
                    case MOBILE:
                        emailType = ContactData.EmailType.MOBILE;
                        break;
                    case CUSTOM:
                        emailType = ContactData.EmailType.CUSTOM;
                        break;
                    case OTHER:
                        emailType = ContactData.EmailType.OTHER;
                        break;
                }

                String address = item.getAddress();
                String customType = item.getLabel();
                emailAddressesList.add(new ContactData.EmailAddress(address, emailType, customType));
            }

            // First and last name joined by one space, so an empty last name "Ann" yields "Ann "
            // with a trailing space.
            String displayName = contact.getNativeFirstName().getValue() + " " + contact.getNativeLastName().getValue();
            Log.d(TAG, "Native first name: " + contact.getNativeFirstName().getValue());
            Log.d(TAG, "Native first name: " + contact.getNativeLastName().getValue());
            Log.d(TAG, "Display name: " + displayName);

            final ContactData searchContact = new ContactData(displayName, contact.getNativeFirstName().getValue(), contact.getNativeLastName().getValue(),
                    null /*no id*/, contact.isFavorite().getValue(), contact.getLocation().getValue(),
                    contact.getCity().getValue(), contact.getTitle().getValue(), contact.getCompany().getValue(),
                    phoneNumbers, emailAddressesList, category, contact.getUniqueAddressForMatching(), "", "",
                    true, emailAddress, "", "", "", "", contact.getPresence(), contact.getStreetAddress().getValue(),
                    contact.getState().getValue(), contact.getCountry().getValue(), contact.getPostalCode().getValue(), contact.getDepartment().getValue(),
                    contact.getManager().getValue());

            // Links the data back to its source contact; the picture callback checks this link
            // before writing the photo.
            searchContact.mRefObject = contact;

            Log.d(TAG, "Contact has picture: " + contact.hasPicture());
            if (contact.hasPicture()) {
                Log.d(TAG, "Has picture data: " + hasPictureData(contact));
                // Bytes already present are copied now; otherwise the picture is requested and
                // delivered through the handler.
                if (hasPictureData(contact)) {
                    searchContact.mPhoto = contact.getPictureData();
                    Log.d(TAG, "Picture data: " + Arrays.toString(searchContact.mPhoto));
                } else {
                    contact.retrievePicture(new ContactCompletionHandler() {
                        @Override
                        public void onSuccess() {
                            // The photo is stored only while this data still refers to the same
                            // contact, but listeners are notified again either way.
                            if (searchContact.mRefObject == contact) {
                                searchContact.mPhoto = contact.getPictureData();
                            }
                            notifyChanges(searchContact);
                        }

                        @Override
                        public void onError(ContactException e) {
                            // A failed picture fetch is only logged, so no second notification
                            // follows.
                            Log.d(TAG, "On error: " + e.getError().toString());
                        }
                    });
                }
            }

            return searchContact;
        }

        /**
         * True only for a non-null array with at least one byte.
         */
        boolean hasPictureData(Contact contact) {
            byte[] data = contact.getPictureData();
            return data != null && data.length > 0;
        }

        private void notifyChanges(ContactData contactData) {
            Log.d(TAG, "notifyChanges");
            synchronized (lock) {
                // Collected referents are skipped, but their entries stay in the set.
                for (WeakReference<SearchCallback> weakReference : mListeners) {
                    SearchCallback callback = weakReference != null ? weakReference.get() : null;
                    if (callback != null) {
                        callback.onContactMatched(contactData);
                    }
                }
            }
        }

        /**
         * Same loop as notifyChanges, delivering the unconverted SDK contact to
         * onSelfContactMatched.
         */
        private void notifySelfContactChanges(Contact selfContact) {
            Log.d(TAG, "notifyChanges");
            synchronized (lock) {
                for (WeakReference<SearchCallback> weakReference : mListeners) {
                    SearchCallback callback = weakReference != null ? weakReference.get() : null;
                    if (callback != null) {
                        callback.onSelfContactMatched(selfContact);
                    }
                }
            }
        }
    }

    /**
     * Call to stop watcher when rest data is no longer needed.
     */
    public void cancelRequest() {
        if (mSearchAADSContactWatcher == null) {
            return;
        }

        // The listener is detached before cancelling, so nothing from the cancelled request
        // reaches callbacks. It is added again when the next resolution starts.
        mSearchAADSContactWatcher.removeListener(mSearchDataRetrievalWatcherListener);
        mSearchAADSContactWatcher.cancel();
    }

    /**
     * Search-failure exceptions report their failure reason; any other exception reports its
     * message. The result is used only for logging.
     */
    private static String getFailureMessage(Exception exception){
        if(exception instanceof DataRetrievalSearchFailException){
            return ((DataRetrievalSearchFailException) exception).getFailureReason().toString();
        }else{
            return exception.getMessage();
        }
    }
}
