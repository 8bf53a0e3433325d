// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

/** A participant of a conference or a collaboration. */
public class Participant {
    private final String mDisplayName;
    private final String mAddress;

    public Participant(String displayName, String address) {
        mDisplayName = displayName == null ? "" : displayName;
        mAddress = address == null ? "" : address;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getAddress() {
        return mAddress;
    }
}
