package com.jaltatia.android.vantage.basic.utilities;

import android.text.TextUtils;

import com.jaltatia.android.vantage.basic.csdk.SDKManager;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StringUtils {

    public static String normalizeString(String string) {
        // Only the last non-blank character is tested. Text ending in a Hebrew letter is returned
        // unchanged, since normalize would strip every Hebrew letter.
        if (containsHebrewCharacter(string)) {
            return string;
        } else {
            return normalize(string);
        }
    }

    private static String normalize(String s) {
        // NFD splits accented letters into a base letter plus combining marks, and the next step
        // drops the non-ASCII marks, so "é" becomes "e". Characters with no ASCII base are removed
        // entirely.
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        return s.replaceAll("[^\\p{ASCII}]", "");
    }

    public static int charCount(CharSequence input, char anInt) {
        int ans = 0;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == anInt)
                ans++;
        }
        return ans;
    }

    private static boolean containsHebrewCharacter(String string) {
        String trim = string.trim();
        if (!trim.isEmpty()) {
            String lastCharacter = trim.substring(trim.length() - 1);
            return lastCharacter.matches("\\p{InHebrew}");
        }
        return false;
    }

    public static List<String> decodeUTF8StringList(List<byte[]> list) {
        List<String> result = new ArrayList<>(list.size());
        for (byte[] byteArray : list) {
            result.add(new String(byteArray, StandardCharsets.UTF_8));
        }
        return result;
    }

    /**
     * Removes all special characters from the text that can not be displayed on the UI.
     *
     * @param text to clean up
     * @return clean text
     */
    public static String cleanTextContent(String text) {
        // Strips off all non-ASCII characters
        text = text.replaceAll("[^\\x00-\\x7F]", "");

        // Erases all the ASCII control characters
        text = text.replaceAll("[\\p{Cntrl}&&[^\r\n\t]]", "");

        // Removes non-printable characters from Unicode
        text = text.replaceAll("\\p{C}", "");

        //remove all leading or trailing white spaces
        return text.trim();
    }

    /**
     * Splits a comma separated list of values. If the entire value is solely quoted, the quotation
     * marks are removed before splitting; each quoted item is unquoted as well.
     *
     * @param value comma separated list as an entire quoted string.
     * @return the list of values which belong to the entire quoted string.
     */
    public static List<String> splitValue(String value) {
        // For "\"a,b\"" the outer quotes are removed first, giving ["a", "b"]. For "\"a\",\"b\""
        // the second quote is not the last character, so each item is unquoted instead, which also
        // gives ["a", "b"]. An empty input yields [""].
        String unquotedList = unquoteEntireListIfNeeded(value);
        List<String> splitList = splitStringByCharacter(unquotedList, ',');
        List<String> resultList = new ArrayList<>(splitList.size());
        for (String listValue : splitList) {
            listValue = listValue.trim();
            // The emptiness check must come first, because isQuotedString reads charAt(0).
            if (!listValue.isEmpty() && isQuotedString(listValue)) {
                resultList.add(unquoteString(listValue));
            } else {
                resultList.add(listValue);
            }
        }
        return resultList;
    }

    private static String unquoteEntireListIfNeeded(String value) {
        if (!TextUtils.isEmpty(value) && isSolelyQuotedString(value)) {
            value = unquoteString(value);
        }
        return value;
    }

    /**
     * Check whether the entire value is just quoted, and should not be considered as a list.
     * 1) starts with the `"` char
     * 2) and the next `"` char will be the last char in the string
     *
     * @param value string to analyze
     * @return true if the entire string is quoted
     */
    public static boolean isSolelyQuotedString(String value) {
        // Requires a non-empty value. A lone "\"" gives false, because indexOf returns -1 while
        // length - 1 is 0.
        return value.charAt(0) == '\"' && value.indexOf('\"', 1) == value.length() - 1;
    }

    public static String unquoteString(String quotedString) {
        // Assumes at least two characters and drops the first and last without checking them.
        return quotedString.substring(1, quotedString.length() - 1);
    }

    /**
     * Empty pieces are kept and quotes are ignored, so "a,,b," gives ["a", "", "b", ""].
     */
    public static List<String> splitStringByCharacter(String string, char charToSplit) {
        List<String> stringList = new ArrayList<>();
        int startIdx = 0;
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == charToSplit) {
                stringList.add(string.substring(startIdx, i));
                startIdx = i + 1;
            }
        }
        // Adds the piece after the last separator, which is the whole string when there is no
        // separator.
        stringList.add(string.substring(startIdx));
        return stringList;
    }

    public static boolean isQuotedString(String value) {
        // charAt(0) runs before the length check, so callers must pass a non-empty value.
        return value.charAt(0) == '\"' && value.length() >= 2 && value.charAt(value.length() - 1) == '\"';
    }

    private static Set<String> getDomainNamesLowerCase(Set<String> domainNames) {
        Set<String> domainNamesLowerCase = new HashSet<>();
        for (String domainName : domainNames) {
            domainNamesLowerCase.add(domainName.toLowerCase());
        }
        return domainNamesLowerCase;
    }

    public static String insertSpacesBetweenCharacters(String string) {
        // An empty target matches at every boundary, including both ends, so "ab" becomes " a b ".
        return string.replace("", " ");
    }

    /**
     * Inserts a space between each character in the string when the character is a number and there is more then one number next to each other.
     *
     * @param originalString needed for the split
     * @return String with spaces between each number character
     */
    public static String insertSpacesBetweenNumberCharacters(String originalString) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalString.length(); i++) {
            builder.append(originalString.charAt(i));
            // "a123" becomes "a1 2 3", and a single digit is left alone.
            if (Character.isDigit(originalString.charAt(i)) && i + 1 < originalString.length() && Character.isDigit(originalString.charAt(i + 1))) {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    public static String splitNonDigitCharacterFromPhoneNumber(String stringPhoneNumber, boolean numberHasDC) {

        // Without an "@" this is the whole input.
        String domainName = stringPhoneNumber.split("@")[0];
        String voicemailGdsNumber = SDKManager.getInstance().getVoiceMessageAdaptor().getVoicemailNumber();
        boolean isGDS = (voicemailGdsNumber != null && !voicemailGdsNumber.isEmpty());

        // In this branch the leading character is removed from the full input, not from the part
        // before "@".
        if (isGDS && numberHasDC && domainName.startsWith("#")) {
            return removeFirstCharacter(stringPhoneNumber);
        }
        return domainName;
    }

    private static String removeFirstCharacter(String uri) {
        uri = uri.substring(1);
        return uri;
    }
}
