/*
 * Wraps one meeting link and, on construction, pulls room details out of it: a virtual room and
 * PIN from an "ID" query field, otherwise a participant code from a participantCode query field or
 * the last path segment. Links whose path ends in "recording" and non-http(s) links get none of
 * these fields. The classifier methods test the lowercased URL text for fixed host fragments. The
 * portalQuerySent flag is only changed through its setter.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

import android.net.Uri;
import android.text.TextUtils;

import com.jaltatia.android.vantage.basic.Utils;

import java.net.URL;

public class MeetingURL {

    private static final String SCOPIA_VIRTUAL_ROOM_QUERY_FIELD_NAME = "ID";
    private static final String AAC_PARTICIPANT_CODE_QUERY_FIELD_NAME = "participantCode";

    private final URL url;
    private String virtualRoom; // applicable for scopia
    private String virtualRoomPin; // applicable for scopia
    private String participantCode; // applicable for AAC
    private boolean portalQuerySent = false;

    public MeetingURL(final URL url) {
        this.url = url;
        parseURL();
    }

    public URL getUrl() {
        return url;
    }

    public boolean isPortalQuerySent() {
        return portalQuerySent;
    }

    public void setPortalQuerySent(boolean portalQuerySent) {
        this.portalQuerySent = portalQuerySent;
    }

    public String getVirtualRoom() {
        return virtualRoom;
    }

    public String getVirtualRoomPin() {
        return virtualRoomPin;
    }

    public String getParticipantCode() {
        return participantCode;
    }

    public boolean hasVirtualRoom(){
        return !TextUtils.isEmpty(virtualRoom);
    }

    public boolean hasParticipantCode(){
        return !TextUtils.isEmpty(participantCode);
    }

    /**
     * One fragment comes from Utils and two are fixed; contains() means a fragment anywhere in the
     * URL, including its query, counts.
     */
    public boolean isZangSpacesURL(){
        String jaltatiaSpacesUrl = Utils.getJaltatiaCloudSpacesUrl().toLowerCase();
        String jaltatiaSpacesUrl2 = "spaces.avayacloud.com/".toLowerCase();
        String jaltatiaSpacesUrl3 = "spaces.zang.io/".toLowerCase();
        String urlString = url.toString().toLowerCase();
        return urlString.contains(jaltatiaSpacesUrl) || urlString.contains(jaltatiaSpacesUrl2) || urlString.contains(jaltatiaSpacesUrl3);
    }

    /**
     * Substring check against four fixed host fragments, so a subdomain host ending in one of them
     * also counts.
     */
    public boolean isThirdPartyUrl() {
        String zoomUrl = "zoom.us/".toLowerCase();
        String msTeamsUrl = "teams.microsoft.com/".toLowerCase();
        String webexUrl = "webex.com/".toLowerCase();
        String hangoutsUrl = "hangouts.google.com/".toLowerCase();
        String urlString = url.toString().toLowerCase();
        return urlString.contains(zoomUrl) || urlString.contains(msTeamsUrl)
                || urlString.contains(webexUrl) || urlString.contains(hangoutsUrl);
    }

    public boolean isZoomUrl(){
        String zoomUrl = "zoom.us/".toLowerCase();
        return  url.toString().toLowerCase().contains(zoomUrl);
    }

    public boolean isMSTeamsUrl(){
        String msTeamsUrl = "teams.microsoft.com/".toLowerCase();
        return  url.toString().toLowerCase().contains(msTeamsUrl);
    }

    public boolean isWebexUrl(){
        String webexUrl = "webex.com/".toLowerCase();
        return  url.toString().toLowerCase().contains(webexUrl);
    }

    public boolean isHangoutsUrl(){
        String hangoutsUrl = "hangouts.google.com/".toLowerCase();
        return  url.toString().toLowerCase().contains(hangoutsUrl);
    }

    public boolean isParticipantCodeFromQueryString(){
        // True only when the code is the first query field, written exactly
        // "?participantCode=<code>"; a code from "&participantCode=" or from the path gives false.
        return hasParticipantCode() && url.toString().contains(String.format("?%s=%s", AAC_PARTICIPANT_CODE_QUERY_FIELD_NAME, participantCode));
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder(250);
        builder.append("MeetingURL <").append(url).append('>');
        if(!TextUtils.isEmpty(virtualRoom))
            builder.append(" virtualRoom=").append(virtualRoom);
        if(!TextUtils.isEmpty(virtualRoomPin))
            builder.append(" virtualRoomPin=").append(virtualRoomPin);
        if(!TextUtils.isEmpty(participantCode))
            builder.append(" participantCode=").append(participantCode);
        return builder.toString();
    }

    private void parseURL(){

        // Recordings end with recording or recording/
        // so we ignore this url.
        if(url.getPath().endsWith("recording") || url.getPath().endsWith("recording/")){
            return;
        }

        // startsWith("http") admits both http and https.
        if (!url.getProtocol().toLowerCase().startsWith("http")) {
            return; // ignore all links that are not http(s)
        }
        // The uppercase test also picks "?id=", and any first field starting with "ID" such as
        // "?IDENT=", which may leave both room fields unset.
        if(url.toString().toUpperCase().contains("?"+ SCOPIA_VIRTUAL_ROOM_QUERY_FIELD_NAME)){
            parseScopiaURL();
        } else {
            parseAACURL();
        }
    }

    private void parseScopiaURL() {
        // Values come back uppercased as well.
        Uri uri = Uri.parse(url.toString().toUpperCase()); // upper case so the ID field is found regardless of case
        String IDFieldValue = uri.getQueryParameter(SCOPIA_VIRTUAL_ROOM_QUERY_FIELD_NAME);
        if(!TextUtils.isEmpty(IDFieldValue)){
            // Splits on '*': "1234*5678" gives room "1234" and PIN "5678", "1234" gives a room
            // only, "1234*5*6" gives PIN "6", and "*99" gives no room and PIN "99".
            String [] IDFieldParts = IDFieldValue.split("\\*");
            if(IDFieldParts.length > 0 && !TextUtils.isEmpty(IDFieldParts[0])) {
                String virtualRoom = IDFieldParts[0];
                if(!TextUtils.isEmpty(virtualRoom)) {
                    this.virtualRoom = virtualRoom;
                }
            }
            if(IDFieldParts.length > 1 && !TextUtils.isEmpty(IDFieldParts[IDFieldParts.length - 1])) {
                String virtualRoomPin = IDFieldParts[IDFieldParts.length - 1];
                if (!TextUtils.isEmpty(virtualRoomPin)) {
                    this.virtualRoomPin = virtualRoomPin;
                }
            }
        }
    }

    private void parseAACURL() {
        String participantCode;
        Uri uri = Uri.parse(url.toString());
        // The name lookup is case-sensitive and uses the original-case URL.
        String participantCodeParameter = uri.getQueryParameter(AAC_PARTICIPANT_CODE_QUERY_FIELD_NAME);
        if(!TextUtils.isEmpty(participantCodeParameter)) {
            this.participantCode = participantCodeParameter;
        } else {
            String [] pathPartsArray = url.toString().split("/");
            if(pathPartsArray.length > 0) {
                participantCode = pathPartsArray[pathPartsArray.length - 1]; // last path part is used only if it is numeric
                if (PhoneNumberUtil.isAllNumeric(participantCode)) {
                    this.participantCode = participantCode;
                }
            }
        }
    }

}
