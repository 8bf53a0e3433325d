package com.jaltatia.endpoint.api;

public enum ConferenceResourceState
{
	UNDEFINED(""),

	/** Conference resource is in "active" state */
	_ACTIVE("active"),

	/** Conference resource is in "monitor" state */
	_MONITOR("monitor"),

	/** Conference resource is in "idle" state */
	_IDLE("idle");

  private final String name;
  
  private ConferenceResourceState(String s) 
  {
    name = s;
  }

  public String toString() 
  {
    return name;
  }
  
  /**
   * Matching is exact and case-sensitive. Anything else, including "", gives UNDEFINED, and null
   * throws NullPointerException.
   */
  public static ConferenceResourceState fromString(String state)
  {
      if (state.equals(_ACTIVE.toString()))
          return _ACTIVE;
      if (state.equals(_MONITOR.toString()))
          return _MONITOR;
      if (state.equals(_IDLE.toString()))
          return _IDLE;      
      return UNDEFINED;
  }
  
}
