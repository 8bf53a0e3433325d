/*
 * Filters supported features down to those whose type is in the enabled set, keeping input order.
 * Unlike the IPO variant, it checks neither button location nor destination.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PPMFeatureRetriever extends ProviderFeatureRetriever {
    @Override
    public List<FeatureStatusParameters> availableFeatures(List<FeatureStatusParameters> allSupportedFeatures,
                                                    Set<FeatureType> proEnabledFeatures) {
        List<FeatureStatusParameters> availableFeatures = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (allSupportedFeatures != null && !allSupportedFeatures.isEmpty()) {
            for (FeatureStatusParameters feature : allSupportedFeatures) {
                if (proEnabledFeatures.contains(feature.getFeature())) {
                    availableFeatures.add(feature);
                }
            }
        }
        return availableFeatures;
    }

}
