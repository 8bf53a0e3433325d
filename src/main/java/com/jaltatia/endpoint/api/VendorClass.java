/*
 * Lists the vendor classes a client or device can report, each tied to the exact text used for it
 * in messages.
 */
package com.jaltatia.endpoint.api;

/**
 * Vendor class of a client or device.
 *
 */
public enum VendorClass {
	/**
	 * Undefined.
	 */
	UNDEFINED(""),

	_1XC("1XC"),

	_OCS("OCS"),

	_JALTATIA_PHONE("Jaltatia.Phone"),

	_1XPS("1XPS"),

	_1XA("1XA"),

	_PERSON("Person"),

	_ADVD("ADVD");
	private final String name;

  VendorClass(String s) {
      name = s;
  }
  public String toString(){
     return name;
  }
  /**
   * Matching is exact and case-sensitive; unmatched text, including "", gives UNDEFINED, and null
   * throws NullPointerException.
   */
  public static VendorClass fromString(String s) {
      return s.equals("1XC") ? _1XC :
			  s.equals("OCS") ? _OCS :
			  s.equals("Jaltatia.Phone") ? _JALTATIA_PHONE :
				  s.equals("1XPS") ? _1XPS :
					  s.equals("1XA") ? _1XA :
						  s.equals("Person") ? _PERSON :
							  s.equals("ADVD") ? _ADVD :
      	  UNDEFINED;
  }
}
