// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.common;

/** Whether an action may be carried out now; a capability built from a denial reason is denied. */
public class Capability {
    private final CapabilityDenialReason mDenialReason;

    /** An allowed capability. */
    public Capability() {
        mDenialReason = null;
    }

    /** A denied capability, for the given reason. */
    public Capability(CapabilityDenialReason denialReason) {
        mDenialReason = denialReason;
    }

    /** Returns true when the action is allowed. */
    public boolean isAllowed() {
        return mDenialReason == null;
    }
}
