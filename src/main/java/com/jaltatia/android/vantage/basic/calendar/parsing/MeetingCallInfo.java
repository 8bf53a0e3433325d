package com.jaltatia.android.vantage.basic.calendar.parsing;

import android.text.TextUtils;

import java.net.URL;

/**
 * This class contain all needed information for one meeting call
 * If parsed information in calendar event is recognized as a valid meeting URL
 * object of this class is created with all needed information for call without opening
 * and parsing of meeting URL link
 */
public class MeetingCallInfo {

    private String dialString;
    private String virtualRoom;
    private String virtualRoomPin;
    private String userName;
    private MeetingURL meetingURL;
    private boolean knownMeetingURL;
    private URL portalURL;
    private URL zangSpaceURL;
    private URL thirdPartyUrl;
    private boolean presentationMode;
    private String callMeBackNumber;

    /**
     * Constructor used for Unified Portal meeting call
     *
     * @param virtualRoom      - Virtual room for the meeting
     * @param virtualRoomPin   - Pin code for the meeting
     * @param meetingURL       - Meeting URL data recognized form parsing
     * @param knownMeetingURL  - Is the URL format known in application or it is just in the expected format
     * @param portalURL        - Unified Portal URL link if it is stored it meeting invitation
     */
    public MeetingCallInfo(String virtualRoom, String virtualRoomPin,
                           MeetingURL meetingURL, boolean knownMeetingURL, URL portalURL) {
        // When the URL format is not known, dialString stays null.
        if (knownMeetingURL) {
            //If meeting URL is known, dial string is the normalized virtual room number
            this.dialString = PhoneNumberUtil.normalizeNumber(virtualRoom);
        }
        this.virtualRoom = virtualRoom;
        this.virtualRoomPin = virtualRoomPin;
        this.meetingURL = meetingURL;
        this.knownMeetingURL = knownMeetingURL;
        this.portalURL = portalURL;
    }

    /**
     * Constructor used for Direct call -> when valid meeting URL is different to Unified Portal URL
     *
     * @param dialString - Dial String for outgoing call
     * @param meetingURL - Recognized valid meeting URL
     */
    public MeetingCallInfo(String dialString, MeetingURL meetingURL) {
        this.dialString = dialString;
        this.virtualRoom = null;
        this.virtualRoomPin = null;
        this.meetingURL = meetingURL;
        // knownMeetingURL is true whenever a meetingURL is passed.
        this.knownMeetingURL = meetingURL != null;
        this.portalURL = null;
    }

    /**
     * Constructor used for copying existing MeetingCallInfo object
     *
     * @param sourceCallInfo - Source object for copy
     */
    public MeetingCallInfo(MeetingCallInfo sourceCallInfo) {
        // Field-by-field copy; meetingURL and the URL objects are shared references, not cloned.
        this.dialString = sourceCallInfo.dialString;
        this.virtualRoom = sourceCallInfo.virtualRoom;
        this.virtualRoomPin = sourceCallInfo.virtualRoomPin;
        this.meetingURL = sourceCallInfo.meetingURL;
        this.knownMeetingURL = sourceCallInfo.knownMeetingURL;
        this.portalURL = sourceCallInfo.portalURL;
        this.presentationMode = sourceCallInfo.presentationMode;
        this.callMeBackNumber = sourceCallInfo.callMeBackNumber;
        this.userName = sourceCallInfo.userName;
        this.zangSpaceURL = sourceCallInfo.zangSpaceURL;
        this.thirdPartyUrl = sourceCallInfo.thirdPartyUrl;
    }

    /**
     * Constructor used for creating Zang Space Call
     *
     * @param spaceURL - Zang Space URL
     */
    public MeetingCallInfo(URL spaceURL) {
        // Only the space URL is set; all other fields keep their defaults, so
        // isUnifiedPortalMeeting() is false.
        this.zangSpaceURL = spaceURL;
    }

    /**
     * Constructor used for third party meeting call
     *
     * @param meetingURL - third party meeting URL
     */
    public MeetingCallInfo(MeetingURL meetingURL) {
        // meetingURL must be non-null; knownMeetingURL stays false.
        this.thirdPartyUrl = meetingURL.getUrl();
        this.meetingURL = meetingURL;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDialString() {
        return dialString;
    }

    public String getVirtualRoom() {
        return virtualRoom;
    }

    public String getVirtualRoomPin() {
        return virtualRoomPin;
    }

    public MeetingURL getMeetingURL() {
        return meetingURL;
    }

    public boolean isKnownMeetingURL() {
        return knownMeetingURL;
    }

    public URL getPortalURL() {
        return portalURL;
    }

    /**
     * Presentation mode and call-me-back number are always set together.
     */
    public void setPresentationModeAndNumber(boolean presentationMode, String callMeBackNumber) {
        this.presentationMode = presentationMode;
        this.callMeBackNumber = callMeBackNumber;
    }

    public boolean isPresentationMode() {
        return presentationMode;
    }

    public String getCallMeBackNumber() {
        return callMeBackNumber;
    }

    public URL getZangSpaceURL() {
        return zangSpaceURL;
    }

    public URL getThirdPartyURL() {
        return thirdPartyUrl;
    }

    /**
     * Needs a non-empty virtual room plus either a portal URL or a known meeting URL; the
     * direct-call constructor leaves the virtual room null, so it never qualifies.
     */
    public boolean isUnifiedPortalMeeting() {
        return (portalURL != null || knownMeetingURL) && !TextUtils.isEmpty(virtualRoom);
    }

    @Override
    public String toString() {
        // 256 is only the initial capacity; fields are appended only when set or non-empty.
        StringBuilder toTrace = new StringBuilder(256);

        toTrace.append("MeetingCallInfo");

        if (!TextUtils.isEmpty(dialString)) {
            toTrace.append(" dialString=").append(dialString);
        }
        if (!TextUtils.isEmpty(virtualRoom)) {
            toTrace.append(" virtualRoom=").append(virtualRoom);
        }

        if (!TextUtils.isEmpty(virtualRoomPin)) {
            toTrace.append(" virtualRoomPin=").append(virtualRoomPin);
        }
        if (!TextUtils.isEmpty(userName)) {
            toTrace.append(" userName=").append(userName);
        }
        if (knownMeetingURL) {
            toTrace.append(" KnownMeetingURL");
        }
        if (presentationMode) {
            toTrace.append(" PresentationMode");
        }
        if (!TextUtils.isEmpty(callMeBackNumber)) {
            toTrace.append(" callMeBackNumber=").append(callMeBackNumber);
        }
        if (portalURL != null) {
            toTrace.append(" portalURL=").append(portalURL);
        }
        if (zangSpaceURL != null) {
            toTrace.append(" zangSpaceURL=").append(zangSpaceURL);
        }
        if (thirdPartyUrl != null) {
            toTrace.append(" thirdPartyUrl=").append(thirdPartyUrl);
        }
        if (meetingURL != null) {
            toTrace.append(" meetingURL: ").append(meetingURL);
        }

        return toTrace.toString();
    }
}
