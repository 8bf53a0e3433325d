/*
 * Immutable pair of a virtual room and its PIN, both fixed at construction and exposed only
 * through getters; the constructor accepts null for either.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

public class VirtualRoomInfo {

    private final String virtualRoom;
    private final String virtualRoomPin;

    public VirtualRoomInfo(String virtualRoom, String virtualRoomPin) {
        this.virtualRoom = virtualRoom;
        this.virtualRoomPin = virtualRoomPin;
    }

    public String getVirtualRoom() {
        return virtualRoom;
    }

    public String getVirtualRoomPin() {
        return virtualRoomPin;
    }
}
