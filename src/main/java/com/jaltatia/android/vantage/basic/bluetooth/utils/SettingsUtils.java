/*
 * Reads the BLUETOOTHSTAT boolean from the desk phone service adaptor's configuration and logs it
 * before returning it.
 */
package com.jaltatia.android.vantage.basic.bluetooth.utils;

import android.util.Log;

import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

public class SettingsUtils {
    private static final String TAG = SettingsUtils.class.getSimpleName();

    public static boolean isBluetoothEnabled() {
        Log.d(TAG, "Is bluetooth enabled: " + SDKManager.getInstance()
                .getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.BLUETOOTHSTAT));
        // The value is fetched again rather than reusing the logged one, so each call queries the
        // adaptor twice.
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.BLUETOOTHSTAT);
    }


}
