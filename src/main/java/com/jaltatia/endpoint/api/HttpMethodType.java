/*
 * Maps HTTP method names to constants: toString gives the wire text, which is empty for UNDEFINED,
 * and fromString reverses it.
 */
package com.jaltatia.endpoint.api;

public enum HttpMethodType
{
    UNDEFINED(""),
    _GET("GET"),
    _POST("POST");
    
    private final String name;
    
    private HttpMethodType(String name)
    {
        this.name = name;
    }
    
    @Override
    public String toString()
    {
        return this.name;
    }
    
    public static HttpMethodType fromString(String name)
    {
        // Match is exact and case-sensitive, so "get" gives UNDEFINED; a null name throws
        // NullPointerException.
        return (name.equals("GET") ? _GET :
                    (name.equals("POST") ? _POST : UNDEFINED));
    }
}
