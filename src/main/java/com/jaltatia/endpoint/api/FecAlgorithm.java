/*
 * Algorithm choices none, xor and xorandrs, mapped to and from their lower-case wire text.
 */
package com.jaltatia.endpoint.api;

public enum FecAlgorithm
 {
  UNDEFINED(""),
  _NONE("none"), 
  _XOR("xor"), 
  _XORANDRS("xorandrs"); 

  private final String name;       

  private FecAlgorithm(String s) {
    name = s;
  }

  public String toString() {
    return name;
  } 

  /**
   * The match is case-sensitive, so "XOR" yields UNDEFINED, not _XOR.
   */
  public static FecAlgorithm fromString(String value) {
      return (value.equals("none"))? _NONE:
          (value.equals("xor"))? _XOR:
              (value.equals("xorandrs"))? _XORANDRS:
                  UNDEFINED;
  } 
}
