// Stands in for the outside client SDK: the result callback of a contact operation.
package com.jaltatia.clientservices.contact;

/** Told whether a contact operation succeeded. */
public interface ContactCompletionHandler {
    void onSuccess();
    void onError(ContactException error);
}
