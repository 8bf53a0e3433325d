/*
 * Reads the new-contact type from the private "userPref" preferences, and returns 1 when no value
 * has been stored.
 */
package com.jaltatia.android.vantage.basic.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    public static int getNewContactType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "userPref", Context.MODE_PRIVATE);
        return prefs.getInt("newContactPref", 1);
    }

}
