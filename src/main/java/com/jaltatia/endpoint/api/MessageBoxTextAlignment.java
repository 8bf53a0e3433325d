/*
 * Maps the three text alignments to their XML names, with UNDEFINED for an empty or unknown name.
 * fromString compares exactly, so "alignleft" gives UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum MessageBoxTextAlignment {
  UNDEFINED(""),
  _ALIGN_LEFT("alignLeft"),
  _ALIGN_CENTER("alignCenter"),
  _ALIGN_RIGHT("alignRight");

  private final String name;

  MessageBoxTextAlignment(String s) {
    name = s;
  }

  public String toString() {
    return this.name;
  }

  // Maps a serialized name back to its constant; unknown names give UNDEFINED
  public static MessageBoxTextAlignment fromString(String text) {
    if (text.equals("alignLeft")) return _ALIGN_LEFT;
    if (text.equals("alignCenter")) return _ALIGN_CENTER;
    if (text.equals("alignRight")) return _ALIGN_RIGHT;
    return UNDEFINED;
  }
};
