/*
 * Holds one contact's name, email, last-sent text, photo bytes or URL and an email-valid flag, and
 * can be passed between Android components as a Parcelable. It can be built empty, from an
 * address, from an EWS attendee or from a Microsoft Graph attendee. Equality and hashing depend
 * only on the email address, so two contacts with the same address count as duplicates in sets and
 * maps whatever their names.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import microsoft.exchange.webservices.data.property.complex.Attendee;

/**
 * It represents last sent contact
 */
public class LastSentContact implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; Android locates it by the required field
     * name CREATOR.
     */
    public static final Parcelable.Creator<LastSentContact> CREATOR = new Parcelable.Creator<LastSentContact>() {
        @Override
        public LastSentContact createFromParcel(Parcel source) {
            return new LastSentContact(source);
        }

        @Override
        public LastSentContact[] newArray(int size) {
            return new LastSentContact[size];
        }
    };
    private static final String CONTACT_FULL_NAME_FORMAT = "%s %s";
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String lastSent;
    private byte[] photo;
    private String photoUrl;
    private boolean isEmailValid;

    public LastSentContact() {
    }

    public LastSentContact(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected LastSentContact(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.emailAddress = in.readString();
        this.lastSent = in.readString();
        // createByteArray pairs with writeByteArray and returns null when null was written.
        this.photo = in.createByteArray();
        this.photoUrl = in.readString();
        this.isEmailValid = in.readByte() != 0;
    }

    /**
     * The attendee's whole name goes into firstName and lastName stays null, so getFullName shows
     * the name unchanged.
     */
    public LastSentContact(Attendee attendee) {
        this.firstName = attendee.getName();
        this.emailAddress = attendee.getAddress();
    }

    public LastSentContact(com.microsoft.graph.models.extensions.Attendee attendee) {
        this.firstName = attendee.emailAddress.name;
        this.emailAddress = attendee.emailAddress.address;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.emailAddress);
        dest.writeString(this.lastSent);
        dest.writeByteArray(this.photo);
        dest.writeString(this.photoUrl);
        dest.writeByte(this.isEmailValid ? (byte) 1 : (byte) 0);
    }

    public String getFirstName() {
        // Null is reported as an empty string, so getFullName can test isEmpty without null
        // checks.
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getLastSent() {
        return lastSent;
    }

    public void setLastSent(String lastSent) {
        this.lastSent = lastSent;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isEmailValid() {
        return isEmailValid;
    }

    public void setEmailValid(boolean emailValid) {
        isEmailValid = emailValid;
    }

    public String getFullName() {
        String firstName = getFirstName();
        String lastName = getLastName();
        String emailAddress = getEmailAddress();
        String fullName;
        // With no names, the email is used, or empty text when the email is null or empty.
        // Otherwise first name Ann with no last name formats as Ann plus a space, and trim leaves
        // Ann.
        if (firstName.isEmpty() && lastName.isEmpty()) {
            fullName = TextUtils.isEmpty(emailAddress) ? "" : emailAddress;
        } else {
            fullName = String.format(CONTACT_FULL_NAME_FORMAT, getFirstName(), getLastName());
            fullName = fullName.trim();
        }
        return fullName;
    }

    public String getEmailDomain() {

        if (getEmailAddress() != null) {
            // Takes the text after the last @, so ann@corp gives corp. The input ann gives one
            // part and null, and ann@ also gives null because split drops the trailing empty
            // string.
            String[] parts = getEmailAddress().split("@");
            if (parts.length > 1) {
                return parts[parts.length - 1];
            }
        }

        return null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: both use only emailAddress, and a null address hashes to 0.
        return emailAddress != null ? emailAddress.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LastSentContact that = (LastSentContact) obj;

        // Two contacts whose addresses are both null are equal.
        if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null) {
            return false;
        }

        return true;
    }

}
