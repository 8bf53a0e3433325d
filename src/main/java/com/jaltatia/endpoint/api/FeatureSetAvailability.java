/*
 * Two-state feature set availability, mapped to and from its wire text.
 */
package com.jaltatia.endpoint.api;

public enum FeatureSetAvailability
 {
  UNDEFINED(""),
  _FS_UNAVAILABLE("FS-Unavailable"), 
  _FS_AVAILABLE("FS-Available"); 

  private final String name;       

  private FeatureSetAvailability(String s) {
    name = s;
  }

  public String toString() {
    return name;
  } 

  /**
   * The match is exact and case-sensitive, so other text such as "fs-available" yields UNDEFINED.
   */
  public static FeatureSetAvailability fromString(String value) {
      return (value.equals("FS-Unavailable"))? _FS_UNAVAILABLE:
          (value.equals("FS-Available"))? _FS_AVAILABLE:
              UNDEFINED;
  } 
}
