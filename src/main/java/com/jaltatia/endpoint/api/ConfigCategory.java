/*
 * Maps configuration category names used in message text to enum constants and back. Each constant
 * stores its text form, which toString returns. fromString walks a chain of exact string
 * comparisons to find the constant whose text matches, and falls back to UNDEFINED. Every named
 * constant round-trips: fromString(c.toString()) returns c, because each constant's text appears
 * in the chain with the same spelling.
 */
package com.jaltatia.endpoint.api;

public enum ConfigCategory
{
    /**
     * Fallback that fromString returns for any text matching no category; it has no branch of its
     * own in the chain.
     */
    UNDEFINED(""),
    _LOG("Log"),
    _CONTACTS_LIST("ContactsList"),
    _CALENDAR("Calendar"),
    _ACCESS_CONTROL_LIST("AccessControlList"),
    _DEVICE_DATA("DeviceData"),
    _PROVISIONED_IM_MESSAGES("ProvisionedIMMessages"),
    _BUTTON_INFO("ButtonInfo"),
    _SERVER_CAPABILITIES("ServerCapabilities"),
    _SNTP("Sntp"),
    _MEDIA("Media"),
    _AUDIO("Audio"),
    _VIDEO("Video"),
    _USER_INTERFACE("UserInterface"),
    _APPLICATION("Application"),
    _HOME_SERVER("HomeServer"),
    _ENDPOINT_INFO("EndpointInfo"),
    _NETWORK_INFO("NetworkInfo"),
    /**
     * Java identifiers cannot begin with a digit, so the constant needs a prefix, while its text
     * keeps the leading digits as "8021X".
     */
    _8021_X("8021X"),
    _LLDP("LLDP"),
    _SERVER_INTEGRATION("ServerIntegration"),
    _CONFERENCE_INTEGRATION("ConferenceIntegration"),
    _DATA_USER_CREDENTIALS("DataUserCredentials"),
    _INITIAL_DATA("InitialData"),
    _PPM_SNMP_DATA("PpmSnmpData"),
    _MAINTENANCE_DATA("MaintenanceData"),
    _SIP_CONFIG("SipConfig"),
    _AUDIO_TUNING("AudioTuning"),
    _HANDSET_CONFIG("HandsetConfig"),
    _HEADSET_CONFIG("HeadsetConfig"),
    _DIAL_PLAN("DialPlan"),
    _DEVICE("Device"),
    _DHCP("DHCP"),
    _UPGRADE_INFO("UpgradeInfo"),
    _SSH("SSH"),
    _PRESENCE("Presence"),
    _SLAMON("Slamon");

    /**
     * Text form of the category, fixed at construction. toString returns it, so toString gives the
     * text fromString expects rather than the constant's identifier.
     */
    private final String name;
    private ConfigCategory (String name) { this.name = name; }
    /**
     * Overrides the enum default, which would return the identifier, such as _SNTP instead of
     * "Sntp".
     */
    @Override
    public String toString(){ return this.name; }

    /**
     * Comparison is exact and case-sensitive: "Sntp" gives _SNTP, but "SNTP" or "sntp" gives
     * UNDEFINED. A null argument throws NullPointerException, since equals is called on it.
     */
    public static ConfigCategory fromString(String category)
    {
        // Adding a constant also needs a matching branch here; otherwise parsing its text yields
        // UNDEFINED. Branch order has no effect because all the strings are distinct.
        return category.equals("Log") ? ConfigCategory._LOG : 
               category.equals("ContactsList") ? ConfigCategory._CONTACTS_LIST :
               category.equals("Calendar") ? ConfigCategory._CALENDAR :
               category.equals("AccessControlList") ? ConfigCategory._ACCESS_CONTROL_LIST :
               category.equals("DeviceData") ? ConfigCategory._DEVICE_DATA :
               category.equals("ProvisionedIMMessages") ? ConfigCategory._PROVISIONED_IM_MESSAGES :
               category.equals("ButtonInfo") ? ConfigCategory._BUTTON_INFO :
               category.equals("ServerCapabilities") ? ConfigCategory._SERVER_CAPABILITIES :
               category.equals("Sntp") ? ConfigCategory._SNTP :
               category.equals("Media") ? ConfigCategory._MEDIA :
               category.equals("Audio") ? ConfigCategory._AUDIO :
               category.equals("Video") ? ConfigCategory._VIDEO :
               category.equals("UserInterface") ? ConfigCategory._USER_INTERFACE :
               category.equals("Application") ? ConfigCategory._APPLICATION :
               category.equals("HomeServer") ? ConfigCategory._HOME_SERVER :
               category.equals("EndpointInfo") ? ConfigCategory._ENDPOINT_INFO :
               category.equals("NetworkInfo") ? ConfigCategory._NETWORK_INFO :
               category.equals("8021X") ? ConfigCategory._8021_X :
               category.equals("LLDP") ? ConfigCategory._LLDP :
               category.equals("ServerIntegration") ? ConfigCategory._SERVER_INTEGRATION :
               category.equals("ConferenceIntegration") ? ConfigCategory._CONFERENCE_INTEGRATION :
               category.equals("DataUserCredentials") ? ConfigCategory._DATA_USER_CREDENTIALS :
               category.equals("InitialData") ? ConfigCategory._INITIAL_DATA :
               category.equals("PpmSnmpData") ? ConfigCategory._PPM_SNMP_DATA :
               category.equals("MaintenanceData") ? ConfigCategory._MAINTENANCE_DATA :
               category.equals("SipConfig") ? ConfigCategory._SIP_CONFIG :
               category.equals("AudioTuning") ? ConfigCategory._AUDIO_TUNING :
               category.equals("HandsetConfig") ? ConfigCategory._HANDSET_CONFIG :
               category.equals("HeadsetConfig") ? ConfigCategory._HEADSET_CONFIG :
               category.equals("DialPlan") ? ConfigCategory._DIAL_PLAN : 
               category.equals("Device") ? ConfigCategory._DEVICE :
               category.equals("DHCP") ? ConfigCategory._DHCP :
               category.equals("UpgradeInfo") ? ConfigCategory._UPGRADE_INFO :    
               category.equals("SSH") ? ConfigCategory._SSH :
               category.equals("Presence") ? ConfigCategory._PRESENCE :
               category.equals("Slamon") ? ConfigCategory._SLAMON :
               ConfigCategory.UNDEFINED;
    }
}
