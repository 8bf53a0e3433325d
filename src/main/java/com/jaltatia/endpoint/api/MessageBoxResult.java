/*
 * Lists the results a message box can report, each tied to the exact text used for it in XML.
 * toString gives that text for writing and fromString turns read text back into a constant, so the
 * two must be kept in step when a constant is added.
 */
package com.jaltatia.endpoint.api;

public enum MessageBoxResult {
  /**
   * UNDEFINED has an empty name. Writing it gives an empty element, and reading "" falls through
   * fromString to UNDEFINED again.
   */
  UNDEFINED(""),
  _OK("ok"),
  _CANCEL("cancel"),
  _YES("yes"),
  _NO("no"),
  _TIMEOUT("timeout"),
  _NONE("none"),
  _LOGOFF("logoff"),
  _RETRY("retry"),
  _LOGIN("login"),
  _CONTINUE("continue"),
  _EMERG("emerg"),
  _ENDCALL("endcall"),
  _DISMISS("dismiss"),
  _SNOOZE_ALL("snoozeAll"),
  _SNOOZE("snooze"),
  _CALL("call"),
  _DEFAULT("default"),
  _CONFIG("config"),
  _BACK("back"),
  _NEXT("next"),
  _PREV("prev"),
  _HELP("help"),
  _START("start"),
  _SAVE("save"),
  _EXITVU("exitvu");

  private final String name;

  MessageBoxResult(String s) {
    name = s;
  }

  public String toString() {
    return this.name;
  }

  // Maps a serialized name back to its constant; unknown names give UNDEFINED
  public static MessageBoxResult fromString(String text) {
    // Matching is exact and case-sensitive, so "OK" gives UNDEFINED. text must not be null,
    // because calling equals on null throws NullPointerException.
    if (text.equals("ok")) return _OK;
    if (text.equals("cancel")) return _CANCEL;
    if (text.equals("yes")) return _YES;
    if (text.equals("no")) return _NO;
    if (text.equals("timeout")) return _TIMEOUT;
    if (text.equals("none")) return _NONE;
    if (text.equals("logoff")) return _LOGOFF;
    if (text.equals("retry")) return _RETRY;
    if (text.equals("login")) return _LOGIN;
    if (text.equals("continue")) return _CONTINUE;
    if (text.equals("emerg")) return _EMERG;
    if (text.equals("endcall")) return _ENDCALL;
    if (text.equals("dismiss")) return _DISMISS;
    if (text.equals("snoozeAll")) return _SNOOZE_ALL;
    if (text.equals("snooze")) return _SNOOZE;
    if (text.equals("call")) return _CALL;
    if (text.equals("default")) return _DEFAULT;
    if (text.equals("config")) return _CONFIG;
    if (text.equals("back")) return _BACK;
    if (text.equals("next")) return _NEXT;
    if (text.equals("prev")) return _PREV;
    if (text.equals("help")) return _HELP;
    if (text.equals("start")) return _START;
    if (text.equals("save")) return _SAVE;
    if (text.equals("exitvu")) return _EXITVU;
    return UNDEFINED;
  }
};
