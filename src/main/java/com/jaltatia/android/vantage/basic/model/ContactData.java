package com.jaltatia.android.vantage.basic.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.presence.Presence;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * The app's view of one contact, whatever its source (Android contacts, a directory, the
 * enterprise server or the paired phone). It is Parcelable so that it can be held by the
 * expandable contact groups; the SDK contact and presence are not parcelled.
 */
public class ContactData implements Parcelable {

    /** Where a contact comes from; toString() is used as a filter constraint. */
    public enum Category {
        LOCAL, ENTERPRISE, DIRECTORY, FAVORITES, ALL, IPO, BROADSOFT, PAIRED
    }

    public enum PhoneType {
        HOME, WORK, MOBILE, HANDLE, FAX, PAGER, ASSISTANT, OTHER
    }

    public enum EmailType {
        HOME, WORK, MOBILE, CUSTOM, OTHER
    }

    /** One phone number of a contact. */
    public static class PhoneNumber implements Parcelable {
        public String Number;
        public PhoneType Type;
        public boolean Primary;
        /** The number's position in the contact's list ("0", "1", ...), or null. */
        public String phoneNumberId;

        public PhoneNumber(String number, PhoneType type, boolean isDefault, String id) {
            Number = number;
            Type = type;
            Primary = isDefault;
            phoneNumberId = id;
        }

        protected PhoneNumber(Parcel in) {
            Number = in.readString();
            int type = in.readInt();
            Type = type < 0 ? null : PhoneType.values()[type];
            Primary = in.readByte() != 0;
            phoneNumberId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Number);
            dest.writeInt(Type == null ? -1 : Type.ordinal());
            dest.writeByte((byte) (Primary ? 1 : 0));
            dest.writeString(phoneNumberId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
            @Override
            public PhoneNumber createFromParcel(Parcel in) {
                return new PhoneNumber(in);
            }

            @Override
            public PhoneNumber[] newArray(int size) {
                return new PhoneNumber[size];
            }
        };
    }

    /** One e-mail address of a contact; the label is the user's own name for a custom type. */
    public static class EmailAddress implements Parcelable {
        public String Address;
        public EmailType emailType;
        public String Label;

        public EmailAddress(String address, EmailType type, String label) {
            Address = address;
            emailType = type;
            Label = label;
        }

        protected EmailAddress(Parcel in) {
            Address = in.readString();
            int type = in.readInt();
            emailType = type < 0 ? null : EmailType.values()[type];
            Label = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Address);
            dest.writeInt(emailType == null ? -1 : emailType.ordinal());
            dest.writeString(Label);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<EmailAddress> CREATOR = new Creator<EmailAddress>() {
            @Override
            public EmailAddress createFromParcel(Parcel in) {
                return new EmailAddress(in);
            }

            @Override
            public EmailAddress[] newArray(int size) {
                return new EmailAddress[size];
            }
        };
    }

    public String mName;
    public String mFirstName;
    public String mLastName;
    public byte[] mPhoto;
    public boolean mIsFavorite;
    public String mLocation;
    public String mCity;
    public String mPosition;
    public String mCompany;
    public List<PhoneNumber> mPhones;
    public List<EmailAddress> mEmails;
    public Category mCategory;
    /** The unique address used to match this contact on update and removal. */
    public String mUUID;
    public String mURI;
    public String mPhotoThumbnailURI;
    public boolean mHasPhone;
    /** The primary e-mail address. */
    public String mEmail;
    public String mPhotoURI;
    public String mAccountType;
    /** The name of the directory this contact was found in; shown above the directory's first row. */
    public String mDirectoryName;
    /** The id of the contact in its source (for example the contacts provider's lookup key). */
    public String mContactID;
    public String mStreetAddress;
    public String mState;
    public String mCountry;
    public String mPostalCode;
    public String mDepartment;
    public String mManager;
    /** The SDK contact this data was built from, or null. */
    public Contact mRefObject;

    private Presence mPresence;
    private boolean mIsHeader;
    private boolean mItemSearchClicked;

    /**
     * Creates a contact with all its details.
     */
    public ContactData(String name, String firstName, String lastName, byte[] photo, boolean isFavorite,
                       String location, String city, String position, String company,
                       List<PhoneNumber> phones, List<EmailAddress> emails, Category category, String uuid,
                       String uri, String photoThumbnailURI, boolean hasPhone, String email, String photoURI,
                       String accountType, String directoryName, String contactID, Presence presence,
                       String streetAddress, String state, String country, String postalCode,
                       String department, String manager) {
        mName = name;
        mFirstName = firstName;
        mLastName = lastName;
        mPhoto = photo;
        mIsFavorite = isFavorite;
        mLocation = location;
        mCity = city;
        mPosition = position;
        mCompany = company;
        mPhones = phones != null ? phones : new ArrayList<>();
        mEmails = emails != null ? emails : new ArrayList<>();
        mCategory = category;
        mUUID = uuid;
        mURI = uri;
        mPhotoThumbnailURI = photoThumbnailURI;
        mHasPhone = hasPhone;
        mEmail = email;
        mPhotoURI = photoURI;
        mAccountType = accountType;
        mDirectoryName = directoryName;
        mContactID = contactID;
        mPresence = presence;
        mStreetAddress = streetAddress;
        mState = state;
        mCountry = country;
        mPostalCode = postalCode;
        mDepartment = department;
        mManager = manager;
    }

    /**
     * Creates a contact without e-mail list and postal details (a search result).
     */
    public ContactData(String name, String firstName, String lastName, byte[] photo, boolean isFavorite,
                       String location, String city, String position, String company,
                       List<PhoneNumber> phones, Category category, String uuid, String uri,
                       String photoThumbnailURI, boolean hasPhone, String email, String photoURI,
                       String accountType, String directoryName, String contactID, Presence presence) {
        this(name, firstName, lastName, photo, isFavorite, location, city, position, company, phones,
                null, category, uuid, uri, photoThumbnailURI, hasPhone, email, photoURI, accountType,
                directoryName, contactID, presence, "", "", "", "", "", "");
    }

    protected ContactData(Parcel in) {
        mName = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mPhoto = in.createByteArray();
        mIsFavorite = in.readByte() != 0;
        mLocation = in.readString();
        mCity = in.readString();
        mPosition = in.readString();
        mCompany = in.readString();
        mPhones = in.createTypedArrayList(PhoneNumber.CREATOR);
        mEmails = in.createTypedArrayList(EmailAddress.CREATOR);
        int category = in.readInt();
        mCategory = category < 0 ? null : Category.values()[category];
        mUUID = in.readString();
        mURI = in.readString();
        mPhotoThumbnailURI = in.readString();
        mHasPhone = in.readByte() != 0;
        mEmail = in.readString();
        mPhotoURI = in.readString();
        mAccountType = in.readString();
        mDirectoryName = in.readString();
        mContactID = in.readString();
        mStreetAddress = in.readString();
        mState = in.readString();
        mCountry = in.readString();
        mPostalCode = in.readString();
        mDepartment = in.readString();
        mManager = in.readString();
        mIsHeader = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeByteArray(mPhoto);
        dest.writeByte((byte) (mIsFavorite ? 1 : 0));
        dest.writeString(mLocation);
        dest.writeString(mCity);
        dest.writeString(mPosition);
        dest.writeString(mCompany);
        dest.writeTypedList(mPhones);
        dest.writeTypedList(mEmails);
        dest.writeInt(mCategory == null ? -1 : mCategory.ordinal());
        dest.writeString(mUUID);
        dest.writeString(mURI);
        dest.writeString(mPhotoThumbnailURI);
        dest.writeByte((byte) (mHasPhone ? 1 : 0));
        dest.writeString(mEmail);
        dest.writeString(mPhotoURI);
        dest.writeString(mAccountType);
        dest.writeString(mDirectoryName);
        dest.writeString(mContactID);
        dest.writeString(mStreetAddress);
        dest.writeString(mState);
        dest.writeString(mCountry);
        dest.writeString(mPostalCode);
        dest.writeString(mDepartment);
        dest.writeString(mManager);
        dest.writeByte((byte) (mIsHeader ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactData> CREATOR = new Creator<ContactData>() {
        @Override
        public ContactData createFromParcel(Parcel in) {
            return new ContactData(in);
        }

        @Override
        public ContactData[] newArray(int size) {
            return new ContactData[size];
        }
    };

    /**
     * Returns the name as "first last" or, when firstNameFirst is false, "last, first". A contact
     * without first and last names gets its display name.
     */
    public String getFormatedName(boolean firstNameFirst) {
        boolean hasFirst = !TextUtils.isEmpty(mFirstName);
        boolean hasLast = !TextUtils.isEmpty(mLastName);
        if (!hasFirst && !hasLast) {
            return mName != null ? mName : "";
        }
        if (!hasFirst) {
            return mLastName.trim();
        }
        if (!hasLast) {
            return mFirstName.trim();
        }
        return firstNameFirst ? mFirstName.trim() + " " + mLastName.trim()
                : mLastName.trim() + ", " + mFirstName.trim();
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    /** True for the first row of a directory's results; the directory name is shown above it. */
    public boolean isHeader() {
        return mIsHeader;
    }

    public void setHeader(boolean isHeader) {
        mIsHeader = isHeader;
    }

    /** The contact's presence, from its SDK contact when it has one. */
    public Presence getPresence() {
        return mRefObject != null ? mRefObject.getPresence() : mPresence;
    }

    /** Marks that the user picked this row from search results. */
    public void setItemSearchClicked(boolean itemSearchClicked) {
        mItemSearchClicked = itemSearchClicked;
    }

    /**
     * A test that passes contacts whose name or one of whose numbers contains the query,
     * ignoring case.
     */
    public static Predicate<ContactData> predicateForContainsSearchQuery(String query) {
        final String lowerQuery = query == null ? "" : query.toLowerCase(Locale.getDefault());
        return contact -> {
            if (contains(contact.mName, lowerQuery) || contains(contact.mFirstName, lowerQuery)
                    || contains(contact.mLastName, lowerQuery)
                    || contains(contact.getFormatedName(true), lowerQuery)
                    || contains(contact.getFormatedName(false), lowerQuery)) {
                return true;
            }
            for (PhoneNumber phone : contact.mPhones) {
                if (contains(phone.Number, lowerQuery)) {
                    return true;
                }
            }
            return false;
        };
    }

    private static boolean contains(String value, String lowerQuery) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(lowerQuery);
    }

    @Override
    public String toString() {
        return "ContactData{" + mName + ", " + mCategory + ", " + mUUID + "}";
    }
}
