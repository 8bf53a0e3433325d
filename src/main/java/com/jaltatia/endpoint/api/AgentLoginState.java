/*
 * Names the login states an agent can report, each converted to and from its text code by toString
 * and fromString.
 */
package com.jaltatia.endpoint.api;

public enum AgentLoginState
{
    UNDEFINED(""),
    _NONE("none"),
    _LOGGEDIN("logged-in"),
    _LOGOUTPENDING("logout-pending"),
    _NOTLOGGEDIN("not-logged-in");

    private final String name;

    AgentLoginState(String name) 
    {
        this.name = name;
    }

    @Override
    public String toString() 
    {
        return this.name;
    } 

    public static AgentLoginState fromString(String value) 
    {
        // The match is exact and case-sensitive, so logged_in or Logged-In returns UNDEFINED, and
        // a null value throws NullPointerException.
        return value.equals("none")? AgentLoginState._NONE :
        	   value.equals("logged-in")? AgentLoginState._LOGGEDIN :
        	   value.equals("logout-pending")? AgentLoginState._LOGOUTPENDING :
        	   value.equals("not-logged-in")? AgentLoginState._NOTLOGGEDIN :
        	   AgentLoginState.UNDEFINED;
    }
}
