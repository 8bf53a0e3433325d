/*
 * Receives audio and video on/off state changes for a participant, keyed by call id.
 */
package com.jaltatia.android.vantage.basic.views.interfaces;

public interface IParticipantViewInterface {

    void onParticipantAudioStatusChanged(String originalCallId, boolean state);
    void onParticipantVideoStatusChanged(String originalCallId, boolean state);
}
