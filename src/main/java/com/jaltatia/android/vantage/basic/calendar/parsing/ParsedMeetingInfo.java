/*
 * Combines the parsed location and body of a calendar invite and exposes the details of whichever
 * one is chosen as the source. applySettings builds a ParsedMeetingComponent for each part, giving
 * each one the other's bridge numbers as a dial-in fallback. setupSourceComponent then picks one
 * part, and the getters delegate to that choice.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

import com.jaltatia.android.vantage.basic.calendar.CalendarItem;

import java.net.URL;

public class ParsedMeetingInfo {

    private final RawParsedMeetingComponent rawParsedLocation;
    private final RawParsedMeetingComponent rawParsedDetails;

    private ParsedMeetingComponent parsedLocation;
    private ParsedMeetingComponent parsedDetails;
    private ParsedMeetingComponent sourceComponent;

    public ParsedMeetingInfo(RawParsedMeetingComponent location, RawParsedMeetingComponent details) {
        rawParsedLocation = location;
        rawParsedDetails = details;
        applySettings();
    }

    /**
     * The constructor always sets sourceComponent through applySettings, so these delegating
     * getters never see it null after construction.
     */
    public String getAccessNumber() { return sourceComponent.getAccessNumber(); }
    public String getMeetingId() { return sourceComponent.getMeetingId(); }
    public String getMeetingAccessPIN() { return sourceComponent.getMeetingAccessPIN(); }
    public URL getZangSpaceURL() { return sourceComponent.getZangSpaceURL(); }

    public URL getThirdPartyURL() { return sourceComponent.getThirdPartyURL(); }

    public boolean isZangSpaceInvite() { return sourceComponent.getZangSpaceURL() != null; }

    public boolean isThirdPartyInvite() { return sourceComponent.getThirdPartyURL() != null; }

    public boolean isJoinable() { return sourceComponent.getMeetingCallInfo() != null; }
    public boolean isMyMeeting() { return sourceComponent.isMyMeeting(); }
    public MeetingCallInfo getMeetingCallInfo() { return sourceComponent.getMeetingCallInfo(); }

    public CalendarItem.ClickToCallType getClickToCallType() {
        // A third-party URL is checked before a space URL, and VIDEO is returned for everything
        // else, including invites that are not joinable.
        return isThirdPartyInvite() ? CalendarItem.ClickToCallType.OTHER
        : isZangSpaceInvite() ? CalendarItem.ClickToCallType.SPACE
        : CalendarItem.ClickToCallType.VIDEO;
    }

    @Override
    public String toString() { return (sourceComponent == null) ? "" : sourceComponent.toString(); }

    /**
     * Only clears the per-URL portal flags on both raw components; the parsed results are not
     * rebuilt until applySettings runs again.
     */
    public void portalCacheReset() {
        for(MeetingURL meetingURL : rawParsedLocation.getMeetingURLs()){
            meetingURL.setPortalQuerySent(false);
        }
        for(MeetingURL meetingURL : rawParsedDetails.getMeetingURLs()){
            meetingURL.setPortalQuerySent(false);
        }
    }

    public void applySettings() {
        // Each component gets the other's bridge numbers, so a number found only in the body can
        // still be dialed with an access code found in the location.
        parsedLocation = new ParsedMeetingComponent(rawParsedLocation, ParsedMeetingComponentType.LOCATION, rawParsedDetails.getBridgeNumbers());
        parsedDetails = new ParsedMeetingComponent(rawParsedDetails, ParsedMeetingComponentType.BODY, rawParsedLocation.getBridgeNumbers());
        setupSourceComponent();
    }

    /**
     * Preference order: the location with URL-backed call info, then the body with URL-backed call
     * info, then the location with any call info, and otherwise the body, whose call info may be
     * null.
     */
    private void setupSourceComponent() {
        if ((parsedLocation.getMeetingCallInfo() != null)
                && ((parsedLocation.getMeetingCallInfo().getMeetingURL() != null) || (parsedLocation.getZangSpaceURL() != null))) {
            sourceComponent = parsedLocation;
        } else if ((parsedDetails.getMeetingCallInfo() != null)
                && ((parsedDetails.getMeetingCallInfo().getMeetingURL() != null) || (parsedDetails.getMeetingCallInfo().getZangSpaceURL() != null))) {
            sourceComponent = parsedDetails;
        } else if (parsedLocation.getMeetingCallInfo() != null) {
            sourceComponent = parsedLocation;
        } else {
            sourceComponent = parsedDetails;
        }
    }
}
