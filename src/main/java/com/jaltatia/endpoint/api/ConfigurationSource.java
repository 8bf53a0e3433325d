/*
 * Maps configuration source values between enum constants and the lowercase strings used on the
 * wire, with UNDEFINED standing for any text that does not match.
 */
package com.jaltatia.endpoint.api;

//<xs:simpleType name="configurationSource">
//<xs:restriction base="xs:string">
//<xs:enumeration value="enum:ConfigurationSource"/>
//</xs:restriction>
//</xs:simpleType>
public enum ConfigurationSource
{
    UNDEFINED(""),
    _DEFAULT("default"),
    _CONFIGXML("configxml"),
    _USBDEVICE("usbdevice"),
    _DHCP("dhcp"),
    _LLDP("lldp"),
    _SCRIPT("script"),
    _AADS("aads"),
    _PPM("ppm"),
    _BACKUP("backup"),
    _INTERNAL("internal");

    /**
     * Wire text for the constant, which is empty for UNDEFINED.
     */
    private final String name;
    ConfigurationSource(String s)
    {
        name = s;
    }
    public String toString()
    {
        return this.name;
    }
    /**
     * Compares case-sensitively through a fixed chain: fromString("dhcp") yields _DHCP, while
     * "DHCP" or "" falls through to UNDEFINED. A null argument throws NullPointerException at the
     * first equals call.
     */
    public static ConfigurationSource fromString(String enumValue)
    {

        return
                (enumValue.equals("default")) ? _DEFAULT :
                (enumValue.equals("configxml")) ? _CONFIGXML :
                (enumValue.equals("usbdevice")) ? _USBDEVICE :
                (enumValue.equals("dhcp")) ? _DHCP :
                (enumValue.equals("lldp")) ? _LLDP :
                (enumValue.equals("script")) ? _SCRIPT :
                (enumValue.equals("aads")) ? _AADS :
                (enumValue.equals("ppm")) ? _PPM :
                (enumValue.equals("backup")) ? _BACKUP :
                (enumValue.equals("internal")) ? _INTERNAL : UNDEFINED;
    }
}
