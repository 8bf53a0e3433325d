package com.jaltatia.android.vantage.basic.login.servicediscovery;

import androidx.annotation.NonNull;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Indicates that the domain name section of the email address is not a valid DNS domain label.
 */
public class InvalidDomainException extends Exception {

    private static final long serialVersionUID = 0;

    /** Contains the offending domain name. */
    @NonNull
    private final String domain;


    /**
     * The message is built from the domain in getMessage(), so no message is passed to the
     * Exception constructor.
     */
    public InvalidDomainException(@NonNull String domain) {
        this.domain = domain;
    }

    /**
     * @return the domain name that was found not to be a valid DNS domain label.
     */
    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    @Override
    public String getMessage() {
        return String.format("\"%s\" is not a valid DNS domain label", domain);
    }

    /**
     * Java serialization calls these private hooks through reflection. Throwing from them blocks
     * serialization in both directions.
     */
    @SuppressWarnings("MethodOverridesPrivateMethod")
    private void writeObject(ObjectOutputStream out) throws NotSerializableException {
        // Mark this class unsupported for Java serialization.
        throw new NotSerializableException(InvalidDomainException.class.getName());
    }

    @SuppressWarnings("MethodOverridesPrivateMethod")
    private void readObject(ObjectInputStream in) throws NotSerializableException, ClassNotFoundException {
        // Mark this class unsupported for Java serialization.
        throw new NotSerializableException(InvalidDomainException.class.getName());
    }

    /**
     * toString() does not include the domain; use getMessage() or getDomain() to get the text.
     */
    @Override
    public String toString() {
        return "";
    }
}
