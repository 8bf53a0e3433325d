package com.jaltatia.endpoint.api;

/**
 * The AdvancedConferenceType enum.
 */
public enum AdvancedConferenceType
{
    /**
     * Indicates the advanced conferencing type is not determined.
     */
    UNDEFINED(""), 
    /**
     * Indicates the advanced conferencing type is MX Conference.
     */
    _MXCONFERENCE("mxconference"), 
    /**
     * Indicates the advanced conferencing type is MMCS Conference.
     */
    _MMCSCONFERENCE("mmcsconference"), 
    /**
     * Indicates the advanced conferencing type is AST2 Conference.
     */
    _AST2CONFERENCE("ast2conference"), 
    /**
     * Indicates the advanced conferencing type is Local.
     */
    _LOCAL("local");

    private final String name;

    private AdvancedConferenceType(String s)
    {
        name = s;
    }

    /**
     * Returns the wire string, e.g. _LOCAL gives "local" and UNDEFINED gives "".
     */
    public String toString()
    {
        return this.name;
    }

    /**
     * Returns the enum value from a string representation.
     * 
     * @param sString
     *            the string representation of this advanced conferencing type.
     * @return the AdvancedConferenceType enum value.
     */
    public static AdvancedConferenceType fromString(String sString)
    {
        // A null argument throws NullPointerException. Matching is exact and case-sensitive, and
        // any other text, including "", falls back to UNDEFINED.
        return sString.equals("mxconference") ? _MXCONFERENCE
                : sString.equals("mmcsconference") ? _MMCSCONFERENCE : sString.equals("ast2conference") ? _AST2CONFERENCE
                        : sString.equals("local") ? _LOCAL : UNDEFINED;

    }
}
