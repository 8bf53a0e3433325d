// Stands in for the outside client SDK: a contact being written (a new one, a change, or a directory entry).
package com.jaltatia.clientservices.contact;

import com.jaltatia.clientservices.contact.fields.ContactEmailAddressField;
import com.jaltatia.clientservices.contact.fields.ContactEmailAddressType;
import com.jaltatia.clientservices.contact.fields.ContactIMAddressField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneField;
import com.jaltatia.clientservices.contact.fields.ContactPhoneNumberType;

import java.util.ArrayList;
import java.util.List;

/** The fields of a contact before they are stored; set what the contact has. */
public class EditableContact {
    /** The stored contact this one changes, or null for a new contact. */
    final Contact mOriginal;
    String mFirstName = "";
    String mLastName = "";
    String mDisplayName = "";
    String mCity = "";
    String mTitle = "";
    String mCompany = "";
    String mLocation = "";
    String mStreetAddress = "";
    String mState = "";
    String mCountry = "";
    String mPostalCode = "";
    String mDepartment = "";
    String mManager = "";
    boolean mFavorite;
    byte[] mPicture;
    final List<ContactPhoneField> mPhones = new ArrayList<>();
    final List<ContactEmailAddressField> mEmails = new ArrayList<>();
    final List<ContactIMAddressField> mIMAddresses = new ArrayList<>();

    /** Starts a new contact. */
    public EditableContact() {
        mOriginal = null;
    }

    /** Starts a change of a stored contact, with its current fields. */
    EditableContact(Contact original) {
        this(original.mFields, original);
    }

    /** Copies the fields, for a change of the given contact (null for none). */
    EditableContact(EditableContact fields, Contact original) {
        mOriginal = original;
        mFirstName = fields.mFirstName;
        mLastName = fields.mLastName;
        mDisplayName = fields.mDisplayName;
        mCity = fields.mCity;
        mTitle = fields.mTitle;
        mCompany = fields.mCompany;
        mLocation = fields.mLocation;
        mStreetAddress = fields.mStreetAddress;
        mState = fields.mState;
        mCountry = fields.mCountry;
        mPostalCode = fields.mPostalCode;
        mDepartment = fields.mDepartment;
        mManager = fields.mManager;
        mFavorite = fields.mFavorite;
        mPicture = fields.mPicture;
        mPhones.addAll(fields.mPhones);
        mEmails.addAll(fields.mEmails);
        mIMAddresses.addAll(fields.mIMAddresses);
    }

    /** Sets the first, last and display name. */
    public EditableContact setName(String firstName, String lastName, String displayName) {
        mFirstName = firstName;
        mLastName = lastName;
        mDisplayName = displayName;
        return this;
    }

    /** Sets the job fields. */
    public EditableContact setJob(String title, String company, String department, String manager, String location) {
        mTitle = title;
        mCompany = company;
        mDepartment = department;
        mManager = manager;
        mLocation = location;
        return this;
    }

    /** Sets the postal address. */
    public EditableContact setAddress(String streetAddress, String city, String state, String postalCode, String country) {
        mStreetAddress = streetAddress;
        mCity = city;
        mState = state;
        mPostalCode = postalCode;
        mCountry = country;
        return this;
    }

    public EditableContact setFavorite(boolean favorite) {
        mFavorite = favorite;
        return this;
    }

    /** Sets the picture; a stored contact hands it out after retrievePicture. */
    public EditableContact setPicture(byte[] picture) {
        mPicture = picture;
        return this;
    }

    public EditableContact addPhoneNumber(String number, ContactPhoneNumberType type, boolean isDefault) {
        mPhones.add(new ContactPhoneField(number, type, isDefault));
        return this;
    }

    public EditableContact addEmailAddress(String address, ContactEmailAddressType type, String label) {
        mEmails.add(new ContactEmailAddressField(address, type, label));
        return this;
    }

    /** Adds an instant-messaging address; subType is WORK, HOME, MOBILE, CUSTOM or OTHER. */
    public EditableContact addIMAddress(String address, String subType) {
        mIMAddresses.add(new ContactIMAddressField(address, subType));
        return this;
    }
}
