// Stands in for the outside client SDK: a team button watching a team member's station.
package com.jaltatia.clientservices.call.feature;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A team member's station: its busy state, its ringing calls, and speed dial to it. */
public class TeamButton {
    private final LocalCallFeatureService mService;
    private final String mOwnerExtension;
    private final RingType mPickupRingType;
    boolean mBusy;
    final List<TeamButtonIncomingCall> mIncomingCalls = new CopyOnWriteArrayList<>();

    TeamButton(LocalCallFeatureService service, String ownerExtension, RingType pickupRingType) {
        mService = service;
        mOwnerExtension = ownerExtension;
        mPickupRingType = pickupRingType;
    }

    public String getOwnerExtension() {
        return mOwnerExtension;
    }

    public boolean isBusy() {
        return mBusy;
    }

    public RingType getPickupRingType() {
        return mPickupRingType;
    }

    /** Speed dial is allowed while the member's station is idle: not busy, no call ringing there. */
    public Capability getSpeedDialCapability() {
        return mBusy || !mIncomingCalls.isEmpty() ? new Capability(CapabilityDenialReason.INVALID_STATE) : new Capability();
    }

    public List<TeamButtonIncomingCall> getTeamButtonIncomingCalls() {
        return new ArrayList<>(mIncomingCalls);
    }

    /** Calls the team member's station (the flag is not used here). */
    public void speedDial(boolean flag, FeatureCompletionHandler handler) {
        mService.dial(mOwnerExtension, getSpeedDialCapability().isAllowed(), handler);
    }
}
