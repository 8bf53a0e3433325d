/*
 * Holds preference key names and stores a redial number in a private preferences file whose name
 * equals its key. A new number overwrites the earlier one asynchronously through apply.
 */
package com.jaltatia.android.vantage.basic.buttonmodule;

import android.content.Context;

public class ButtonPrefsUtil {
  public static final String PREFS_BUTTON_MODULE_ENABLED = "button_module_enabled";
  public static final String PREFS_SHOULD_CALL_WITH_VIDEO = "should_call_with_video";
  
  private static final String REDIAL_NUMBER = "redialNumber";

  public static void setRedialNumber(Context context, String number) {
    context.getSharedPreferences(REDIAL_NUMBER, Context.MODE_PRIVATE).edit().
        putString(REDIAL_NUMBER, number).apply();
  }

}
