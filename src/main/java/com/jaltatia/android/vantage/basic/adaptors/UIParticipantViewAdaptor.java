/*
 * Forwards participant audio and video status callbacks to whichever view interface was last set.
 * Roster queries and listener removal go straight through to the participant adaptor held by the
 * SDK manager singleton. The view reference is the only state, and a view must be attached with
 * the setter before any callback can reach it.
 */
package com.jaltatia.android.vantage.basic.adaptors;

import com.jaltatia.android.vantage.basic.csdk.ParticipantAdaptorListener;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.RosterItem;
import com.jaltatia.android.vantage.basic.views.interfaces.IParticipantViewInterface;

import java.util.List;

/**
 * This is a message adaptor between ParticipantAdaptorListener and an IParticipantViewInterface
 *
 */
public class UIParticipantViewAdaptor implements ParticipantAdaptorListener {

    /**
     * Null until setParticipantViewInterface is called. It can be set back to null to detach the
     * view.
     */
    IParticipantViewInterface mParticipantViewInterface;

    public void setParticipantViewInterface(IParticipantViewInterface participantViewInterface) {
        mParticipantViewInterface = participantViewInterface;
    }

    @Override
    public void onParticipantAudioStatusChanged(String participantUri, boolean audioOn) {
        // Events that arrive while no view is attached are dropped, not queued, so a view attached
        // later only sees changes from then on.
        if (mParticipantViewInterface != null) {
            mParticipantViewInterface.onParticipantAudioStatusChanged(participantUri, audioOn);
        }
    }

    @Override
    public void onParticipantVideoStatusChanged(String participantUri, boolean hasVideo) {
        if (mParticipantViewInterface != null) {
            mParticipantViewInterface.onParticipantVideoStatusChanged(participantUri, hasVideo);
        }
    }

    /**
     * Delegates to the SDK participant adaptor.
     */
    public void removeParticipantsListeners(int sessionType) {
        // Takes the adaptor from SDKManager on every call rather than caching it.
        SDKManager.getInstance().getParticipantAdaptor().removeParticipantsListeners(sessionType);
    }

    /**
     * Delegates to the SDK participant adaptor.
     */
    public List<RosterItem> getParticipantsList(int sessionType, boolean videoOnly) {
        return SDKManager.getInstance().getParticipantAdaptor().getParticipantsList(sessionType, videoOnly);
    }

}
