/*
 * Maps calibration actions to and from the exact strings used on the wire.
 */
package com.jaltatia.endpoint.api;

public enum CalibrationStatus { UNDEFINED(""), _START("START"), _CANCEL("CANCEL"), _DEFAULT("DEFAULT"), _SAVE("SAVE");
  
  private final String name;
  
  CalibrationStatus(String s) {
    name = s;
  }
  
  @Override
  public String toString() {
    return this.name;
  }
  
  /**
   * Uses an exact, case-sensitive match; any other text gives UNDEFINED, and a null argument
   * throws NullPointerException at text.equals.
   */
  public static CalibrationStatus fromString(String text) {
    return
    text.equals("START") ? _START
    : text.equals("CANCEL") ? _CANCEL
    : text.equals("DEFAULT") ? _DEFAULT
    : text.equals("SAVE") ? _SAVE
    : UNDEFINED;
  }
}
