/*
 * Names each contact data source together with its wire text. toString returns that text and
 * fromString maps text back, so the two round-trip for every constant.
 */
package com.jaltatia.endpoint.api;

/**
 * Enumeration types of contacts data sources
 */
public enum ContactDataSource {
    UNDEFINED (""),
    _LOCAL ("local"),
    _REMOTE ("remote"),
    _PPM ("ppm"),
    _EXCHANGE ("Exchange"),
    _PORTAL ("portal"),
    _LDAP ("ldap"),
    _OUTLOOK ("outlook"),
    _LOTUS ("lotus"),
    _ONEXPAUC ("onexpauc");

    private final String name;

    private ContactDataSource(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

    public static ContactDataSource fromString(String strValue) {
        // Matching is exact and case-sensitive, e.g. exchange gives UNDEFINED while Exchange gives
        // _EXCHANGE. Any other text, empty included, gives UNDEFINED, and strValue must be
        // non-null because equals is called on it.
        return strValue.equals("local") ? ContactDataSource._LOCAL
                : strValue.equals("remote") ? ContactDataSource._REMOTE
                : strValue.equals("ppm") ? ContactDataSource._PPM
                : strValue.equals("Exchange") ? ContactDataSource._EXCHANGE
                : strValue.equals("portal") ? ContactDataSource._PORTAL
                : strValue.equals("ldap") ? ContactDataSource._LDAP
                : strValue.equals("outlook") ? ContactDataSource._OUTLOOK
                : strValue.equals("lotus") ? ContactDataSource._LOTUS
                : strValue.equals("onexpauc") ? ContactDataSource._ONEXPAUC
                : ContactDataSource.UNDEFINED;
    }
}
