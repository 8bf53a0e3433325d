// Stands in for the outside client SDK: the result callback of an autodial update.
package com.jaltatia.clientservices.call.feature;

/** Told whether an autodial update was stored. */
public interface UpdateAutodialCompletionHandler {
    void onSuccess();
    void onError(FeatureException error);
}
