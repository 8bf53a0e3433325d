package com.jaltatia.android.vantage.basic.csdk;

import com.jaltatia.android.vantage.basic.model.UICall;

/**
 * Contains callback methods for {@link ConferenceAdaptor} to notify the UI
 * about any updated conference data from CSDK.
 */

public interface ConferenceAdaptorListener {
    
    /**
     * Notifies that the participants of the conference have changed.
     *
     * @param callId id of the conference call
     * @param numContacts number of participants in the conference
     */
    public void onContactsDataChanged(int callId, int numContacts);

    /**
     * Notifies when the active talker(s) on the conference has changed.
     *
     * @param participant The display name of the first active talker.
     */
    void onConferenceActiveTalkersChanged(int callId, String participant);

    /**
     * Handle the subject change
     *
     * @param uiCall {@link UICall}
     * @param subject A String value of the new subject
     */
    void onConferenceSubjectChanged(UICall uiCall, String subject);

    /**
     * Notifies that the conference requires the user to enter a passcode to enter the conference.
     *
     * @param callId id of the conference call
     */
    void onConferencePasscodeRequired(int callId);

    /**
     * Notifies that the passcode sent to the conference was not accepted.
     *
     * @param errorMessage the string resource of the message informing the user of the reason for the failure.
     */
    void onConferencePasscodeRequiredError(int callId, int errorMessage);
}
