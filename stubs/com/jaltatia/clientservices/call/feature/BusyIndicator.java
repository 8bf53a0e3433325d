// Stands in for the outside client SDK: a busy-indicator button watching another station.
package com.jaltatia.clientservices.call.feature;

/** Shows whether a watched station is busy. */
public class BusyIndicator {
    private final int mButtonLocation;
    private final String mDestinationExtension;
    boolean mBusy;

    public BusyIndicator(int buttonLocation, String destinationExtension) {
        mButtonLocation = buttonLocation;
        mDestinationExtension = destinationExtension;
    }

    public int getButtonLocation() {
        return mButtonLocation;
    }

    public String getDestinationExtension() {
        return mDestinationExtension;
    }

    public boolean isBusy() {
        return mBusy;
    }
}
