/*
 * Mutable holder for pieces found while parsing a meeting: bridge numbers and meeting URLs
 * gathered in insertion-ordered sets, plus an access code, virtual room and room PIN set one by
 * one. The set getters return the fields themselves, so callers add to them directly. Duplicates,
 * judged by equals, are kept only once.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

import java.util.LinkedHashSet;

public class RawParsedMeetingComponent {

    private LinkedHashSet<String> bridgeNumbers = new LinkedHashSet<>();
    private LinkedHashSet<MeetingURL> meetingURLs= new LinkedHashSet<>();

    private String accessCode;
    private String virtualRoom;
    private String virtualRoomPin;

    public LinkedHashSet<String> getBridgeNumbers() {
        return bridgeNumbers;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getVirtualRoom() {
        return virtualRoom;
    }

    public void setVirtualRoom(String virtualRoom) {
        this.virtualRoom = virtualRoom;
    }

    public String getVirtualRoomPin() {
        return virtualRoomPin;
    }

    public void setVirtualRoomPin(String virtualRoomPin) {
        this.virtualRoomPin = virtualRoomPin;
    }

    public LinkedHashSet<MeetingURL> getMeetingURLs() {
        return meetingURLs;
    }
}
