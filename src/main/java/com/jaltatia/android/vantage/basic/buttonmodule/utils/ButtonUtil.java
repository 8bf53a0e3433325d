/*
 * Opens the logout screen of a separate login application by naming its package and activity class
 * explicitly, then fires that intent through a PendingIntent.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.utils;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ButtonUtil {

    private static final String LOGIN_APPLICATION_ID = "com.jaltatia.endpoint.login";
    private static final String LOGIN_APPLICATION_LOGOUT_ACTIVITY_NAME = LOGIN_APPLICATION_ID + ".LogoutActivity";
    private static final String TAG = ButtonUtil.class.getSimpleName();

    public static void openLogoutActivity(Context context) {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(LOGIN_APPLICATION_ID, LOGIN_APPLICATION_LOGOUT_ACTIVITY_NAME));

        // If the PendingIntent is cancelled, send fails and the exception is only logged, so the
        // caller gets no signal that nothing opened.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

}
