/*
 * Shows a view when Bluetooth is enabled in the desk phone configuration and otherwise hides it
 * with GONE, so it takes no layout space.
 */
package com.jaltatia.android.vantage.basic.bluetooth.utils;

import android.view.View;

public class ViewUtils {
    public static void setSyncVisibility(View view) {
            if (!SettingsUtils.isBluetoothEnabled()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
    }
}
