/*
 * Resolves a contact handle against the network contact service and hands the matched contact to a
 * listener registered for it. resolveContactForHandle builds a request whose data watcher reports
 * back to this singleton. onRetrievalCompleted converts each returned SDK Contact into a
 * ContactData, and notifyChanges delivers it to the listener keyed by that ContactData's mEmail,
 * but only once a photo is present. When the photo has to be fetched separately, the delivery is
 * made from the retrievePicture callback instead. Callers register listeners with
 * addRosterListenerToMap, and the shared map keeps them until cleanRosterListenersMap empties it.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * One instance acts as listener for every watcher it creates. It routes each result or failure to
 * a caller's listener through mRosterListenersMap.
 */
public class AADSRosterContactResolver implements DataRetrievalWatcherListener<Contact> {

    private static final String TAG = AADSRosterContactResolver.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and never reset in this class.
     */
    private static AADSRosterContactResolver mInstance;
    /**
     * Maps an address to the listener to notify; registering again under the same key replaces the
     * earlier listener. Matches are looked up by ContactData.mEmail, and failures by the SDK
     * contact's unique matching address.
     */
    private HashMap<String, AADSContactResolverInterface> mRosterListenersMap = new HashMap<>();

    private AADSRosterContactResolver(){
    }

    public static AADSRosterContactResolver getInstance() {
        if(mInstance == null){
            mInstance = new AADSRosterContactResolver();
        }
        return mInstance;
    }

    public void resolveContactForHandle(String handle){
        Log.d(TAG, "resolveContactForHandle: " + handle);
        User user = SDKManager.getInstance().getContactsAdaptor().getUser();
        // With no user, an unavailable service or a disallowed resolve capability, no request is
        // sent and no registered listener is called.
        boolean hasConnectedUser = user != null;
        if (hasConnectedUser) {
            Log.d(TAG, "Is contact service available: " + user.getContactService().isServiceAvailable());
            Log.d(TAG, "Resolve enterprise contacts capability: " + user.getContactService().getResolveEnterpriseContactsCapability().isAllowed());
            if (user.getContactService().isServiceAvailable() && user.getContactService().getResolveEnterpriseContactsCapability().isAllowed()) {
                // The request uses scope HANDLE and, from createRequest, search location NETWORK.
                // Results arrive later through the watcher callbacks below.
                ResolveContactsRequest contactsRequest = createRequest(handle, ResolveContactsScopeType.HANDLE);
                user.getContactService().resolveContacts(contactsRequest);
            }
        }
    }

    private ResolveContactsRequest createRequest(String handle, ResolveContactsScopeType scopeType) {
        // Although it is built as a list, the request always carries exactly one handle, so
        // exactly one watcher is created.
        List<String> handles = new ArrayList<>(1);
        handles.add(handle);

        List<Pair<DataRetrievalWatcher<Contact>, String>> requestList = new ArrayList<>(1);
        for (String userHandler : handles) {
            DataRetrievalWatcher<Contact> dataWatcher = new DataRetrievalWatcher<>();
            // Each watcher reports to this singleton, which then dispatches by address.
            // onRetrievalCompleted detaches the listener again, but onRetrievalFailed leaves it
            // attached.
            dataWatcher.addListener(AADSRosterContactResolver.this);
            requestList.add(new Pair<>(dataWatcher, userHandler));
        }

        return new ResolveContactsRequest(requestList, scopeType, ContactSearchLocationType.NETWORK);
    }

    public void addRosterListenerToMap(String key, AADSContactResolverInterface aadsRosterInterface) {
        // put replaces any listener already stored under key, so the logged size grows only for
        // new keys.
        mRosterListenersMap.put(key, aadsRosterInterface);
        Log.d(TAG, "addRosterListener address=" + key + " map size=" + mRosterListenersMap.size());
    }

    public void cleanRosterListenersMap() {
        // Once the map is cleared, results still arriving for earlier requests find no listener
        // and are dropped.
        mRosterListenersMap.clear();
    }

    @Override
    public void onRetrievalProgress(DataRetrievalWatcher<Contact> watcher, boolean isDone, int progressPercentage, int retrievedSoFar) {
        // Progress and collection-change events are only logged; they trigger no conversion or
        // notification.
        Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalProgress");
    }

    @Override
    public void onRetrievalCompleted(DataRetrievalWatcher<Contact> watcher) {
        Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalComplete " + watcher.getSnapshot().size());
        // Detaching first means this watcher delivers nothing further to the singleton.
        watcher.removeListener(this);

        List<Contact> data = watcher.getSnapshot();
        boolean dataAvailable = data != null && data.size() > 0;
        Log.d(TAG, "SearchDataRetrievalWatcherListener -> dataAvailable " + dataAvailable);
        // Each contact in the snapshot is converted and passed to notifyChanges on its own, so a
        // snapshot of two contacts can notify two different listeners.
        for (int i = 0; i < data.size(); i++) {
            ContactData contactData = dataAvailable ? parseContactDataFromCSDK(data.get(i)) : null;
            notifyChanges(contactData);
        }
    }

    @Override
    public void onRetrievalFailed(DataRetrievalWatcher<Contact> watcher, Exception exception) {
        Log.d(TAG, "SearchDataRetrievalWatcherListener -> onRetrievalFailed" + getFailureMessage(exception));

        List<Contact> data = watcher.getSnapshot();
        // Only the first contact in the snapshot is used to find the listener to tell about the
        // failure; a null or empty snapshot notifies nobody.
        if (data != null && !data.isEmpty()) {
            Contact contact = data.get(0);
            if(contact != null && mRosterListenersMap.get(contact.getUniqueAddressForMatching()) != null) {
                Log.d(TAG, "onRetrievalFailed " + contact.getUniqueAddressForMatching());
                Objects.requireNonNull(mRosterListenersMap.get(contact.getUniqueAddressForMatching())).onRetrievalFailed();
            }
        }
    }

    @Override
    public void onCollectionChanged(DataRetrievalWatcher<Contact> dataWatcher, DataCollectionChangeType changeType, List<Contact> changes) {
        Log.d(TAG, "SearchDataRetrievalWatcherListener -> onCollectionChanged");
    }

    private ContactData parseContactDataFromCSDK(final Contact contact) {

        ContactEmailAddressFieldList emailAddresses = contact.getEmailAddresses();
        String email = "";
        // The loop overwrites email on each pass, so it ends up holding the last entry's address,
        // or "" when the list is empty.
        for (int i = 0; i < emailAddresses.getValues().size(); i++) {
            email = emailAddresses.getValues().get(i).getAddress();
        }

        ContactPhoneFieldList phoneNumbers = contact.getPhoneNumbers();
        // The category comes from the phone-field list's provider source: LOCAL maps to LOCAL, and
        // any other source maps to ENTERPRISE.
        ContactData.Category category = phoneNumbers.getContactProviderSourceType() == ContactProviderSourceType.LOCAL ? ContactData.Category.LOCAL : ContactData.Category.ENTERPRISE;
        List<ContactData.PhoneNumber> phones = new ArrayList<>();
        int index = 0;
        for (ContactPhoneField phoneField : phoneNumbers.getValues()) {
            // HOME is the default for any SDK phone type the switch does not name.
            ContactData.PhoneType type = ContactData.PhoneType.HOME;
            switch (phoneField.getType()) {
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

            // The last argument is the phone's position in the SDK list as a string, so three
            // numbers get "0", "1" and "2".
            ContactData.PhoneNumber number = new ContactData.PhoneNumber(phoneNumber, type, phoneField.isDefault(), String.valueOf(index));
            phones.add(number);
            index++;
        }

        List<ContactData.EmailAddress> emails = new ArrayList<>();
        for (ContactEmailAddressField addressField : emailAddresses.getValues()) {
            // As with phones, an email type not matched below stays HOME.
            ContactData.EmailType type = ContactData.EmailType.HOME;
            switch (addressField.getType()) {
                case HOME:
                    type = ContactData.EmailType.HOME;
                    break;
                case WORK:
                    type = ContactData.EmailType.WORK;
                    break;
                case CUSTOM:
                    type = ContactData.EmailType.CUSTOM;
                    break;
                case MOBILE:
                    type = ContactData.EmailType.MOBILE;
                    break;
                case OTHER:
                    type = ContactData.EmailType.OTHER;
                    break;
            }

            String address = addressField.getAddress();
            String label = addressField.getLabel();

            emails.add(new ContactData.EmailAddress(address, type, label));
        }

        // First and last names are joined with one space, so first name "A" and last name "B" give
        // "A B". An empty last name leaves a trailing space.
        String displayName = contact.getNativeFirstName().getValue() + " " + contact.getNativeLastName().getValue();
        Log.d(TAG, "Native first name: " + contact.getNativeFirstName().getValue());
        Log.d(TAG, "Native first name: " + contact.getNativeLastName().getValue());
        Log.d(TAG, "Display name: " + displayName);
        // The contact is built without a photo. mPhoto is filled below, either at once from cached
        // picture data or later by the retrievePicture callback.
        final ContactData searchContact = new ContactData(displayName,
                contact.getNativeFirstName().getValue(),
                contact.getNativeLastName().getValue(),
                null,
                contact.isFavorite().getValue(),
                contact.getLocation().getValue(),
                contact.getCity().getValue(),
                contact.getTitle().getValue(),
                contact.getCompany().getValue(),
                phones,
                emails,
                category,
                contact.getUniqueAddressForMatching(),
                "",
                "",
                true, email, "", "", "", "",
                contact.getPresence(),
                contact.getStreetAddress().getValue(),
                contact.getState().getValue(),
                contact.getCountry().getValue(),
                contact.getPostalCode().getValue(),
                contact.getDepartment().getValue(),
                contact.getManager().getValue());
        // The SDK contact is kept here so the picture callback can check that this ContactData
        // still refers to it before storing the photo.
        searchContact.mRefObject = contact;

        Log.d(TAG, "Contact has picture: " + contact.hasPicture());
        // There are three outcomes. With no picture, mPhoto stays null and notifyChanges will skip
        // this contact. Cached data sets mPhoto now. Otherwise the picture is fetched
        // asynchronously.
        if (contact.hasPicture()) {
            Log.d(TAG, "Has picture data: " + hasPictureData(contact));
            if (hasPictureData(contact)) {
                searchContact.mPhoto = contact.getPictureData();
                Log.d(TAG, "Picture data: " + Arrays.toString(searchContact.mPhoto));
            } else {
                contact.retrievePicture(new ContactCompletionHandler() {

                    @Override
                    public void onSuccess() {
                        // Stores the photo only if mRefObject has not been replaced by another
                        // contact since the fetch started.
                        if (searchContact.mRefObject == contact) {
                            searchContact.mPhoto = contact.getPictureData();
                        }

                        Log.d(TAG, " retrievePicture onSuccess: " + searchContact.mEmail);
                        // This is the second delivery path. The call from onRetrievalCompleted
                        // skips the contact while mPhoto is null, so a fetched photo leads to a
                        // notification only here.
                        notifyChanges(searchContact);
                    }

                    @Override
                    public void onError(ContactException exception) {
                        // A failed picture fetch is only logged; neither onContactMatched nor
                        // onRetrievalFailed is called.
                        Log.d(TAG, "On error: " + exception.getError().toString());
                    }
                });

            }
        }

        return searchContact;
    }

    private boolean hasPictureData(Contact searchContact) {
        byte[] pictureData = searchContact.getPictureData();
        // Null and zero-length data both count as no picture data, which sends
        // parseContactDataFromCSDK down the retrievePicture path.
        return pictureData != null && pictureData.length > 0;
    }

    private void notifyChanges(ContactData contactData) {
        if(contactData != null) {
            Log.d(TAG, "notifyChanges " + contactData.mEmail);
            // Both conditions are required: a listener must be registered under the contact's
            // mEmail and a photo must be present. Otherwise the match is dropped without notice.
            if (mRosterListenersMap.get(contactData.mEmail) != null && contactData.mPhoto != null) {
                Objects.requireNonNull(mRosterListenersMap.get(contactData.mEmail)).onContactMatched(contactData);
            }
        }
    }

    private static String getFailureMessage(Exception exception) {
        String message;
        // Search failures report their structured failure reason; any other exception falls back
        // to getMessage, which may be null.
        if (exception instanceof DataRetrievalSearchFailException) {
            DataRetrievalSearchFailException e = (DataRetrievalSearchFailException) exception;
            message = e.getFailureReason().toString();
        } else {
            message = exception.getMessage();
        }
        return message;
    }

    /**
     * onContactMatched receives a contact whose mPhoto is set. onRetrievalFailed fires when a
     * watcher fails and the first contact in its snapshot matches the listener's key.
     */
    public interface AADSContactResolverInterface {
        void onContactMatched(ContactData contact);

        void onRetrievalFailed();
    }

}
