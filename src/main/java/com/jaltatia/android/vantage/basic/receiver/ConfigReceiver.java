package com.jaltatia.android.vantage.basic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.endpoint.login.common.ConfigurationManager;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

/**
 * Hears the platform's configuration, login and service changes, the history icon refresh and USB
 * devices coming and going (a USB camera changes whether video is offered). Each of them marks
 * that the main screen must apply the configuration again ({@link ElanApplication#isConfigChange()}).
 * When the configuration database has finished initialising, the configuration manager is told
 * to read its values from it.
 */
public class ConfigReceiver extends BroadcastReceiver {

    private static final String TAG = ConfigReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        Log.d(TAG, "onReceive: " + action);
        if (action == null) {
            return;
        }
        if (JaltatiaConfigurations.DB_INITIALIZATION_COMPLETED.equals(action)) {
            ConfigurationManager configurationManager = ConfigurationManager.getInstance();
            if (configurationManager != null) {
                configurationManager.onJaltatiaConfigurationsInitialized();
            }
        }
        ElanApplication.setApplyConfigChange(true);
    }
}
