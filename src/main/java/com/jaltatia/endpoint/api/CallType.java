package com.jaltatia.endpoint.api;

/**
 * Set of possible values for call type.
 */
public enum CallType {
   /**
    * Call type is not defined
    */
   UNDEFINED(""),
   /**
    * Priority call
    */
   _PRIORITY("priority"),
   /**
    * Internal call
    */
   _INTERNAL("internal"),
   /**
    * External call
    */
	_EXTERNAL("external"),
   /**
    * No-ring call
    */
	_NORING("no-ring"),
   /**
    * Call recalled from hold state
    */
	_HOLDRECALL("hold-recall"),
   /**
    * Call recalled from transfer state
    */
	_TRANSFERRECALL("transfer-recall"),
   /**
    * Intercom call
    */
	_INTERCOM("intercom"),
   /**
    * Automatic callback call
    */
	_AUTOCALLBACK("auto-callback"),
   /**
    * Priority DAC call
    */
	_DACPRIORITY("dac-priority"),
   /**
    * Internal DAC call
    */
	_DACINTERNAL("dac-internal"),
   /**
    * External DAC call
    */
	_DACEXTERNAL("dac-external"),
   /**
    * Internal ACD call
    */
	_ACDINTERNAL("acd-internal"),
   /**
    * External ACD call
    */
	_ACDEXTERNAL("acd-external");

   /**
    * String name of the call type.
    */
   private final String name;

   /**
    * Constructor.
    * @param name String name of the call type.
    */
   CallType(String name) {
      this.name = name;
   }

   /**
    * Return String value associated with call type.
    */
   public String toString() {
      // Returns the hyphenated wire name, which differs from the constant name. fromString accepts
      // only these names.
      return name;
   }

   /**
    * Returns call type from string.
    * @param s String parameter.
    * @return Call type.
    */
   public static CallType fromString(String s) {
   	// Exact, case-sensitive match against the names given to the constructors. Anything else
   	// yields UNDEFINED, and a null argument throws NullPointerException. A new constant needs its
   	// own branch here, or it will read back as UNDEFINED.
   	return s.equals("priority") ? _PRIORITY :
   		s.equals("internal") ? _INTERNAL :
   		s.equals("external") ? _EXTERNAL :
   		s.equals("no-ring") ? _NORING :
   		s.equals("hold-recall") ? _HOLDRECALL :
   		s.equals("transfer-recall") ? _TRANSFERRECALL :
   		s.equals("intercom") ? _INTERCOM :
   		s.equals("auto-callback") ? _AUTOCALLBACK :
   		s.equals("dac-priority") ? _DACPRIORITY :
   		s.equals("dac-internal") ? _DACINTERNAL :
   		s.equals("dac-external") ? _DACEXTERNAL :
   		s.equals("acd-internal") ? _ACDINTERNAL :
   		s.equals("acd-external") ? _ACDEXTERNAL : UNDEFINED;
   }
}
