// Stands in for the outside client SDK: one feature button the administrator gives the user, with its status.
package com.jaltatia.clientservices.call.feature;

/** One administered feature (button) and its current status. */
public class FeatureStatusParameters {
    private final FeatureType mFeature;
    private final int mButtonLocation;
    private final String mFeatureLabel;
    private final String mOwnerExtension;
    private final int mHuntGroupNumber;
    private final boolean mDestinationExtensionEditable;
    String mDestination;
    FeatureStatus mStatus = FeatureStatus.OFF;
    EnhancedCallForwardingStatus mEnhancedCallForwardingStatus;

    /**
     * Describes an administered feature.
     *
     * @param buttonLocation button number, 0 when the feature has no button
     * @param ownerExtension station the feature acts on, "" for the user's own
     * @param destination    the administered destination, may be ""
     */
    public FeatureStatusParameters(FeatureType feature, int buttonLocation, String featureLabel, String ownerExtension,
                                   String destination, int huntGroupNumber, boolean destinationExtensionEditable) {
        mFeature = feature;
        mButtonLocation = buttonLocation;
        mFeatureLabel = featureLabel == null ? "" : featureLabel;
        mOwnerExtension = ownerExtension == null ? "" : ownerExtension;
        mDestination = destination == null ? "" : destination;
        mHuntGroupNumber = huntGroupNumber;
        mDestinationExtensionEditable = destinationExtensionEditable;
    }

    public FeatureType getFeature() {
        return mFeature;
    }

    public FeatureStatus getStatus() {
        return mStatus;
    }

    public int getButtonLocation() {
        return mButtonLocation;
    }

    public String getDestination() {
        return mDestination;
    }

    public String getFeatureLabel() {
        return mFeatureLabel;
    }

    public String getOwnerExtension() {
        return mOwnerExtension;
    }

    public int getHuntGroupNumber() {
        return mHuntGroupNumber;
    }

    public boolean isDestinationExtensionEditable() {
        return mDestinationExtensionEditable;
    }

    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {
        return mEnhancedCallForwardingStatus;
    }
}
