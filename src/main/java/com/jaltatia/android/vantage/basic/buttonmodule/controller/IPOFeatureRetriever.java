/*
 * Keeps, from the supported features, only those usable as IPO buttons: a nonzero button location,
 * a type in the enabled set, and, for AUTODIAL, a non-empty destination. Input order is kept and
 * the result is always a new list.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IPOFeatureRetriever extends ProviderFeatureRetriever {

    @Override
    public List<FeatureStatusParameters> availableFeatures(List<FeatureStatusParameters> allSupportedFeatures,
                                                    Set<FeatureType> proEnabledFeatures) {
        List<FeatureStatusParameters> availableFeatures = new ArrayList<>();

        // A null or empty input yields an empty, mutable list rather than null.
        if (allSupportedFeatures != null && !allSupportedFeatures.isEmpty()) {
            for (FeatureStatusParameters featureSupport : allSupportedFeatures) {
                if (isValidIPOButton(featureSupport, proEnabledFeatures)) {
                    availableFeatures.add(featureSupport);
                }
            }
        }
        return availableFeatures;
    }

    /**
     * Example: an enabled AUTODIAL entry at location 3 with destination "" or null is dropped, the
     * same entry with a destination is kept, and any entry at location 0 is dropped whatever its
     * type.
     */
    private boolean isValidIPOButton(FeatureStatusParameters feature, Set<FeatureType> enabledFeatures) {
        return feature.getButtonLocation() != 0 && enabledFeatures.contains(feature.getFeature())
                && !(feature.getFeature() == FeatureType.AUTODIAL && (feature.getDestination() == null || feature
                .getDestination().isEmpty()));
    }
}
