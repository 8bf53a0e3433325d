// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** A line the user's phone shows: its own, or a bridged line of another station. */
public class LineAppearance {
    private final int mLineId;
    private final String mLineOwnerAddress;
    private final boolean mBridged;

    public LineAppearance(int lineId, String lineOwnerAddress, boolean bridged) {
        mLineId = lineId;
        mLineOwnerAddress = lineOwnerAddress;
        mBridged = bridged;
    }

    public int getLineID() {
        return mLineId;
    }

    public String getLineOwnerAddress() {
        return mLineOwnerAddress;
    }

    /** Returns true for another station's line bridged onto this phone. */
    public boolean isBridged() {
        return mBridged;
    }
}
