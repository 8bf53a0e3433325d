/*
 * Receives a participant's video or audio mute change, identified only by display name.
 */
package com.jaltatia.android.vantage.basic.csdk;

public interface ParticipantAdaptorListener {
    void onParticipantVideoStatusChanged(String displayName, boolean isVideoMuted);
    void onParticipantAudioStatusChanged(String displayName, boolean isAudioMuted);

}
