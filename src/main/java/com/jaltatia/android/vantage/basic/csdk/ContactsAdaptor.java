package com.jaltatia.android.vantage.basic.csdk;

import com.jaltatia.clientservices.user.User;

/**
 * Gives the contacts code the signed-in SDK user, whose contact service it uses.
 */
public class ContactsAdaptor {

    private volatile User mUser;

    void setUser(User user) {
        mUser = user;
    }

    /** The signed-in SDK user, or null while there is none. */
    public User getUser() {
        return mUser;
    }
}
