/*
 * Turns one raw parsed part of a calendar invite, its location or its body, into joinable meeting
 * details: an access number, a displayable meeting ID, a PIN and a MeetingCallInfo that describes
 * how to join. The constructor runs applySettings, which picks one handler from the configured
 * conference domain list and from the URLs, virtual room data and access codes in the raw
 * component. The handlers are Scopia, space URL, third-party URL, access-code dial-in and plain
 * bridge number. Each handler writes the shared result fields that the getters expose, and a
 * handler that finds nothing usable falls back to handleOtherCall. The static Range helpers find
 * the access code and pass code tokens inside comma- or pound-separated strings so dial strings
 * can be built.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

import android.text.TextUtils;

import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.utilities.StringUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParsedMeetingComponent {
    private static final String EQUINOX_CONFERENCE_TOKEN = "portal";
    private static final String SCOPIA_CONFERENCE_TOKEN = "scopia";
    /**
     * Matches optional leading commas followed by digits at the very start of a code; its end
     * marks where insertPoundInAccessCode puts the terminating '#'.
     */
    private static final Pattern ACCESS_CODE_POUND_REGEX = Pattern.compile("^,*\\d+");

    /**
     * Bridge numbers of the sibling component; only handleAACMeeting uses them, and only when this
     * component has none of its own.
     */
    private final LinkedHashSet<String> additionalBridgeNumbers;
    private final RawParsedMeetingComponent rawParsedData;
    private final ParsedMeetingComponentType meetingComponentType;

    private String accessNumber;
    private String meetingId;
    private String meetingAccessPIN;
    private boolean isMyMeeting;
    /**
     * Stays null when no handler could build a way to join; ParsedMeetingInfo reports the meeting
     * as not joinable in that case.
     */
    private MeetingCallInfo meetingCallInfo;

    public ParsedMeetingComponent(RawParsedMeetingComponent component, ParsedMeetingComponentType type,
            LinkedHashSet<String> additionalBridgeNumbers) {
        rawParsedData = component;
        meetingComponentType = type;
        this.additionalBridgeNumbers = additionalBridgeNumbers;
        // Parsing happens at construction, so the configuration values read by applySettings are
        // the ones current at that moment.
        applySettings();
    }

    public String getAccessNumber() {
        return accessNumber;
    }
    public String getMeetingId() {
        return meetingId;
    }
    public String getMeetingAccessPIN() {
        return meetingAccessPIN;
    }
    public boolean isMyMeeting() {
        return isMyMeeting;
    }
    public MeetingCallInfo getMeetingCallInfo() {
        return meetingCallInfo;
    }

    /**
     * Decides which handler runs: with a configured domain list and a known URL, virtual room data
     * wins, then a space URL, then a participant or access code; otherwise any URLs go to
     * handleUnknownURLs and a component with no URLs goes to handleOtherCall. Fields are only
     * overwritten by the handler taken, so calling this again does not clear values left by an
     * earlier run.
     */
    public void applySettings() {
        boolean conferenceFQDNConfigured = hasConferenceFQDNConfigured();
        if (conferenceFQDNConfigured) {
            MeetingURL knownURL = findKnownURL();
            if (knownURL != null) {
                // Virtual room data, from the URL or from the raw text, takes precedence over
                // every other kind of known URL.
                if (knownURL.hasVirtualRoom() || !TextUtils.isEmpty(rawParsedData.getVirtualRoom())) {
                    handleScopiaMeeting(knownURL);
                }
                else if (knownURL.isZangSpacesURL()) {
                    handleZangSpaceURL(knownURL);
                }
                else if (knownURL.hasParticipantCode() || !TextUtils.isEmpty(rawParsedData.getAccessCode())) {
                    handleAACMeeting(knownURL);
                }
                else {
                    // A known URL was found but it carries no recognized meeting data, so the URLs
                    // are re-examined without the known-domain filter.
                    if(!rawParsedData.getMeetingURLs().isEmpty()){
                        handleUnknownURLs();
                    } else {
                        handleOtherCall();
                    }
                }
            }
            else if (!rawParsedData.getMeetingURLs().isEmpty()) {
                handleUnknownURLs();
            }
            else {
                handleOtherCall();
            }
        }
        else if (!rawParsedData.getMeetingURLs().isEmpty()) {
            handleUnknownURLs();
        }
        else {
            handleOtherCall();
        }
    }

    private boolean hasConferenceFQDNConfigured() {
        // Reads the configured domain list from the desk phone adaptor on every call; matching
        // against known URLs is enabled only when the split list yields at least one value.
        Set<String> values = new HashSet<>(StringUtils.splitValue(SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(
                ConfigParametersNames.CONFERENCE_FQDN_SIP_DIAL_LIST, true)));
        return !values.isEmpty();
    }

    public URL getZangSpaceURL() {
        // Returns null when no handler built call info or the built info has no space URL.
        return (meetingCallInfo == null) ? null : meetingCallInfo.getZangSpaceURL();
    }

    public URL getThirdPartyURL() { return (meetingCallInfo == null) ? null : meetingCallInfo.getThirdPartyURL(); }

    private void handleZangSpaceURL(MeetingURL meetingURL) {
        meetingCallInfo = new MeetingCallInfo(meetingURL.getUrl());
    }

    private void handleThirdPartyURL(MeetingURL meetingURL) { meetingCallInfo = new MeetingCallInfo(meetingURL); }

    private void handleScopiaMeeting(MeetingURL knownURL) {
        // The room and PIN on the URL win; if the URL has no room, both come from the raw text,
        // and an empty PIN is still filled from the raw text.
        String virtualRoom = knownURL.getVirtualRoom();
        String virtualRoomPin = knownURL.getVirtualRoomPin();
        if (TextUtils.isEmpty(virtualRoom)) {
            virtualRoom = rawParsedData.getVirtualRoom();
            virtualRoomPin = rawParsedData.getVirtualRoomPin();
        }
        if (TextUtils.isEmpty(virtualRoomPin)) {
            virtualRoomPin = rawParsedData.getVirtualRoomPin();
        }
        URL portalURL = portalURLForMeetingURL(knownURL);
        if (portalURL != null) {
            // Null when the raw text lists no bridge numbers; the true argument below marks the
            // URL as known because it came from findKnownURL.
            accessNumber = getFirstValueFromLinkedHashSet(rawParsedData.getBridgeNumbers());
            meetingId = virtualRoom;
            meetingAccessPIN = virtualRoomPin;
            isMyMeeting = false;
            meetingCallInfo = new MeetingCallInfo(virtualRoom, virtualRoomPin, knownURL, true, portalURL);
        } else {
            handleOtherCall();
        }
    }

    private void handleAACMeeting(MeetingURL knownURL) {
        // Own bridge numbers come first, then the sibling component's; for example a location with
        // no number and a body listing one dials the body's number.
        if (!rawParsedData.getBridgeNumbers().isEmpty()) {
            accessNumber = getFirstValueFromLinkedHashSet(rawParsedData.getBridgeNumbers());
        } else if (!additionalBridgeNumbers.isEmpty()) {
            accessNumber = getFirstValueFromLinkedHashSet(additionalBridgeNumbers);
        }
        // Passing true lets participant codes taken from SIP-prefixed URLs count, not only ones
        // taken from query strings.
        String accessCode = getAACAccessCode(true);
        meetingId = getDisplayableAccessCode(accessCode);
        meetingAccessPIN = null;
        isMyMeeting = isMyMeeting(accessCode);
        // Without a number there is nothing to dial, so meetingCallInfo is left null and the
        // meeting is not joinable.
        if (accessNumber != null) {
            String dialString = getDialableString(accessNumber, accessCode, isMyMeeting);
            meetingCallInfo = new MeetingCallInfo(dialString, knownURL);
        } else {
            meetingCallInfo = null;
        }
    }

    private void handleUnknownURLs() {
        MeetingURL bestURL;
        // Location URLs are ranked by category, body URLs by their order in the list; copies are
        // passed so the raw set is not touched.
        if (meetingComponentType == ParsedMeetingComponentType.LOCATION) {
            bestURL = findURLFromLocation(new ArrayList<>(rawParsedData.getMeetingURLs()));
        } else {
            bestURL = findURLFromBody(new ArrayList<>(rawParsedData.getMeetingURLs()));
        }

        if ((bestURL != null) && bestURL.isZangSpacesURL()) {
            handleZangSpaceURL(bestURL);
            return;
        }

        if ((bestURL != null) && bestURL.isThirdPartyUrl()) {
            handleThirdPartyURL(bestURL);
            return;
        }

        String virtualRoom = null;
        String virtualRoomPin = null;
        // The first URL that carries a virtual room replaces any bestURL chosen above, because
        // only room-type URLs can take the Scopia path below.
        for (MeetingURL meetingURL: rawParsedData.getMeetingURLs()) {
            if (!TextUtils.isEmpty(meetingURL.getVirtualRoom())) {
                virtualRoom = meetingURL.getVirtualRoom();
                virtualRoomPin = meetingURL.getVirtualRoomPin();
                bestURL = meetingURL;
                break;
            }
        }

        // Only a location with a room in its raw text but no room-bearing URL gets here; this
        // handler is only reached with a non-empty URL set, so the first URL exists.
        if ((bestURL == null) && (meetingComponentType == ParsedMeetingComponentType.LOCATION)
                && !TextUtils.isEmpty(rawParsedData.getVirtualRoom())) {
            bestURL = getFirstValueFromLinkedHashSet(rawParsedData.getMeetingURLs());
            virtualRoom = rawParsedData.getVirtualRoom();
            virtualRoomPin = rawParsedData.getVirtualRoomPin();
        }

        if (bestURL != null) {
            URL url = bestURL.getUrl();
            String urlPath = url.getPath().toLowerCase();
            // Both a room and a path token are required; for example a path "/Scopia/join"
            // lowercases to contain "scopia", while a path "/join" falls through to
            // handleOtherCall.
            boolean scopiaURL = !TextUtils.isEmpty(virtualRoom)
                                && (urlPath.contains(SCOPIA_CONFERENCE_TOKEN)
                                    || urlPath.contains(EQUINOX_CONFERENCE_TOKEN));
            if (scopiaURL) {
                URL portalURL = portalURLForMeetingURL(bestURL);
                if (portalURL != null) {
                    accessNumber = getFirstValueFromLinkedHashSet(rawParsedData.getBridgeNumbers());
                    meetingId = virtualRoom;
                    if (TextUtils.isEmpty(virtualRoomPin)) {
                        virtualRoomPin = rawParsedData.getVirtualRoomPin();
                    }
                    meetingAccessPIN = virtualRoomPin;
                    isMyMeeting = false;

                    // Unlike handleScopiaMeeting, the known flag here depends on whether the URL's
                    // host is in the configured domain list.
                    boolean isKnownURL = isKnownURL(portalURL);
                    meetingCallInfo = new MeetingCallInfo(virtualRoom, virtualRoomPin, bestURL, isKnownURL, portalURL);
                    return;
                }
            }
        }
        // Reached when no URL gave a usable room-type meeting.
        handleOtherCall();
    }

    private void handleOtherCall() {
        // Only this component's own bridge numbers are used; with none, every field keeps its
        // current value, so on the first run meetingCallInfo stays null.
        if (!rawParsedData.getBridgeNumbers().isEmpty()) {
            accessNumber = getFirstValueFromLinkedHashSet(rawParsedData.getBridgeNumbers());
            // Passing false ignores participant codes from SIP-prefixed URLs and keeps only those
            // from query strings.
            String accessCode = getAACAccessCode(false);
            if (TextUtils.isEmpty(accessCode)) {
                // With no access code, room data is used only for display; the dial string below
                // is then just the normalized number.
                VirtualRoomInfo virtualRoomInfo = getVirtualRoomInfo();
                if (virtualRoomInfo != null) {
                    meetingId = virtualRoomInfo.getVirtualRoom();
                    meetingAccessPIN = virtualRoomInfo.getVirtualRoomPin();
                    isMyMeeting = false;
                }
            } else {
                meetingId = getDisplayableAccessCode(accessCode);
                if (meetingId == null) {
                    isMyMeeting = false;
                } else {
                    isMyMeeting = isMyMeeting(accessCode);
                }
                meetingAccessPIN = null;
            }
            String dialString = getDialableString(accessNumber, accessCode, isMyMeeting);
            // The null URL ranks this call info below URL-backed info in
            // ParsedMeetingInfo.setupSourceComponent.
            meetingCallInfo = new MeetingCallInfo(dialString, null);
        }
    }

    /**
     * Never returns null: null input gives "", and ",,123#" gives "123#".
     */
    private static String getDisplayableAccessCode(String accessCode) {
        if (accessCode == null) {
            return "";
        }
        // skip all leading commas
        int leadingCommaCount = 0;
        while (leadingCommaCount < accessCode.length() && accessCode.charAt(leadingCommaCount) == ',') {
            leadingCommaCount++;
        }
        if (leadingCommaCount > 0) {
            return accessCode.substring(leadingCommaCount);
        }
        return accessCode;
    }

    public boolean isMyMeeting(String accessCode) {
        // Get the user's AAC access code string:
        String userAccessCode = null;
        String userPassCode = null;
        Range userAccessCodeRange = rangeOfAccessCode("");
        if (userAccessCodeRange != null) {
            userAccessCode = "".substring(userAccessCodeRange.start, userAccessCodeRange.end + 1)
                    .replace("#", "");
            Range userPassCodeRange = rangeOfPassCode("");
            if (userPassCodeRange != null) {
                userPassCode = "".substring(userPassCodeRange.start, userPassCodeRange.end + 1)
                        .replace("#", "");
            }
        }

        // Get access code string from current meeting info. parser:
        String meetingInfoAccessCode = null;
        String meetingInfoPassCode = null;
        // Meeting side: the first non-empty token between commas or pounds is the access code and
        // the next one is the pass code, so "123#456" gives "123" and "456".
        Range meetingInfoAccessCodeRange = rangeOfAccessCode(accessCode);
        if (meetingInfoAccessCodeRange != null) {
            meetingInfoAccessCode = accessCode.substring(
                    meetingInfoAccessCodeRange.start, meetingInfoAccessCodeRange.end + 1);
            Range meetingInfoPassCodeRange = rangeOfPassCode(accessCode);
            if (meetingInfoPassCodeRange != null) {
                meetingInfoPassCode = accessCode.substring(
                        meetingInfoPassCodeRange.start, meetingInfoPassCodeRange.end + 1);
            }
        }

        // A match needs equal access codes, and then either no pass code on both sides or equal
        // pass codes on both sides.
        boolean isMyMeeting = false;
        if (meetingInfoAccessCode != null && userAccessCode != null
                && meetingInfoAccessCode.equals(userAccessCode)) {
            // compare only strings of same structure:
            if (meetingInfoPassCode == null && userPassCode == null) {
                isMyMeeting = true;
            }
            else if (meetingInfoPassCode != null && userPassCode != null) {
                // with pass codes we have to compare both strings
                isMyMeeting = meetingInfoPassCode.equals(userPassCode);
            }
        }

        return isMyMeeting;
    }


    /**
     * Returns null for an empty number and the normalized number alone for an empty code; for
     * example the code "123,456" becomes "123#,456" after the first pound insertion, its pass code
     * "456" then gets its own pound, and the result is "<number>,123#,456#".
     */
    public String getDialableString(String number, String accessCode, boolean isMyMeeting) {
        String meetingInfoCallNumber = null;
        if (!TextUtils.isEmpty(number)) {
            meetingInfoCallNumber = PhoneNumberUtil.normalizeNumber(number);
            if (!TextUtils.isEmpty(accessCode)) {
                StringBuilder formattedAAC;
                if (isMyMeeting) {
                    // Only the user's own meeting gets its participant code replaced
                    formattedAAC = new StringBuilder(replaceParticipantCode(accessCode));
                }
                else {
                    formattedAAC = new StringBuilder(accessCode);
                }
                // Mutates formattedAAC in place; the return value is not needed.
                insertPoundInAccessCode(formattedAAC);

                Range passCodeRange = rangeOfPassCode(formattedAAC.toString());
                if (passCodeRange != null) {
                    // A pound is added only when the pass code ends the string or is followed by
                    // something other than '#', so an existing "456#" is left as is.
                    if (passCodeRange.end + 1 >= formattedAAC.length()
                            || formattedAAC.charAt(passCodeRange.end + 1) != '#') {
                        StringBuilder passcode = new StringBuilder(formattedAAC.substring(
                                passCodeRange.start, passCodeRange.end + 1));
                        insertPoundInAccessCode(passcode);
                        formattedAAC.replace(passCodeRange.start, passCodeRange.end + 1,
                                passcode.toString());
                    }
                }

                meetingInfoCallNumber = String.format(
                        "%s,%s",
                        meetingInfoCallNumber,
                        formattedAAC);
            }
        }
        return meetingInfoCallNumber;
    }

    /**
     * Works in place: "123" becomes "123#", ",123,456" becomes ",123#,456", "123#" is left
     * unchanged, and a code not starting with commas and digits is not touched.
     */
    private static StringBuilder insertPoundInAccessCode(StringBuilder meetingInfoAccessCode) {
        Matcher accessCodeMatcher = ACCESS_CODE_POUND_REGEX.matcher(meetingInfoAccessCode);
        if (accessCodeMatcher.find()) {
            int endOfAccessCode = accessCodeMatcher.end();
            if(endOfAccessCode == meetingInfoAccessCode.length()) {
                meetingInfoAccessCode.append('#');
            }
            else if (meetingInfoAccessCode.charAt(endOfAccessCode) != '#') {
                meetingInfoAccessCode.insert(endOfAccessCode, '#');
            }
        }
        return meetingInfoAccessCode;
    }

    private MeetingURL findKnownURL() {
        List<String> urlNames = StringUtils.splitValue(SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(
                ConfigParametersNames.CONFERENCE_FQDN_SIP_DIAL_LIST, true));
        Set<String> knownDomains = new HashSet<>(urlNames);
        // Entries are compared against the lowercased host of each URL, which must be an exact
        // match; subdomains of a listed domain do not match.
        knownDomains.add("spaces.avayacloud.com/");
        knownDomains.add("spaces.zang.io/");

        if (!rawParsedData.getMeetingURLs().isEmpty()) {
            Set<String> lowercaseURLs = getDomainNamesLowerCase(knownDomains);
            List<MeetingURL> knownMeetingURLs = new ArrayList<>();
            for (MeetingURL meetingURL : rawParsedData.getMeetingURLs()) {
                String host = meetingURL.getUrl().getHost().toLowerCase();
                if (!TextUtils.isEmpty(host) && lowercaseURLs.contains(host)) {
                    knownMeetingURLs.add(meetingURL);
                }
            }

            MeetingURL bestURL;
            if (meetingComponentType == ParsedMeetingComponentType.LOCATION) {
                bestURL = findURLFromLocation(knownMeetingURLs);
            } else {
                bestURL = findURLFromBody(knownMeetingURLs);
            }

            // A known URL with no recognized meeting data is not returned here, except by the
            // fallback below.
            if (bestURL != null) {
                return bestURL;
            }

            if (!knownMeetingURLs.isEmpty() && !TextUtils.isEmpty(rawParsedData.getVirtualRoom())) {
                // allow scopia stuff to be parsed by the logic of handleScopiaMeeting instead.
                bestURL = knownMeetingURLs.get(0);
                return bestURL;
            }
        }

        return null;
    }

    /**
     * Each category is searched across every URL before the next is tried, so a later URL with a
     * room beats an earlier Zoom URL; returns null when nothing matches.
     */
    private MeetingURL findURLFromLocation(List<MeetingURL> knownMeetingURLs) {
        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.hasVirtualRoom()) {
                return meetingURL;
            }
        }

        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.isZangSpacesURL()) {
                return meetingURL;
            }
        }

        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.hasParticipantCode()) {
                return meetingURL;
            }
        }

        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.isZoomUrl()) {
                return meetingURL;
            }
        }

        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.isMSTeamsUrl()) {
                return meetingURL;
            }
        }

        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.isWebexUrl()) {
                return meetingURL;
            }
        }

        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.isHangoutsUrl()) {
                return meetingURL;
            }
        }

        return null;
    }

    /**
     * Returns the first URL in list order that carries any recognized meeting data, with no
     * ranking between kinds.
     */
    private MeetingURL findURLFromBody(List<MeetingURL> knownMeetingURLs) {
        for (MeetingURL meetingURL : knownMeetingURLs) {
            if (meetingURL.hasVirtualRoom() || meetingURL.isZangSpacesURL()
                    || meetingURL.hasParticipantCode() || meetingURL.isThirdPartyUrl()) {
                return meetingURL;
            }
        }

        return null;
    }

    private boolean isKnownURL(URL url) {
        // Re-reads the configured domain list rather than caching it, so it reflects the
        // configuration current at call time.
        Set<String> lowercaseURLs = getDomainNamesLowerCase(new HashSet<String>(StringUtils.splitValue(
                SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(
                        ConfigParametersNames.CONFERENCE_FQDN_SIP_DIAL_LIST, true))));
        String host = url.getHost().toLowerCase();
        return !TextUtils.isEmpty(host) && lowercaseURLs.contains(host);
    }

    private static Set<String> getDomainNamesLowerCase(Set<String> domainNames) {
        Set<String> domainNamesLowerCase = new HashSet<>();
        for (String domainName : domainNames) {
            domainNamesLowerCase.add(domainName.toLowerCase());
        }
        return domainNamesLowerCase;
    }

    private String replaceParticipantCode(String meetingInfoAccessCode) {
        String userAccessCode = null;
        String userPassCode = null;

        Range userAccessCodeRange = rangeOfAccessCode(null);
        if (userAccessCodeRange != null) {
            userAccessCode = ((String) null).substring(
                    userAccessCodeRange.start, userAccessCodeRange.end + 1);
            Range userPassCodeRange = rangeOfPassCode(null);
            if (userPassCodeRange != null) {
                userPassCode = ((String) null).substring(
                        userPassCodeRange.start, userPassCodeRange.end + 1);
            }
        }

        int lastAccessCode = -1;
        StringBuilder formattedAAC = new StringBuilder(meetingInfoAccessCode);

        // If the user has an access code, replace the access code in meetingInfoAccessCode
        // with it. If the user also has a pass code, replace the pass code as well.
        if (!TextUtils.isEmpty(userAccessCode)) { // no matter if pass code exist or not we need at least access code
            Range meetingInfoAccessCodeRange = rangeOfAccessCode(formattedAAC.toString());
            if (meetingInfoAccessCodeRange != null) {
                // replace appropriate part of string
                formattedAAC.replace(meetingInfoAccessCodeRange.start,
                        meetingInfoAccessCodeRange.end + 1, userAccessCode);
                lastAccessCode = meetingInfoAccessCodeRange.start + userAccessCode.length();
            }
            if (!TextUtils.isEmpty(userPassCode)) {
                Range meetingInfoPassCodeRange = rangeOfPassCode(formattedAAC.toString());
                if (meetingInfoPassCodeRange != null) {
                    formattedAAC.replace(meetingInfoPassCodeRange.start,
                            meetingInfoPassCodeRange.end + 1, userPassCode);
                    lastAccessCode = meetingInfoPassCodeRange.start + userPassCode.length();
                }
            }
        }

        if (lastAccessCode != -1) {
            // access code may contain additional data after a comma - remove that
            int chraterAfterCodes = formattedAAC.indexOf(",", lastAccessCode);
            if (chraterAfterCodes != -1)
                formattedAAC.delete(chraterAfterCodes, formattedAAC.length());
        }
        meetingInfoAccessCode = formattedAAC.toString();
        return meetingInfoAccessCode;
    }

    /**
     * Looks for the first non-empty token after the access code; for "123#,456" the access code is
     * (0,2), the tail "#,456" splits to "", "", "456", and the result is (5,7).
     */
    private static Range rangeOfPassCode(String accessCode) {
        Range accessCodeRange = rangeOfAccessCode(accessCode);
        if (accessCodeRange != null) {
            int passCodeStart = accessCodeRange.end + 1;
            String tail = accessCode.substring(passCodeStart);
            // Every empty token stands for exactly one separator character, which is why the
            // offset grows by one per empty token.
            String[] tokens = tail.split("[,#]");
            int length = 0;
            for (String token : tokens) {
                if (!TextUtils.isEmpty(token)) {
                    int newStart = passCodeStart + length;
                    return new Range(newStart, newStart + token.length() - 1);
                }
                else {
                    length += 1; // due to separator earlier in string
                }
            }
        }
        return null;
    }

    /**
     * Inclusive range of the first non-empty token; ",,123#456" splits to "", "", "123", "456" and
     * gives (2,4). Returns null for null, empty, or separator-only input.
     */
    private static Range rangeOfAccessCode(String accessCode) {
        if (TextUtils.isEmpty(accessCode)) {
            return null;
        }
        String[] tokens = accessCode.split("[,#]");
        int length = 0;
        for (String token : tokens) {
            if (!TextUtils.isEmpty(token)) {
                return new Range(length, length + token.length() - 1);
            }
            else {
                length += 1; // due to separator earlier in string
            }
        }
        return null;
    }

    /**
     * The raw code wins when it contains the URL's participant code, so extra digits are kept; raw
     * "123456#789" with URL code "123456" gives "123456#789", while raw "999" with URL code "123"
     * gives "123".
     */
    private String getAACAccessCode(boolean includeSIPPrefix) {
        String text = rawParsedData.getAccessCode();
        String participantCode = getParticipantCodeFromURL(includeSIPPrefix);
        if (TextUtils.isEmpty(text)) {
            return participantCode;
        } else if (TextUtils.isEmpty(participantCode)) {
            return text;
        } else if (text.contains(participantCode)) {
            return text;
        } else {
            return participantCode;
        }
    }

    /**
     * The raw room is preferred, with its PIN filled from the first room-bearing URL only when the
     * raw PIN is empty; otherwise the URL's room and PIN are used together. Returns null when
     * neither has a room.
     */
    private VirtualRoomInfo getVirtualRoomInfo() {
        String virtualRoom = rawParsedData.getVirtualRoom();
        String pin = rawParsedData.getVirtualRoomPin();
        VirtualRoomInfo virtualRoomFromURL = getVirtualRoomFromURL();
        if (!TextUtils.isEmpty(virtualRoom)) {
            if (TextUtils.isEmpty(pin) && (virtualRoomFromURL != null)
                    && !TextUtils.isEmpty(virtualRoomFromURL.getVirtualRoomPin())) {
                pin = virtualRoomFromURL.getVirtualRoomPin();
            }
        } else if ((virtualRoomFromURL != null)
                && !TextUtils.isEmpty(virtualRoomFromURL.getVirtualRoom())) {
            virtualRoom = virtualRoomFromURL.getVirtualRoom();
            pin = virtualRoomFromURL.getVirtualRoomPin();
        }
        if (!TextUtils.isEmpty(virtualRoom)) {
            return new VirtualRoomInfo(virtualRoom, pin);
        }
        return null;
    }

    private String getParticipantCodeFromURL(boolean includeSIPPrefix) {
        for (MeetingURL meetingURL : rawParsedData.getMeetingURLs()) {
            if (meetingURL.hasParticipantCode()
                    && (includeSIPPrefix || meetingURL.isParticipantCodeFromQueryString())) {
                return meetingURL.getParticipantCode();
            }
        }
        return null;
    }

    private VirtualRoomInfo getVirtualRoomFromURL() {
        for (MeetingURL meetingURL : rawParsedData.getMeetingURLs()) {
            if (!TextUtils.isEmpty(meetingURL.getVirtualRoom())) {
                return new VirtualRoomInfo(meetingURL.getVirtualRoom(), meetingURL.getVirtualRoomPin());
            }
        }
        return null;
    }


    /**
     * Returns the earliest inserted element, or null for an empty set.
     */
    private static <T> T getFirstValueFromLinkedHashSet(LinkedHashSet<T> set) {
        Iterator<T> iterator = set.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        } else {
            return null;
        }
    }

    private URL portalURLForMeetingURL(MeetingURL meetingURL) {
        return meetingURL.getUrl();
    }


    /**
     * Both ends are inclusive, which is why callers pass end + 1 to substring and replace.
     */
    private static class Range {
        final int start;
        final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    @Override
    public String toString() {
        // Debug dump of the result fields; a null field is printed as "null".
        StringBuilder sb = new StringBuilder(250);
        sb.append("accessNumber: ").append(getAccessNumber()).append("\n");
        sb.append("meetingId: ").append(getMeetingId()).append("\n");
        sb.append("meetingAccessPIN: ").append(getMeetingAccessPIN()).append("\n");
        sb.append("isMyMeeting: ").append(isMyMeeting() ? "Yes" : "No").append("\n");
        sb.append("meetingCallInfo: ").append(getMeetingCallInfo()).append("\n");
        return sb.toString();
    }

}
