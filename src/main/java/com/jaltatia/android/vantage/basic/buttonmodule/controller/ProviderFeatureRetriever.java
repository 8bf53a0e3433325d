/*
 * Package-private base for per-provider filters. Each subclass decides which supported features
 * stay available, given a set of enabled feature types.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;

import java.util.List;
import java.util.Set;

/**
 * Basic class for feature retrievers for relevant Providers
 */
abstract class ProviderFeatureRetriever {

    /**
     * The implementations shown return a new list, which is empty when the input is null or empty.
     */
    abstract List<FeatureStatusParameters> availableFeatures(List<FeatureStatusParameters> allSupportedFeatures,
                                                             Set<FeatureType> presenceEnabledFeatures);
}
