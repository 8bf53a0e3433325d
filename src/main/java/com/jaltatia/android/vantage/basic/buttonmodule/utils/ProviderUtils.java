/*
 * Names the provider for the button module from one desk-phone configuration flag: "ipo" when
 * ENABLE_IPOFFICE is true, otherwise "aura".
 */
package com.jaltatia.android.vantage.basic.buttonmodule.utils;

import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

public final class ProviderUtils {

    public static String retrieveProvider() {
        boolean isIPOfficeEnvironment = isIPOProvider();
        String provider = "aura";
        if (isIPOfficeEnvironment) {
            provider = "ipo";
        }
        return provider;
    }

    public static boolean isIPOProvider() {
        // Reads the flag again through the SDK manager singleton on each call, with no caching.
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_IPOFFICE);
    }
}
