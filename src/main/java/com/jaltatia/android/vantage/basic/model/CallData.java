package com.jaltatia.android.vantage.basic.model;

import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.presence.Presence;

import java.util.List;

/**
 * One entry of the call history: the far end, when the call was and how it went, and the
 * contact matched to its number, if any.
 */
public class CallData {

    /** How the call went. Any category other than INCOMING and OUTGOING is shown as missed. */
    public enum CallCategory {
        INCOMING, OUTGOING, MISSED, REDIRECTED
    }

    public CallCategory mCategory;
    /** True when the call was made or received on the paired mobile phone. */
    public boolean isFromPaired;
    public long mCallDateTimestamp;
    public String mRemoteNumber;
    public String mName;
    public String mFirstName;
    public String mLastName;
    public String mLocation;
    public String mCity;
    public String mPosition;
    public String mCompany;
    public String mAccountType;
    /** The number to call back; used when {@link #mPhones} is null. */
    public String mPhone;
    public byte[] mPhoto;
    public ContactData.Category mContactCategory;
    /** The matched contact's numbers, or null when no contact matched. */
    public List<ContactData.PhoneNumber> mPhones;
    /** The SDK contact matched to the far end, or null. */
    public Contact mRefObject;

    private String mUUID;
    private String mURI;
    private String mPhotoThumbnailURI;
    private String mCallName;

    public CallData(CallCategory category, long callDateTimestamp, String remoteNumber, String name) {
        mCategory = category;
        mCallDateTimestamp = callDateTimestamp;
        mRemoteNumber = remoteNumber;
        mPhone = remoteNumber;
        mName = name;
        mCallName = name;
    }

    /**
     * Copies the matched contact's details into this entry; a null contact clears the match.
     */
    public void setContact(ContactData contact) {
        if (contact == null) {
            mName = mCallName;
            mFirstName = null;
            mLastName = null;
            mLocation = null;
            mCity = null;
            mPosition = null;
            mCompany = null;
            mAccountType = null;
            mPhoto = null;
            mRefObject = null;
            mPhones = null;
            mContactCategory = null;
            mUUID = null;
            mURI = null;
            mPhotoThumbnailURI = null;
            return;
        }
        mName = contact.mName;
        mFirstName = contact.mFirstName;
        mLastName = contact.mLastName;
        mLocation = contact.mLocation;
        mCity = contact.mCity;
        mPosition = contact.mPosition;
        mCompany = contact.mCompany;
        mAccountType = contact.mAccountType;
        mPhoto = contact.mPhoto;
        mContactCategory = contact.mCategory;
        mPhones = contact.mPhones;
        mRefObject = contact.mRefObject;
        mUUID = contact.mUUID;
        mURI = contact.mURI;
        mPhotoThumbnailURI = contact.mPhotoThumbnailURI;
    }

    /** The matched contact's unique address, or null. */
    public String getUUID() {
        return mRefObject != null ? mRefObject.getUniqueAddressForMatching() : mUUID;
    }

    /** The matched contact's URI, or "" when there is none. */
    public String getURI() {
        return mURI != null ? mURI : "";
    }

    /** The matched contact's thumbnail URI, or "" when there is none. */
    public String getPhotoThumbnailURI() {
        return mPhotoThumbnailURI != null ? mPhotoThumbnailURI : "";
    }

    /** The matched SDK contact's presence, or null. */
    public Presence getPresence() {
        return mRefObject != null ? mRefObject.getPresence() : null;
    }
}
