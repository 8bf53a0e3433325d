/*
 * Lists the call-blocking modes with their wire strings NonVip, All and None.
 */
package com.jaltatia.endpoint.api;

public enum CallBlock { UNDEFINED(""), _NON_VIP("NonVip"), _ALL("All"), _NONE("None");
  
  private final String name;
  
  CallBlock(String s) {
    name = s;
  }
  
  @Override
  public String toString() {
    return this.name;
  }
  
  /**
   * Uses an exact, case-sensitive match; anything else maps to UNDEFINED, and null throws
   * NullPointerException.
   */
  public static CallBlock fromString(String text) {
    return
    text.equals("NonVip") ? _NON_VIP
    : text.equals("All") ? _ALL
    : text.equals("None") ? _NONE
    : UNDEFINED;
  }
}
