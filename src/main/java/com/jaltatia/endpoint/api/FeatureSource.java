/*
 * Origin of a feature notification, converted between enum constants and the exact strings used in
 * messages.
 */
package com.jaltatia.endpoint.api;

public enum FeatureSource
 {
  UNDEFINED(""),
  _AVAYACMFNU("jaltatia-cm-fnu"), 
  _AUTMSGWT("aut-msg-wt"); 

  private final String name;       

  private FeatureSource(String s) {
    name = s;
  }

  public String toString() {
    return name;
  } 

  /**
   * Unrecognised text returns UNDEFINED.
   */
  public static FeatureSource fromString(String value) {
      return (value.equals("jaltatia-cm-fnu"))? _AVAYACMFNU:
          (value.equals("aut-msg-wt"))? _AUTMSGWT:
              UNDEFINED;
  } 
}
