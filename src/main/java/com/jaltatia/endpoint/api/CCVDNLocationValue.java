/*
 * Enum whose only constant is UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum CCVDNLocationValue  {
    UNDEFINED("");






    private final String name;


    private CCVDNLocationValue(String s) {
        name = s;
    }



    @Override
    public String toString()
    {
        return this.name;
    }



    /**
     * Ignores str and returns UNDEFINED, so even a null argument does not throw.
     */
    public static CCVDNLocationValue fromString(String str) {

        return UNDEFINED;

    }
}
