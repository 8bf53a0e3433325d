/*
 * Callbacks for message-waiting status changes and a new voicemail number.
 */
package com.jaltatia.android.vantage.basic.csdk;

public interface VoiceMessageAdaptorListener {
    void onMessageWaitingStatusChanged(boolean isMessageWaiting);
    void onVoicemailNumberChanged(String voicemailDN);
}
