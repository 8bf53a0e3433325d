package com.jaltatia.android.vantage.basic.userpresence;

import android.content.Context;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.callfeatures.CallFeaturesServiceManager;
import com.jaltatia.clientservices.presence.Presence;

import java.util.ArrayList;
import java.util.List;

/*
 * Business class (presenter) which interacts directly with presence service
 * Must be used as connection layer between PresenceDialogFragment and PresenceManager
 * @see {@link PresenceDialogFragment},
 */

public class PresenceDialogPresenter implements PresenceManager.Listener, CallFeaturesServiceManager.Listener {

    /**
     * Each attach call must be paired with its detach call, or the managers keep a reference to
     * this presenter and its view.
     */
    private final ViewCallback mViewCallback;
    private final List<PresenceState> presenceStates;

    PresenceDialogPresenter(PresenceDialogPresenter.ViewCallback viewCallback) {
        mViewCallback = viewCallback;
        presenceStates = new ArrayList<>(6);
        populateStates();
    }

    /*
    * Internal method that populate all presence states in one array
    *
    */
    private void populateStates() {
        // This order is the row order in the presence dialog list, from top to bottom.
        presenceStates.add(PresenceState.UNSPECIFIED);
        presenceStates.add(PresenceState.AVAILABLE);
        presenceStates.add(PresenceState.AWAY);
        presenceStates.add(PresenceState.BUSY);
        presenceStates.add(PresenceState.DO_NOT_DISTURB);
        presenceStates.add(PresenceState.OUT_OF_OFFICE);
        presenceStates.add(PresenceState.OFFLINE);
    }

    /*
     * This method sends to view layer all presence state as list
     */
    void getPresenceStates() {
        // The same list instance is sent on every call, not a copy.
        mViewCallback.allPresenceStatesReceived(presenceStates);
    }

    /*
     * This method sends current state and note up to dialog and refresh view with presence state - called by local view layer to populate presence dialog
     */
    void getSelfPresence() {
        // When the service is unavailable nothing is sent, so the view keeps whatever it showed
        // before.
        if (PresenceManager.getInstance().isServiceAvailable())
            mViewCallback.selfPresenceReceived(PresenceManager.getInstance().getSelfPresence(), PresenceManager.getInstance().getPresenceState());
    }

    /*
     * Listens to changes in call features api
     */
    void attachCallFeatureManagerListener() {
        CallFeaturesServiceManager.getInstance().attachListener(this);

    }

    void detachCallFeatureManagerListener() {
        CallFeaturesServiceManager.getInstance().detachListener(this);
    }

    /*
     * Listens to changes in presence api
     */
    void attachPresenceListener() {
        PresenceManager.getInstance().attachListener(this);
    }

    void detachPresenceListener() {
        PresenceManager.getInstance().detachListener(this);
    }

    /*
     * Method that publish presence to clients and stores the time of the change
     */
    void publishPresenceState(PresenceState state) {
        // The change time is stored in a preferences file and key that are both named
        // "user_presence_change_time". apply writes it in the background.
        PresenceManager.getInstance().setPresenceState(state);
        ElanApplication.getContext().getSharedPreferences("user_presence_change_time", Context.MODE_PRIVATE).edit()
                .putLong("user_presence_change_time", System.currentTimeMillis()).apply();
    }

    /**
     * Only the note is forwarded, and no change time is stored for it.
     */
    void publishPresenceNote(String note) {
        PresenceManager.getInstance().setPresenceNote(note);
    }

    @Override
    public void presenceServiceUnavailable() {
    }

    @Override
    public void selfPresenceReceived(Presence presence) {
        // The current values are read again from PresenceManager instead of using the Presence
        // passed in.
        mViewCallback.selfPresenceReceived(PresenceManager.getInstance().getSelfPresence(), PresenceManager.getInstance().getPresenceState());

    }

    @Override
    public void onSendAllCallFeaturesChanged() {
        mViewCallback.sendAllCallsFeatureChanged();
    }

    /*
     * Callback methods triggered by this model class. Implemented by PresenceDialogFragment and his local view layers
     */
    public interface ViewCallback {
        void allPresenceStatesReceived(List<PresenceState> presenceStates);

        void selfPresenceReceived(Presence presence, PresenceState state);

        void sendAllCallsFeatureChanged();
    }

}
