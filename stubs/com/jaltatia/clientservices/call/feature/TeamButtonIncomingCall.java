// Stands in for the outside client SDK: a call ringing at a team member's station.
package com.jaltatia.clientservices.call.feature;

/** A call ringing at a team member's station, which the user may pick up. */
public class TeamButtonIncomingCall {
    private final TeamButton mTeamButton;
    private final String mCallingName;
    private final String mCallingNumber;
    private final String mCalledName;
    private final String mCalledNumber;
    private final LocalCallFeatureService mService;

    TeamButtonIncomingCall(LocalCallFeatureService service, TeamButton teamButton, String callingName,
                           String callingNumber, String calledName, String calledNumber) {
        mService = service;
        mTeamButton = teamButton;
        mCallingName = callingName;
        mCallingNumber = callingNumber;
        mCalledName = calledName;
        mCalledNumber = calledNumber;
    }

    public String getCallingName() {
        return mCallingName;
    }

    public String getCallingNumber() {
        return mCallingNumber;
    }

    public String getCalledName() {
        return mCalledName;
    }

    public String getCalledNumber() {
        return mCalledNumber;
    }

    /** Picks the call up: it leaves the member's station and connects to the user. */
    public void pickup(FeatureCompletionHandler handler) {
        boolean ringing = mService.removeTeamButtonIncomingCall(mTeamButton, this);
        mService.dial(mCallingNumber, ringing, handler);
    }
}
