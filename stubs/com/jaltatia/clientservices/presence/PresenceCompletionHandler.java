// Stands in for the outside client SDK: the result callback of a presence request.
package com.jaltatia.clientservices.presence;

/** Told whether a presence request succeeded. */
public interface PresenceCompletionHandler {
    void onSuccess();
    void onError(PresenceException error);
}
