// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

/** A participant waiting to be admitted to a conference. */
public class PendingParticipant extends Participant {
    public PendingParticipant(String displayName, String address) {
        super(displayName, address);
    }
}
