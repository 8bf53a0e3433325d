/*
 * Static helpers for phone-number text: a digits-only test, a filter that keeps dialable
 * characters and commas, and a helper that returns the last seven characters of a string.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

public class PhoneNumberUtil {

    public static boolean isAllNumeric(CharSequence charSequence) {
        return TextUtils.isDigitsOnly(charSequence);
    }

    public static String normalizeNumber(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        final int numberLength = charSequence.length();
        final StringBuilder normalizedNumber = new StringBuilder(numberLength);
        for (int i = 0; i < numberLength; i++) {
            char ch = charSequence.charAt(i);
            // Commas are kept along with the dialable characters, and everything else is dropped;
            // e.g. "(555) 123-4567,89" becomes "5551234567,89".
            if (PhoneNumberUtils.isReallyDialable(ch) || ch == ',') {
                normalizedNumber.append(ch);
            }
        }
        return normalizedNumber.toString();
    }

    public static String getLastSevenDigits(final String phoneNumber){
        // A string shorter than seven characters makes substring throw
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        final String lastSevenDigits = phoneNumber.substring(phoneNumber.length() - 7);
        return lastSevenDigits;
    }
}
