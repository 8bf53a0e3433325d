// Stands in for the outside client SDK: a failed contact operation.
package com.jaltatia.clientservices.contact;

/** A failed contact operation. */
public class ContactException extends Exception {
    private final ContactError mError;

    public ContactException(ContactError error) {
        super(error.name());
        mError = error;
    }

    /** Returns why the operation failed. */
    public ContactError getError() {
        return mError;
    }
}
