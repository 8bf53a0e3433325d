package com.jaltatia.android.vantage.basic.calendar.utils;

import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

/**
 * Helpers for the unified meeting portal.
 */
public final class UnifiedPortalUtils {

    private UnifiedPortalUtils() {
    }

    /** Returns the configured unified portal server URL; empty when there is none. */
    public static String getUnifiedPortalServerURL() {
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                .getParam(ConfigParametersNames.UNIFIED_PORTAL_SERVER_URL, true);
    }
}
