/*
 * Single-constant enum whose toString yields an empty name and whose fromString returns UNDEFINED
 * for every input.
 */
package com.jaltatia.endpoint.api;

public enum AgentButtonNumber
{
    UNDEFINED("");
    
    private final String name;

    private AgentButtonNumber(String s)
    {
        name = s;
    }

    public String toString()
    {
        return this.name;
    }

    public static AgentButtonNumber fromString(String s)
    {
        return UNDEFINED;
    }
}
