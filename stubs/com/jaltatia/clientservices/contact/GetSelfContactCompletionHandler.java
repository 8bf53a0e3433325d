// Stands in for the outside client SDK: the result callback of getSelfContact.
package com.jaltatia.clientservices.contact;

/** Receives the user's own contact. */
public interface GetSelfContactCompletionHandler {
    void onSuccess(Contact contact);
    void onError(ContactException error);
}
