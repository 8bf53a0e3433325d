// Stands in for the outside client SDK: the result callback of a label change.
package com.jaltatia.clientservices.call.feature;

/** Told whether a personalized feature label was stored. */
public interface FeatureLabelCompletionHandler {
    void onSuccess();
    void onError(FeatureException error);
}
