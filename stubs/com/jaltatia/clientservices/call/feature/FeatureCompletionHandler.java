// Stands in for the outside client SDK: the result callback of a feature invocation.
package com.jaltatia.clientservices.call.feature;

/** Told whether a feature invocation succeeded. */
public interface FeatureCompletionHandler {
    void onSuccess();
    void onError(FeatureException error);
}
