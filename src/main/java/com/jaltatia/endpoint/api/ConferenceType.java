/*
 * Maps each conference type to its wire text and back, and fromString returns UNDEFINED for any
 * text that names none of the three known types.
 */
package com.jaltatia.endpoint.api;

public enum ConferenceType
{
	UNDEFINED(""),

	/** ConferenceType is "unknown" */
	_UNKNOWN("unknown"),

	/** ConferenceType is "basic" */
	_BASIC("basic"),

	/** ConferenceType is "advanced" */
	_ADVANCED("advanced");    

  private final String name;
  
  private ConferenceType(String s) 
  {
    name = s;
  }

  public String toString() 
  {
    return name;
  }
  
  public static ConferenceType fromString(String avalabilityType)
  {
      // Matching is exact and case-sensitive, and a null argument throws NullPointerException.
      if (avalabilityType.equals(_UNKNOWN.toString()))
          return _UNKNOWN;
      if (avalabilityType.equals(_BASIC.toString()))
          return _BASIC;
      if (avalabilityType.equals(_ADVANCED.toString()))
          return _ADVANCED;
      return UNDEFINED;
  }
  
}
