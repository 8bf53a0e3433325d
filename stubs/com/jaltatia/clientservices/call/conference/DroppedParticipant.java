// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

/** A participant who has left a conference. */
public class DroppedParticipant extends Participant {
    public DroppedParticipant(String displayName, String address) {
        super(displayName, address);
    }
}
