/*
 * Reacts to login state broadcasts by launching the expansion module app when the state is
 * registering and the internal button module is paired. The launch intent carries an extra flag
 * marking where it came from. Nothing happens if the intent has no extras, the state is
 * unregistering or the app has no launch intent.
 */
package com.jaltatia.android.vantage.basic.buttonmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LoginStateReceiver extends BroadcastReceiver {

  public static final String JALTATIA_LOGIN_STATE_CHANGED = "com.jaltatia.endpoint.action.LOGIN_STATE_CHANGED";
  private static final String EXPANSION_MODULE_PACKAGE_NAME = "com.jaltatia.vantageremote";
  private static final String INTENT_EXTRA_START_FROM_ELAN = "startFromElan";
  private static final String LOGIN_STATE = "loginstate";
  private static final int REGISTERING = 1;
  private static final int UNREGISTERING = 0;

  private static final String TAG = LoginStateReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null && intent.getAction().equalsIgnoreCase(JALTATIA_LOGIN_STATE_CHANGED) && intent.getExtras() != null) {
      // A missing loginstate extra defaults to REGISTERING, so a broadcast that has other extras
      // but no state still goes on to the launch check.
      int loginState = intent.getIntExtra(LOGIN_STATE, REGISTERING);
      if (loginState == REGISTERING) {
        // Null when the package is not installed or has no launcher activity.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(EXPANSION_MODULE_PACKAGE_NAME);

        if (launchIntentForPackage != null) {
          // Asks the singleton, which scans its connected devices for an internal one in the
          // PAIRED state.
          if (ButtonModule.getInstance().isInternalButtonModulePaired()) {
            launchIntentForPackage.putExtra(INTENT_EXTRA_START_FROM_ELAN, true);
            Log.d(TAG, "Starting expansion module");
            context.startActivity(launchIntentForPackage);
          }
        }
      }
    }
  }
}
