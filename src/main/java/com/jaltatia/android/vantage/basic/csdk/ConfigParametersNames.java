package com.jaltatia.android.vantage.basic.csdk;

/**
 * The platform configuration parameters that the app reads, each with its key in the platform's
 * configuration database and the value to use when the database has none. The keys follow the
 * platform's names (see {@code com.jaltatia.endpoint.api.ConfigParamDefaults}).
 */
public enum ConfigParametersNames {
    BLUETOOTHSTAT("BluetoothStat", "1"),
    DIRENABLED_PLATFORM("DirEnabledPlatform", "0"),
    ENABLE_IPOFFICE("EnableIPOffice", "0"),
    ENABLE_3PCC_ENVIRONMENT("Enable3pccEnvironmentOperations", "0"),
    ENABLE_SIP_USER_ID("EnableSipUserId", "0"),
    SSOUSERID("Ssouserid", ""),
    SSOPASSWORD("Ssopassword", ""),
    USER_AUTH_FILE_SERVER_URL("UserAuthFileServerUrl", ""),
    USER_AUTH_FILE_SERVER_SSO("UserAuthFileServerSso", "1"),
    FILE_SERVER_URL("FileServerUrl", ""),
    SIP_CONTROLLER_LIST("SipControllerList", ""),
    ENABLE_CONTACTS("EnableContacts", "1"),
    ENABLE_FAVORITES("EnableFavorites", "1"),
    EXTENSION_NAME_DISPLAY_OPTIONS("ExtensionNameDisplayOptions", "0"),
    HOTLINE("HotLine", ""),
    CAMERASTAT("CameraStat", "1"),
    /** "last,first" puts the last name first; anything else the first name. */
    NAME_DISPLAY_ORDER("NameDisplayOrder", ""),
    /** "last,first" sorts by last name; anything else by first name. */
    NAME_SORT_ORDER("NameSortOrder", ""),
    /** "1" or "0" fixes the button module on or off; any other value leaves it to the user. */
    BUTTON_MODULE_ENABLE("ButtonModuleEnable", ""),
    BUTTON_MODULE_CONNECTION_PORT("ButtonModuleConnectionPort", "50000"),
    /** Comma-separated conference hosts whose meetings are joined by a SIP call. */
    CONFERENCE_FQDN_SIP_DIAL_LIST("ConferenceFqdnSipDialList", ""),
    /** Whether the EWS calendar is offered at all. */
    EWSENABLED("ProvideExchangeCalendar", "1"),
    /** "1" signs in to EWS with the platform's single sign-on credentials. */
    EWSSSO("ExchangeSso", "0"),
    /** "1" signs in to the calendar with OAuth (Graph) instead of EWS. */
    EWSOAUTH("ExchangeOAuth", "0"),
    EWSDOMAIN("ExchangeUserDomain", ""),
    EWSSERVERADDRESS("ExchangeServerList", ""),
    /** The unified meeting portal's server URL. */
    UNIFIED_PORTAL_SERVER_URL("UnifiedPortalServerUrl", "");

    private final String mName;
    private final String mDefaultValue;

    ConfigParametersNames(String name, String defaultValue) {
        mName = name;
        mDefaultValue = defaultValue;
    }

    /** Returns the parameter's key in the platform configuration database. */
    public String getName() {
        return mName;
    }

    /** Returns the value to use when the configuration database holds none; never null. */
    public String getDefaultValue() {
        return mDefaultValue;
    }

    /** Returns the key, like the platform's own parameter enum does. */
    @Override
    public String toString() {
        return mName;
    }
}
