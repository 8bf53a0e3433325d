/*
 * Holds a list of feature statuses and a set of supported feature types, and hands both to a
 * ProviderFeatureRetriever, whose availableFeatures result process returns unchanged; the
 * constructor is package-private, so only the controller package creates instances.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;

import java.util.List;
import java.util.Set;

public class AvailableFeatures {
    private List<FeatureStatusParameters> mAvailableFeatures;
    private Set<FeatureType> mSupportedFeatures;

    AvailableFeatures(List<FeatureStatusParameters> availableFeatures, Set<FeatureType> supportedFeatures) {
        mAvailableFeatures = availableFeatures;
        mSupportedFeatures = supportedFeatures;
    }

    public List<FeatureStatusParameters> process(ProviderFeatureRetriever retriever) {
        return retriever.availableFeatures(mAvailableFeatures, mSupportedFeatures);
    }
}
