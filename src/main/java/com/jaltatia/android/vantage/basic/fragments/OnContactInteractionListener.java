package com.jaltatia.android.vantage.basic.fragments;

import android.graphics.Rect;

import com.jaltatia.android.vantage.basic.model.ContactData;

/**
 * Callbacks from the contact lists and the contact search to the activity hosting them. The
 * activity that hosts those screens implements it.
 */
public interface OnContactInteractionListener {

    /**
     * The search box got the focus or was clicked.
     *
     * @param searchViewBounds the search box's bounds in screen coordinates
     */
    void onStartSearching(Rect searchViewBounds);

    /**
     * A contact row was tapped: opens that contact.
     */
    void onContactsFragmentInteraction(ContactData contactData);

    /**
     * Places an audio call to the contact.
     *
     * @param number the number to dial, or null for the contact's first phone number
     */
    void onCallContactAudio(ContactData contactData, String number);

    /**
     * Places a video call to the contact.
     *
     * @param number the number to dial, or null for the contact's first phone number
     */
    void onCallContactVideo(ContactData contactData, String number);

    /**
     * Adds the contact to the active call as a new participant.
     */
    void onCallAddParticipant(ContactData contactData);

    /**
     * The contacts list changed: the host shows or hides the contacts type filter accordingly.
     */
    void checkFilterVisibility();
}
