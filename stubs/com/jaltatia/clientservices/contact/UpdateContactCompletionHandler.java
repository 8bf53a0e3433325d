// Stands in for the outside client SDK: a contact-change result callback.
package com.jaltatia.clientservices.contact;

/** Told whether the change was stored. */
public interface UpdateContactCompletionHandler {
    void onSuccess(Contact result);
    void onError(ContactException error);
}
