/*
 * Maps each conference participation state to the exact text used on the wire and back, with
 * UNDEFINED standing for any text that matches no known state.
 */
package com.jaltatia.endpoint.api;

public enum ConferenceParticipationState
{
	UNDEFINED(""),

	/** conference participant is in "connecting" state */
	_CONNECTING("connecting"),

	/** conference participant is in "connected" state */
	_CONNECTED("connected");

  private final String name;
  
  private ConferenceParticipationState(String s) 
  {
    name = s;
  }

  public String toString() 
  {
    return name;
  }
  
  public static ConferenceParticipationState fromString(String state)
  {
      // Comparison is exact and case-sensitive, and a null argument throws NullPointerException.
      if (state.equals(_CONNECTING.toString()))
          return _CONNECTING;
      if (state.equals(_CONNECTED.toString()))
          return _CONNECTED;
      return UNDEFINED;
  }
}
