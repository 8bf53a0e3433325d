/*
 * Keeps the logged-in user's own contact as a ContactData built from the contact service. If the
 * direct self-contact request fails, it falls back to an enterprise lookup by SIP extension or a
 * network search by display name. Results from the service callback and both matcher singletons
 * all go through contactMatcher, which decides whether to adopt the contact. An adopted contact is
 * pushed to weakly held listeners, and a picture fetched later triggers a second notification.
 * When nothing is found, getSelfContact is retried on the main looper with growing delays until a
 * retry cap is reached.
 */
package com.jaltatia.android.vantage.basic.contacts;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.VantageDBHelper;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.ContactCompletionHandler;
import com.jaltatia.clientservices.contact.ContactError;
import com.jaltatia.clientservices.contact.ContactException;
import com.jaltatia.clientservices.contact.ContactProviderSourceType;
import com.jaltatia.clientservices.contact.ContactService;
import com.jaltatia.clientservices.contact.ContactServiceListener;
import com.jaltatia.clientservices.contact.GetSelfContactCompletionHandler;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressField;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressFieldList;
import com.jaltatia.clientservices.contact.fields.ContactPhoneField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneFieldList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Handle receiving data for logged in user.
 */
public class SelfContactManager implements NetworkSearchContactMatcher.NetworkSearchCallback, SearchAADSContactMatcher.SearchCallback {

    /**
     * Both callbacks run on the thread that delivered the result, while mLock is held;
     * selfContactReceived gets null after logout.
     */
    public interface Listener {
        /**
         * Self contact is received.
         * @param selfContact
         */
        void selfContactReceived(ContactData selfContact);

        /**
         * Self contact picture is received.
         * @param selfContact
         */
        void selfContactPictureReceived(ContactData selfContact);
    }

    private static final String TAG = SelfContactManager.class.getSimpleName();

    /**
     * Created on the first getInstance call, which also reads the SIP parameters and attaches to
     * both matchers.
     */
    private static SelfContactManager mInstance;

    /**
     * Guards mListeners only; the other fields are read and written without it.
     */
    private final Object mLock = new Object();

    private ContactService mContactService;
    /**
     * Stays null until a contact is adopted, and goes back to null on logout. contactMatcher
     * compares new results against its mRefObject.
     */
    private ContactData selfContact;
    /**
     * True while a service getSelfContact request is outstanding. Availability events and retries
     * that arrive meanwhile then issue no second request.
     */
    private boolean waitingResponse;
    /**
     * Counts scheduled retries and selects their delay; see contactNotFound for the cap and reset.
     */
    private int  noOfTry =0;

    public static SelfContactManager getInstance() {
        if (mInstance == null) {
            mInstance = new SelfContactManager();
        }

        return mInstance;
    }

    public ContactData getSelfContact() {
        return selfContact;
    }

    /**
     * Init self contact manager listener
     */
    public void initSelfContactManagerListener(ContactService contactService){
        // Stored even when null, because retries and onSelfContactMatched later read
        // mContactService instead of a parameter.
        mContactService = contactService;
        if(contactService!=null) {
            Log.d(TAG, "initSelfContactManagerListener");
            // Registering first means an unavailable service still leads to a fetch later, through
            // onContactServiceAvailable.
            contactService.addListener(contactServiceListener);
            if (contactService.isServiceAvailable()){
                getSelfContact(contactService);
            }
        } else {
            Log.d(TAG, "initSelfContactManagerListener mContactService is null");
        }

    }

    /**
     * Remove self contact on logout.
     */
    public void removeSelfContactOnLogout(){
        Log.d(TAG, "removeSelfContactOnLogout");
        // Listeners are told with null, which is how the UI learns there is no self contact any
        // more.
        selfContact = null;
        notifySelfContactReceived(selfContact);
    }

    /**
     * attach listener
     * @param listener
     */
    public void attachListener(Listener listener){
        if(listener == null){
            return;
        }
        synchronized(mLock){
            // WeakReference does not override equals, so attaching the same listener twice adds
            // two entries and it is notified twice. Cleared references are skipped when notifying
            // but are not removed from the set.
            WeakReference<Listener> ref = new WeakReference<>(listener);
            mListeners.add(ref);
        }
    }

    /**
     * detach listener
     * @param listener
     */
    public void detachListener(Listener listener){
        if(listener == null){
            return;
        }

        synchronized(mLock){
            Iterator<WeakReference<SelfContactManager.Listener>> it = mListeners.iterator();
            while(it.hasNext())
            {
                //get next weak pointed object
                WeakReference<Listener> current = it.next();
                // Compares by identity and keeps iterating, so every entry holding this listener
                // is removed, including duplicates.
                if(current.get() == listener)
                {
                    it.remove();
                }
            }
        }
    }

    /*
     * ContactServiceListener
     */
    private ContactServiceListener contactServiceListener = new BaseContactServiceListener() {
        @Override
        public void onContactServiceAvailable(ContactService contactService) {
            // A fetch happens only while no self contact is known, so service reconnects after a
            // success do not request it again.
            Log.d(TAG, "onContactServiceAvailable: self contact is null => "+(selfContact == null));
            //we have to get self contact
            if (selfContact == null)
                getSelfContact(contactService);
        }

        @Override
        public void onContactServiceUnavailable(ContactService contactService) {
            Log.d(TAG, "onContactServiceUnavailable");
        }
    };

    /**
     * Field initializers run before this body whatever their textual position, so
     * mNetworkSearchContactMatcher is already set here.
     */
    private SelfContactManager(){
        mNetworkSearchContactMatcher.attachListener(this);
        mSearchAADSContactMatcher = SearchAADSContactMatcher.getInstance();
        mSearchAADSContactMatcher.attachListener(this);
    }

    private final Set<WeakReference<Listener>> mListeners = new HashSet<>(1);

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ContentResolver contentResolver = ElanApplication.getContext().getContentResolver();
    /**
     * Read once, when the singleton is built. The extension drives the enterprise lookup and
     * checkLoggedInExtension; the display name is the network search term.
     */
    private String userExtension = VantageDBHelper.getParameter(contentResolver, "Sipusername");
    private String userName =  VantageDBHelper.getParameter(contentResolver, "SipUserDisplayname");
    private final NetworkSearchContactMatcher mNetworkSearchContactMatcher = NetworkSearchContactMatcher.getInstance();
    private final SearchAADSContactMatcher mSearchAADSContactMatcher;

     /*
      * SearchCallback. Matched contact data is not used here.
      */
     @Override
     public void onContactMatched(ContactData receivedContact){

      }

    /**
     * Notified when contact is matched from search.
     * This callback is invoked by
     * {@link NetworkSearchContactMatcher#searchContactWithPhoneNumber(String)} method
     * when search result is received.
     * @param contact
     */
    public void onNetworkSearchContactMatched(Contact contact){
        // A null result schedules a delayed retry of the whole getSelfContact flow.
        Log.d(TAG, "onNetworkSearchContactMatched => "+(contact!=null? contact.getNativeFirstName().getValue(): "contact is null"));
        if(contact!=null){
            contactMatcher(contact);
        } else {
            contactNotFound();
        }
    }

    @Override
    public void onSelfContactMatched(Contact contact)
    {
        // A null enterprise result falls back to a network search by display name if that
        // capability is allowed, otherwise to a retry. This needs mContactService to have been set
        // by initSelfContactManagerListener.
        Log.d(TAG, "onAadsSelfContactMatched => "+(contact!=null? contact.getNativeFirstName().getValue(): "contact is null"));
        if(contact!=null){
            contactMatcher(contact);
        } else {
            if(mContactService.getNetworkSearchContactCapability().isAllowed()){
                mNetworkSearchContactMatcher.searchContactWithPhoneNumber(userName);
            } else {
                contactNotFound();
            }
        }
    }

    /**
     * Entry point for the fetch chain: on success the result goes to contactMatcher, and on error
     * the fallbacks run in order until contactNotFound schedules a retry.
     */
    private void getSelfContact(ContactService contactService) {
        // try to getSelfContact only if service is available and if we don't wait for response
        if (contactService.isServiceAvailable() && waitingResponse == false) {
            waitingResponse = true;
            contactService.getSelfContact(new GetSelfContactCompletionHandler() {

                @Override
                public void onSuccess(final Contact contact) {
                    Log.d(TAG, "getSelfContact: onSuccess: " + contact.getNativeFirstName().getValue());
                    // The contact is matched before the flag is cleared, so a request made during
                    // matching is ignored.
                    contactMatcher(contact);
                    waitingResponse = false;
                }

                @Override
                public void onError(ContactException e) {
                    Log.e(TAG, "getSelfContact: onError: " + e.getError());

                    // Fallbacks run only when no self contact is held yet. Enterprise resolution
                    // by extension has priority over network search. The flag is cleared as soon
                    // as the search starts, not when it answers.
                    if(selfContact == null){
                        if(contactService.getResolveEnterpriseContactsCapability().isAllowed()){
                            Log.d(TAG, "getResolveEnterpriseContactsCapability is allowed");
                            SearchAADSContactMatcher.getInstance().resolveContactForPhoneNumber(userExtension);

                        } else if(contactService.getNetworkSearchContactCapability().isAllowed()){
                            Log.d(TAG, "getNetworkSearchContactCapability is allowed, search for => "+userName);
                            NetworkSearchContactMatcher.getInstance().searchContactWithPhoneNumber(userName);
                        } else {
                            Log.d(TAG, "getResolveEnterpriseContactsCapability and getNetworkSearchContactCapability is not allowed");
                            contactNotFound();
                        }
                    }
                    waitingResponse = false;
                }
            });
        }
    }
    /**
     * Matches the contact which was just received with the one already present.
     * @param receivedContact
     */
    private void contactMatcher(Contact receivedContact){
        // Example: with no self contact, selfContactName is empty, so a received address of
        // "sip:a" is adopted. The same address again changes nothing. A different address is
        // adopted only through the extension check.
        String receivedContactName = receivedContact.getUniqueAddressForMatching();
        String selfContactName = "";
        if(selfContact != null){
            selfContactName = selfContact.mRefObject.getUniqueAddressForMatching();
        }
        Log.d(TAG, "contactMatcher: "+receivedContactName+" ," +selfContactName);

        if(receivedContactName.equals(selfContactName)) {
            Log.d(TAG, "contactMatcher: receivedContact is the same as selfContact, do nothing");
        } else if (selfContactName.isEmpty()) {
            Log.d(TAG, "contactMatcher: selfContact is null, set received contact as SelfContact");
            setReceivedContactAsSelfContact(receivedContact);
        } else {
            Log.d(TAG, "contactMatcher: new contact received: " + receivedContact.getNativeFirstName().getValue());
            checkLoggedInExtension(receivedContact);
        }
    }

    private void checkLoggedInExtension(Contact receivedContact){
        // Needs an exact string match with userExtension. A contact listing the extension twice is
        // converted and announced once per match.
        List<ContactPhoneField> phoneList =  receivedContact.getPhoneNumbers().getValues();
        Log.d(TAG, "checkLoggedInExtension: phoneList size "+phoneList.size() + " ,logged in extension: " + userExtension);
        for(int i=0; i<phoneList.size(); i++){
            if(phoneList.get(i).getPhoneNumber().equals(userExtension)){
                Log.d(TAG, "checkLoggedInExtension: new contact logged in");
                setReceivedContactAsSelfContact(receivedContact);
            }
        }
    }

    /**
     * Set received contact as SelfContact.
     */
    private void setReceivedContactAsSelfContact(Contact contact){
        // Listeners are notified before the field is assigned, so calling getSelfContact() inside
        // the callback still returns the previous contact.
        ContactData uiContact = getContactData(contact);
        notifySelfContactReceived(uiContact);
        this.selfContact = uiContact;
    }

    /**
     * Notify listeners about new self contact received.
     * @param contact
     */
    private void notifySelfContactReceived(ContactData contact){
        Log.d(TAG, "notifySelfContactReceived");
        synchronized(mLock) {
            for (WeakReference<Listener> listener : mListeners) {
                // A cleared reference yields null and is skipped.
                Listener selfContactListener = listener != null ? listener.get() : null;
                if (selfContactListener != null) {
                    selfContactListener.selfContactReceived(contact);
                }
            }
        }
    }

    /**
     * Notify listeners about new self contact picture received.
     * @param contact
     */
    private void notifySelfContactPictureReceived(ContactData contact){
        Log.d(TAG, "notifySelfContactPictureReceived");
        synchronized(mLock) {
            for (WeakReference<Listener> listener : mListeners) {
                Listener selfContactListener = listener != null ? listener.get() : null;
                if (selfContactListener != null) {
                    selfContactListener.selfContactPictureReceived(contact);
                }
            }
        }
    }

    /**
     * Called when contact is not found. Try to call getSelfContact again after some time.
     */
    private void contactNotFound(){
        Log.e(TAG, "contactNotFound, try again");
        // noOfTry values 0 through 11 each schedule one retry, twelve in all, with delays of 3×2
        // s, 3×3 s, 3×5 s and 3×10 s, about 60 s in total. At 12 the counter resets and nothing is
        // scheduled, so a later miss starts a fresh series.
        if(noOfTry > 11) {
            noOfTry = 0;
            return;
        }
        // The delay is read before the increment. The retry runs on the main looper and does
        // nothing if a request is still pending.
        mHandler.postDelayed(() -> getSelfContact(mContactService), getDelayMillis());
        noOfTry++;
    }

    /**
     * Get delay time in milliseconds for getSelfContact dependent on current noOfTry.
     * Delay time is increasing to do not call search and getSelfContact too much.
     */
    private int getDelayMillis(){
        // Steps by noOfTry: 0–2 gives 2000, 3–5 gives 3000, 6–8 gives 5000, and anything higher
        // gives 10000 ms.
        int delay;
        if (noOfTry <= 2){
            delay = 2000; //2 seconds
        } else if (noOfTry <= 5){
            delay = 3000;   // 3 seconds
        } else if (noOfTry <= 8){
            delay = 5000; //5 seconds
        } else {
            delay = 10000; //10 seconds
        }
        Log.d(TAG, "getDelayMillis => for noOfTry: "+noOfTry+" delay is: "+delay/1000+" seconds");
        return delay;
    }

    /**
     * Get ContactData of corresponding Contact.
     * @param contact
     * @return
     */
    private ContactData getContactData(Contact contact) {
        Log.d(TAG, "getContactData from contact: "+contact.getNativeFirstName().getValue());
        ContactEmailAddressFieldList emailList = contact.getEmailAddresses();
        // The loop overwrites on each pass, so the last listed address becomes the main one, or ""
        // when there are none.
        String mainEmailAddress = "";
        for (int j = 0; j < emailList.getValues().size(); j++) {
            mainEmailAddress=emailList.getValues().get(j).getAddress();
        }
        ContactPhoneFieldList phoneList = contact.getPhoneNumbers();

        // The whole contact's category follows the source type of its phone list: LOCAL stays
        // local, and every other source counts as enterprise.
        ContactData.Category contactCategory = (phoneList.getContactProviderSourceType() == ContactProviderSourceType.LOCAL)
                ? ContactData.Category.LOCAL
                : ContactData.Category.ENTERPRISE;

        // The position in the list, as a string, becomes each PhoneNumber's id: "0", "1" and so
        // on.
        int i = 0;
        List<ContactData.PhoneNumber> tmpPhoneNumbers = new ArrayList<>();
        for (ContactPhoneField phone : phoneList.getValues()) {
            String tmpPhoneNumber = phone.getPhoneNumber();
            // HOME is kept for any service phone type not named in the switch.
            ContactData.PhoneType tmpPhoneType = ContactData.PhoneType.HOME;

            switch (phone.getType()) {
                case WORK:
                    tmpPhoneType = ContactData.PhoneType.WORK;
                    break;
                case HOME:
                    tmpPhoneType = ContactData.PhoneType.HOME;
                    break;
                case MOBILE:
                    tmpPhoneType = ContactData.PhoneType.MOBILE;
                    break;
                case HANDLE:
                    tmpPhoneType = ContactData.PhoneType.HANDLE;
                    break;
                case FAX:
                    tmpPhoneType = ContactData.PhoneType.FAX;
                    break;
                case PAGER:
                    tmpPhoneType = ContactData.PhoneType.PAGER;
                    break;
                case ASSISTANT:
                    tmpPhoneType = ContactData.PhoneType.ASSISTANT;
                    break;
                case OTHER:
                    tmpPhoneType = ContactData.PhoneType.OTHER;
                    break;
            }

            tmpPhoneNumbers.add(new ContactData.PhoneNumber(
                    tmpPhoneNumber,
                    tmpPhoneType,
                    phone.isDefault(),
                    String.valueOf(i)));
            i++;
        }

        List<ContactData.EmailAddress> emails = new ArrayList<>();
        for (ContactEmailAddressField email : emailList.getValues()) {
            String address = email.getAddress();
            // As with phones, email types missing from the switch default to HOME.
            ContactData.EmailType type = ContactData.EmailType.HOME;
            switch (email.getType()) {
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
            String label = email.getLabel();
            emails.add(new ContactData.EmailAddress(address, type, label));

        }
        // The display name is first and last name joined by one space.
        final ContactData uiContact = new ContactData(
                contact.getNativeFirstName().getValue() + " " + contact.getNativeLastName().getValue(),
                contact.getNativeFirstName().getValue(),
                contact.getNativeLastName().getValue(),
                null,
                contact.isFavorite().getValue(),
                contact.getLocation().getValue(),
                contact.getCity().getValue(),
                contact.getTitle().getValue(),
                contact.getCompany().getValue(),
                tmpPhoneNumbers,
                emails,
                contactCategory,
                contact.getUniqueAddressForMatching(),
                "",
                "",
                true,
                mainEmailAddress,
                "",
                "",
                "",
                "",
                contact.getPresence(),
                contact.getStreetAddress().getValue(),
                contact.getState().getValue(),
                contact.getCountry().getValue(),
                contact.getPostalCode().getValue(),
                contact.getDepartment().getValue(),
                contact.getManager().getValue()
        );

        // Keeps the source Contact so contactMatcher can compare unique addresses and
        // checkLoggedInExtension can read its phones.
        uiContact.mRefObject = contact;

        Log.d(TAG, "contact.hasPicture() => "+contact.hasPicture());
        // If picture bytes are already loaded they are copied before listeners see the contact.
        // Otherwise they are fetched asynchronously and announced separately.
        if (contact.hasPicture()) {
            Log.d(TAG, "contact.hasPicture() hasPictureData => "+hasPictureData(contact));
            if (hasPictureData(contact)) {
                Log.d(TAG, "hasPictureData(contact)");
                uiContact.mPhoto = contact.getPictureData();
            }
            else {
                Log.d(TAG, "getContactData: retrievePicture");
                contact.retrievePicture(new ContactCompletionHandler() {

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "getContactData: retrievePicture => onSuccess");
                        uiContact.mPhoto = contact
                                .getPictureData();
                        // Only the current self contact's picture is announced; a contact that has
                        // since been replaced updates its own mPhoto silently.
                        if (selfContact == uiContact) {
                            Log.d(TAG, "selfContact == uiContact");
                            notifySelfContactPictureReceived(uiContact);
                        }

                    }

                    @Override
                    public void onError(ContactException e) {
                        Log.d(TAG, "getContactData: retrievePicture => error: "+e.getError());
                        if(e.getError() == ContactError.OPERATION_INPROGRESS){
                            // An in-progress error re-runs the retrieval with this same handler
                            // after 500 ms, on the looper of the thread that received the error.
                            new Handler().postDelayed(() -> contact.retrievePicture(this), 500);

                        } else {
                            Log.d(TAG, "getContactData: retrievePicture => error: " + e.getError());
                        }
                    }
                });

            }
        }

        return uiContact;
    }
    private boolean hasPictureData(Contact contact) {
        byte[] picture = contact.getPictureData();
        // Null and zero-length data both count as no picture, which leads getContactData to call
        // retrievePicture.
        return (picture != null && picture.length > 0);
    }
}
