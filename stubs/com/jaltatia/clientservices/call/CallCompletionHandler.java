// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** Receives the result of an asynchronous call operation. */
public interface CallCompletionHandler {
    void onSuccess();

    void onError(CallException error);
}
