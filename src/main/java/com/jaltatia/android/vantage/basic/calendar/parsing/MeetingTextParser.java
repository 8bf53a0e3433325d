/*
 * Pulls meeting links, dial-in numbers and one access code out of free-text meeting location text
 * into a RawParsedMeetingComponent. getParsedMeetingInfo copies the text into a StringBuilder and
 * runs three passes in a fixed order: web URLs, then phone numbers found by libphonenumber, then
 * tel: URIs. Each pass overwrites the characters it consumed with 'X' one for one, so indices stay
 * valid and later passes cannot reuse those characters. An access code is the comma-led dialable
 * run right after a bridge number, and only the first non-empty one is kept. Per-call state lives
 * in two fields that each call resets.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;

import com.jaltatia.android.vantage.basic.utilities.StringUtils;
import com.google.i18n.phonenumbers.PhoneNumberMatch;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetingTextParser {

    /**
     * Accepts "tel:" in any case followed by optional '+' signs and digits, parentheses, dots or
     * hyphens, e.g. "TEL:+1(555)0100"; a bare "tel:" also matches, and parseTelURI then drops it
     * because the remainder is empty.
     */
    private static final Pattern TEL_URI_PATTERN = Pattern.compile("tel:\\+*[\\d().-]*", Pattern.CASE_INSENSITIVE); //from RFC3966 phone-digit = *( visual separator) DIGIT may is simplified to required common chars

    private RawParsedMeetingComponent parsedMeetingComponent;
    /**
     * Working copy that the passes mask; it always keeps the input's length, because span offsets
     * and matcher offsets are reused against it.
     */
    private StringBuilder parsedMeetingText;

    /**
     * A fresh component is built on every call, so a null or empty location yields an empty
     * component and no pass runs.
     */
    public RawParsedMeetingComponent getParsedMeetingInfo(String meetingLocation) {
        parsedMeetingComponent = new RawParsedMeetingComponent();

        // start parsing
        if (!TextUtils.isEmpty(meetingLocation)) {
            parsedMeetingText = new StringBuilder(meetingLocation);
            parseMeetingText();
        }

        return parsedMeetingComponent;
    }

    /**
     * URLs go first so digits inside links are masked before the phone search; a tel: URI whose
     * digits the phone pass already took then matches only as bare "tel:" and is skipped.
     */
    private void parseMeetingText() {

        parseURLs();

        parseBridgeNumbers();

        parseTelURIs();
    }

    private void parseURLs() {
        Spannable spannable = new SpannableString(parsedMeetingText);
        addLinks(spannable, Patterns.WEB_URL,"https://", new String[] { "http://", "https://" }, Linkify.sUrlMatchFilter, null);
        int spannableLength = spannable.length();
        URLSpan [] urlSpans = spannable.getSpans(0, spannableLength, URLSpan.class);
        for (URLSpan urlSpan: urlSpans) {
            try {
                // A span whose text cannot form a URL is skipped without masking, so the phone
                // pass may still read digits in it.
                URL url = new URL(StringUtils.cleanTextContent(urlSpan.getURL()));
                parsedMeetingComponent.getMeetingURLs().add(new MeetingURL(url));
                int startIndex = spannable.getSpanStart(urlSpan);
                int endIndex = spannable.getSpanEnd(urlSpan);
                markCharactersAsParsed(startIndex, endIndex);
            } catch (MalformedURLException e) {
                // ignored, URL cannot be parsed
            }
        }
    }

    /**
     * Replaces each character with exactly one 'X'; an empty or reversed range changes nothing.
     */
    private void markCharactersAsParsed(int startIndex, int endIndex){
        for(int i = startIndex; i < endIndex; i++){
            parsedMeetingText.replace(i, i+1, "X");
        }
    }

    private void parseTelURIs() {

        Matcher telURIMatcher = TEL_URI_PATTERN.matcher(parsedMeetingText);

        while (telURIMatcher.find()){
            String telURIText = telURIMatcher.group(0);
            parseTelURI(telURIText, telURIMatcher.start(), telURIMatcher.end());
        }
    }

    private void parseTelURI(String telURIText, int startIndex, int endIndex){

        if(!TextUtils.isEmpty(telURIText)) {
            markCharactersAsParsed(startIndex, endIndex);
            // The pattern guarantees a four-character "tel:" prefix, so this leaves only the
            // number part.
            String bridgeNumber = telURIText.substring(4); // cut 'tel:' from the start
            if (!TextUtils.isEmpty(bridgeNumber)) {
                if(!TextUtils.isEmpty(PhoneNumberUtil.normalizeNumber(bridgeNumber))){
                    parsedMeetingComponent.getBridgeNumbers().add(bridgeNumber);
                    // The search starts at the character right after the URI; the check below
                    // keeps an access code already found by an earlier number.
                    String accessCode = findAccessCode(endIndex);
                    if(!TextUtils.isEmpty(accessCode) && TextUtils.isEmpty(parsedMeetingComponent.getAccessCode())){
                        parsedMeetingComponent.setAccessCode(accessCode);
                    }
                }
            }
        }
    }

    // adds a URLSpan for every accepted match of the pattern
    public static final boolean addLinks(Spannable spannable, Pattern pattern, String defaultScheme, String[] schemes, Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        // With an empty default scheme, prefixes[0] is "" and matches every URL in makeUrl, so no
        // scheme is ever added.
        if(defaultScheme == null) {
            defaultScheme = "";
        }

        if(schemes == null || schemes.length < 1) {
            schemes = new String[0];
        }

        String[] prefixes = new String[schemes.length + 1];
        prefixes[0] = defaultScheme.toLowerCase(Locale.ROOT);

        for(int index = 0; index < schemes.length; ++index) {
            String scheme = schemes[index];
            prefixes[index + 1] = scheme == null?"":scheme.toLowerCase(Locale.ROOT);
        }

        boolean hasLinks = false;
        Matcher matcher = pattern.matcher(spannable);

        while(matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            boolean accepted = true;
            if(matchFilter != null) {
                accepted = matchFilter.acceptMatch(spannable, start, end);
            }

            if(accepted) {
                String url = makeUrl(matcher.group(0), prefixes, matcher, transformFilter);
                applyLink(url, start, end, spannable);
                hasLinks = true;
            }
        }

        return hasLinks;
    }

    private static final void applyLink(String url, int start, int end, Spannable spannable) {
        spannable.setSpan(new URLSpan(url), start, end, 33);
    }

    private static final String makeUrl(String url, String[] prefixes, Matcher matcher, Linkify.TransformFilter transformFilter) {
        if(transformFilter != null) {
            url = transformFilter.transformUrl(matcher, url);
        }

        boolean hasPrefix = false;
        for (String prefix : prefixes) {
            if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                hasPrefix = true;
                if (!url.regionMatches(false, 0, prefix, 0, prefix.length())) {
                    url = prefix + url.substring(prefix.length());
                }
                break;
            }
        }

        if(!hasPrefix && prefixes.length > 0) {
            url = prefixes[0] + url;
        }

        return url;
    }

    private void parseBridgeNumbers() {
        // Searches the already URL-masked text, using the device locale's country for numbers
        // without a country code, POSSIBLE leniency and no practical retry limit.
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneNumberUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        Iterable<PhoneNumberMatch> numbersCollection = phoneNumberUtil.findNumbers(
          parsedMeetingText,
          Locale.getDefault().getCountry(),
          com.google.i18n.phonenumbers.PhoneNumberUtil.Leniency.POSSIBLE,
          Long.MAX_VALUE);
        for(PhoneNumberMatch number : numbersCollection){
            int startMeetingNumberIndex = number.start();
            int endMeetingNumberIndex = number.end();
            markCharactersAsParsed(startMeetingNumberIndex, endMeetingNumberIndex);
            // For a number with an extension only the national number is kept, as digits from a
            // long, and no access code is searched after it.
            if(number.number().hasExtension() && number.number().hasNationalNumber()) { // number with extension, e.g. "8123456;123455"
                parsedMeetingComponent.getBridgeNumbers().add(String.valueOf(number.number().getNationalNumber()));
            } else {
                parsedMeetingComponent.getBridgeNumbers().add(number.rawString());
                String accessCode = findAccessCode(endMeetingNumberIndex);
                if(!TextUtils.isEmpty(accessCode) && TextUtils.isEmpty(parsedMeetingComponent.getAccessCode())){
                    parsedMeetingComponent.setAccessCode(accessCode); // Only the first Access code found after bridge is used
                }
            }
        }
    }

    /**
     * Example: after a number comes " ,1234 more". findAccessCodeStart returns offset 1 for the
     * comma, so the code starts two past the number's end; findAccessCodeEnd stops at 'm' (offset
     * 5), giving "1234 ", trimmed to "1234" and masked.
     */
    private String findAccessCode(int startLookForMatchIndex) {
        int accessCodeStartIndex = findAccessCodeStart(startLookForMatchIndex);
        if(accessCodeStartIndex != -1){
            accessCodeStartIndex += startLookForMatchIndex + 1;
            int accessCodeEndIndex = findAccessCodeEnd(accessCodeStartIndex);
            if(accessCodeEndIndex != -1){
                accessCodeEndIndex += accessCodeStartIndex;
                String accessCode = trimTrailingCommasAndSpaces(parsedMeetingText.substring(accessCodeStartIndex, accessCodeEndIndex));
                if(!TextUtils.isEmpty(accessCode)){
                    markCharactersAsParsed(accessCodeStartIndex, accessCodeEndIndex);
                    return accessCode;
                }
            }
        }
        return null;
    }

    private int findAccessCodeStart(int startLookForMatchIndex) {
        // Returns the offset of a comma preceded only by spaces, or -1 if any other character
        // comes first or the text ends.
        String localMeetingLocation = parsedMeetingText.substring(startLookForMatchIndex);
        for(int i = 0; i < localMeetingLocation.length(); i++){
            char currentChar = localMeetingLocation.charAt(i);
            if(currentChar == ' ') continue;
            if(currentChar == ',') return i;
            break;
        }
        return -1;
    }

    /**
     * Accepts dialable characters, commas and spaces, and returns the offset of the first other
     * character or the remaining length, so it never returns -1.
     */
    private int findAccessCodeEnd(int startLookForMatchIndex) {
        String localMeetingLocation = parsedMeetingText.substring(startLookForMatchIndex);
        for(int i = 0; i < localMeetingLocation.length(); i++){
            char currentChar = localMeetingLocation.charAt(i);
            if(PhoneNumberUtils.isReallyDialable(currentChar)) continue;
            if( currentChar == ','
                || currentChar == ' ') continue;
            return i;
        }
        return localMeetingLocation.length();
    }


    /**
     * Method to clean access code.
     * It removes spaces and trailing commas
     * @param meetingExtractedAccessCode access code text as extracted from the meeting text
     * @return access code without spaces and trailing commas
     */
    static String trimTrailingCommasAndSpaces(String meetingExtractedAccessCode){

        if(TextUtils.isEmpty(meetingExtractedAccessCode)){
            return meetingExtractedAccessCode;
        }
        // All spaces go, inner ones too: "12 34,," becomes "1234,,".
        String cleanAccessCode = meetingExtractedAccessCode.replace(" ", "");
        int firstTrailingCommaIndex = -1;
        // Walks back over the trailing run of commas, leaving the index at its leftmost comma: for
        // "12,34,," it is 5, giving "12,34" with the inner comma kept; ",," gives "", which
        // callers treat as no code.
        for(int i = cleanAccessCode.length() - 1; i >=0 ; i--){
            char currentChar = cleanAccessCode.charAt(i);
            if(currentChar == ','){
                firstTrailingCommaIndex = i;
            } else {
                break;
            }
        }
        if(firstTrailingCommaIndex >= 0) {
            return cleanAccessCode.substring(0, firstTrailingCommaIndex);
        } else{
            return cleanAccessCode;
        }
    }

}
