/*
 * Checks addresses against Android's Patterns.EMAIL_ADDRESS and returns the part after the first
 * '@'.
 */
package com.jaltatia.android.vantage.basic.utilities;

import android.util.Patterns;

public final class EmailAddressUtils {

    private EmailAddressUtils() {
    }

    public static boolean isValidEmailAddress(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getDomainFromEmailAddress(String email) {

        int atCharPos = email.indexOf('@');
        return (atCharPos >= 0) ? email.split("@",2)[1] : email;
    }
}
