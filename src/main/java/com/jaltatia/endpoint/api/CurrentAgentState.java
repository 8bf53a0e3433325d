/*
 * Maps agent states to the exact strings used on the wire: toString returns the stored string and
 * fromString maps it back, so for example "on-call" becomes _ONCALL.
 */
package com.jaltatia.endpoint.api;

public enum CurrentAgentState
{
    UNDEFINED(""),
            _NONE("none"),
            _ACW("acw"),
            _AUX("aux"),
            _AVAIL("avail"),
            _ONCALL("on-call");

    private final String name;

    private CurrentAgentState(String s)
    {
        name = s;
    }


    public String toString()
    {
        return this.name;
    }

    public static CurrentAgentState fromString(String sCurrentAgentState)
    {
        // Matching is exact and case-sensitive; any other text, including "ON-CALL", yields
        // UNDEFINED, and a null argument throws NullPointerException.
        if (sCurrentAgentState.equals("none"))
            return CurrentAgentState._NONE;
        else if (sCurrentAgentState.equals("acw"))
            return CurrentAgentState._ACW;
        else if (sCurrentAgentState.equals("aux"))
            return CurrentAgentState._AUX;
        else if (sCurrentAgentState.equals("avail"))
            return CurrentAgentState._AVAIL;
        else if (sCurrentAgentState.equals("on-call"))
            return CurrentAgentState._ONCALL;
        else
            return CurrentAgentState.UNDEFINED;
    }
}
