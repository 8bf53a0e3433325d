// Stands in for the outside client SDK: a contact held by the contact service.
package com.jaltatia.clientservices.contact;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.contact.fields.ContactBoolField;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressFieldList;
import com.jaltatia.clientservices.contact.fields.ContactIMAddressFieldList;
import com.jaltatia.clientservices.contact.fields.ContactPhoneField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneFieldList;
import com.jaltatia.clientservices.contact.fields.ContactStringField;
import com.jaltatia.clientservices.presence.LocalPresenceService;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceCompletionHandler;
import com.jaltatia.clientservices.presence.PresenceSubscriptionListener;

import java.util.ArrayList;

/** A directory entry or one of the user's contacts, as the service last stored it. */
public class Contact extends BaseContact {
    EditableContact mFields;
    final ContactProviderSourceType mSourceType;
    private final LocalContactService mService;
    private byte[] mPictureData;

    Contact(EditableContact fields, ContactProviderSourceType sourceType, LocalContactService service) {
        mFields = fields;
        mSourceType = sourceType;
        mService = service;
    }

    public ContactStringField getNativeFirstName() {
        return new ContactStringField(mFields.mFirstName);
    }

    public ContactStringField getNativeLastName() {
        return new ContactStringField(mFields.mLastName);
    }

    public ContactStringField getNativeDisplayName() {
        return new ContactStringField(mFields.mDisplayName);
    }

    public ContactStringField getCity() {
        return new ContactStringField(mFields.mCity);
    }

    public ContactStringField getTitle() {
        return new ContactStringField(mFields.mTitle);
    }

    public ContactStringField getCompany() {
        return new ContactStringField(mFields.mCompany);
    }

    public ContactStringField getLocation() {
        return new ContactStringField(mFields.mLocation);
    }

    public ContactStringField getStreetAddress() {
        return new ContactStringField(mFields.mStreetAddress);
    }

    public ContactStringField getState() {
        return new ContactStringField(mFields.mState);
    }

    public ContactStringField getCountry() {
        return new ContactStringField(mFields.mCountry);
    }

    public ContactStringField getPostalCode() {
        return new ContactStringField(mFields.mPostalCode);
    }

    public ContactStringField getDepartment() {
        return new ContactStringField(mFields.mDepartment);
    }

    public ContactStringField getManager() {
        return new ContactStringField(mFields.mManager);
    }

    public ContactBoolField isFavorite() {
        return new ContactBoolField(mFields.mFavorite);
    }

    public ContactPhoneFieldList getPhoneNumbers() {
        return new ContactPhoneFieldList(new ArrayList<>(mFields.mPhones), mSourceType, new Capability());
    }

    public ContactEmailAddressFieldList getEmailAddresses() {
        return new ContactEmailAddressFieldList(new ArrayList<>(mFields.mEmails));
    }

    public ContactIMAddressFieldList getIMAddresses() {
        return new ContactIMAddressFieldList(new ArrayList<>(mFields.mIMAddresses));
    }

    /** Returns true if the contact has a picture; its data comes with {@link #retrievePicture}. */
    public boolean hasPicture() {
        return mFields.mPicture != null;
    }

    /** Returns the picture once it has been retrieved, else null. */
    public byte[] getPictureData() {
        return mPictureData;
    }

    /** Fetches the picture; the handler is told on the main looper. */
    public void retrievePicture(ContactCompletionHandler handler) {
        mService.post(() -> {
            if (mFields.mPicture == null) {
                handler.onError(new ContactException(ContactError.NOT_FOUND));
            } else {
                mPictureData = mFields.mPicture;
                handler.onSuccess();
            }
        });
    }

    /**
     * Returns the address the contact is matched by: its first IM address, else its first e-mail
     * address, else its default (or first) phone number, else "".
     */
    public String getUniqueAddressForMatching() {
        if (!mFields.mIMAddresses.isEmpty()) {
            return mFields.mIMAddresses.get(0).getIMAddress();
        }
        if (!mFields.mEmails.isEmpty()) {
            return mFields.mEmails.get(0).getAddress();
        }
        for (ContactPhoneField phone : mFields.mPhones) {
            if (phone.isDefault()) {
                return phone.getPhoneNumber();
            }
        }
        return mFields.mPhones.isEmpty() ? "" : mFields.mPhones.get(0).getPhoneNumber();
    }

    /** Returns the contact's presence as last reported, UNKNOWN while it is not watched. */
    public Presence getPresence() {
        return presenceService().getContactPresence(this);
    }

    /** Starts watching this contact's presence. */
    public void startPresence(AccessControlBehavior behavior, PresenceCompletionHandler handler) {
        presenceService().subscribe(this, handler);
    }

    /** Stops watching this contact's presence. */
    public void stopPresence(PresenceCompletionHandler handler) {
        presenceService().unsubscribe(this, handler);
    }

    public void addPresenceListener(PresenceSubscriptionListener listener) {
        presenceService().addPresenceListener(this, listener);
    }

    public void removePresenceListener(PresenceSubscriptionListener listener) {
        presenceService().removePresenceListener(this, listener);
    }

    private LocalPresenceService presenceService() {
        return mService.mUser.getPresenceService();
    }

    @Override
    public String toString() {
        return mFields.mDisplayName + " <" + getUniqueAddressForMatching() + ">";
    }
}
