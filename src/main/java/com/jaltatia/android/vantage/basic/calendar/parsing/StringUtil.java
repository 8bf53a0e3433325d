package com.jaltatia.android.vantage.basic.calendar.parsing;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StringUtil {
    /**
     * Purpose of this method is to remove non printable characters from given text
     * @return text with non-printable characters removed
     */
    public static String cleanTextContent(String text)
    {
        // strips off all non-ASCII characters
        text = text.replaceAll("[^\\x00-\\x7F]", "");

        // erases all the ASCII control characters
        text = text.replaceAll("[\\p{Cntrl}&&[^\r\n\t]]", "");

        // removes non-printable characters from Unicode
        text = text.replaceAll("\\p{C}", "");

        return text.trim();
    }

    /**
     * Parses a property value into 1 or more values delimited by a comma character
     * Possible values include: single value, comma-delimited values, comma-delimited quoted values
     *
     * @return List&lt;String&gt; of unquoted string values parsed out of propValue
     */

    public static List<String> splitValue(String propValue)
    {
        // NOTE: doesn't handle when value is like comma-delimited list where value is escaped
        // there could be commas that are not delimiters that would be messed up

        final List<String> returnValues = new ArrayList<>();

        // Removing the outer quotes first means "\"a,b\"" splits into a and b, while "\"a\",\"b\""
        // keeps its outer quotes here and each part is unquoted below.
        List<String> values = splitStringByCharacter(unquoteEntireListIfNeeded(propValue), ',');

        for (String value : values)
        {
            value = value.trim();

            // The emptiness check must come first because isQuotedString reads charAt(0) before
            // checking the length.
            if (!value.isEmpty() && isQuotedString(value))
            {
                // this only gets done for quoted value,
                // unquoted value will come back as it was passed in
                returnValues.add(unquoteString(value));
            }
            else
            {
                returnValues.add(value);
            }
        }

        return returnValues;
    }

    private static String unquoteEntireListIfNeeded(final String values)
    {
        if (!TextUtils.isEmpty(values) && isSolelyQuotedString(values))
        {
            return unquoteString(values);
        }
        return values;
    }

    /**
     * Whether the entire string value is a quoted value
     */
    public static boolean isSolelyQuotedString(String value)
    {
        // A quote may appear only at the two ends. A lone "\"" gives -1 against 0, so it is false.
        // The caller must pass a non-empty string.
        return value.charAt(0) == '"'
                && value.indexOf('"',1) == value.length() - 1;
    }

    public static String unquoteString(String value)
    {
        return value.substring(1, value.length() - 1);
    }


    public static List<String> splitStringByCharacter(final String str,
                                                      final char separator)
    {
        final List<String> parts = new ArrayList<>();

        int lastIndex = 0;
        for (int index = 0; index < str.length(); index++)
        {
            if (str.charAt(index) == separator)
            {
                parts.add(str.substring(lastIndex, index));
                lastIndex = index + 1;
            }
        }
        // The part after the last separator is always added, so "" gives [""] and "a,,b," gives
        // [a, , b, ""].
        parts.add(str.substring(lastIndex));

        return parts;
    }

    /**
     * Requires a non-empty string. A single "\"" fails the length check.
     */
    public static boolean isQuotedString(String str)
    {
        return str.charAt(0) == '\"'
                && str.length() >= 2
                && str.charAt(str.length() - 1) == '\"';
    }

    private static Set<String> getDomainNamesLowerCase(final Set<String> domainNames)
    {
        Set<String> domainNamesLC = new HashSet<>();

        for (String domainName : domainNames)
        {
            domainNamesLC.add(domainName.toLowerCase());
        }

        return domainNamesLC;
    }

    /**
     * Inserts a space before, between and after all characters (e.g. "abc" becomes " a b c ")
     */
    public static String insertSpacesBetweenCharacters(final String string)
    {
        // Replacing "" matches every boundary, including both ends. An empty string becomes " ".
        return string.replace("", " ");
    }

    /**
     * Inserts a space between consecutive digits (e.g. "2004" becomes "2 0 0 4")
     */
    public static String insertSpacesBetweenNumberCharacters(final String string)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < string.length(); i++)
        {
            sb.append(string.charAt(i));

            // A space goes only between two adjacent digits, so "a12b345" becomes "a1 2b3 4 5".
            if(Character.isDigit(string.charAt(i)) && (i+1 < string.length()) && Character.isDigit(string.charAt(i+1)) )
            {
                sb.append(" ");
            }

        }

        return sb.toString();
    }
}
