// Stands in for the outside client SDK: the key that names one feature button.
package com.jaltatia.clientservices.call.feature;

/** Names one feature: its type, the station it acts on and its hunt group. */
public class FeatureParameters {
    FeatureType mFeatureType;
    String mOwnerExtension = "";
    int mHuntGroupNumber;

    public void setFeatureType(FeatureType featureType) {
        mFeatureType = featureType;
    }

    public void setOwnerExtension(String ownerExtension) {
        mOwnerExtension = ownerExtension == null ? "" : ownerExtension;
    }

    public void setHuntGroupNumber(int huntGroupNumber) {
        mHuntGroupNumber = huntGroupNumber;
    }
}
