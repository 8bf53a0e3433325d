/*
 * Lists the kinds of object an agent request can target, each with a text code that toString gives
 * and fromString reads back.
 */
package com.jaltatia.endpoint.api;

public enum AgentObjectType
{
    UNDEFINED(""),
    _AGENT("agent"),
    _AGENTEXTENSION("agent-extension"),
    _SPLIT("split"),
    _TRUNKGROUP("trunk-group"),
    _VDN("vdn");

    private final String name;

    AgentObjectType(String name) 
    {
        this.name = name;
    }

    @Override
    public String toString() 
    {
        return this.name;
    } 

    public static AgentObjectType fromString(String value) 
    {
        // Hyphenated codes must match as written: trunk-group maps to _TRUNKGROUP, but trunkgroup
        // or TRUNK-GROUP falls through to UNDEFINED. A null value throws.
        return value.equals("agent")? AgentObjectType._AGENT :
        	   value.equals("agent-extension")? AgentObjectType._AGENTEXTENSION :
        	   value.equals("split")? AgentObjectType._SPLIT :
        	   value.equals("trunk-group")? AgentObjectType._TRUNKGROUP :
        	   value.equals("vdn")? AgentObjectType._VDN :
        	   AgentObjectType.UNDEFINED;
    }
}
