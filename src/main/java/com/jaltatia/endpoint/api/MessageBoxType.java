/*
 * Lists the message box layouts, each tied to the exact text used for it in XML. toString writes
 * that text and fromString maps read text back. Anything unlisted gives UNDEFINED, including the
 * empty name that UNDEFINED itself writes.
 */
package com.jaltatia.endpoint.api;

public enum MessageBoxType {
  UNDEFINED(""),
  _OK("ok"),
  _OKCANCEL("okcancel"),
  _YESNO("yesno"),
  _NONE("none"),
  _LOGOFF("logoff"),
  _CONTINUE_CANCEL("continueCancel"),
  _RETRY("retry"),
  _INACTIVELOGIN("inactivelogin"),
  _EMERGCALLINPROG("emergcallinprog"),
  _CONTINUE_LOGOFF("continueLogoff"),
  _DEFAULT_CANCEL("defaultCancel"),
  _APPOINTMENT_POP_UP("appointmentPopUp"),
  _APPOINTMENT_POP_UP_CALL("appointmentPopUpCall"),
  _OK_CONFIG("okConfig"),
  /**
   * Unlike the other names, this one starts with a capital C. Reading "config" therefore gives
   * UNDEFINED here, while MessageBoxResult uses lowercase "config".
   */
  _CONFIG("Config"),
  _CANCEL("cancel"),
  _TALK_CANCEL("talkCancel"),
  _YES_CANCEL("yesCancel"),
  _EXIT("exit"),
  _NEXTEXIT("nextexit"),
  _NEXTPREVEXIT("nextprevexit"),
  _BACK("back"),
  _TIMED("timed"),
  _HELP("help"),
  /**
   * Names are matched whole, so "startcanceldefault" maps to _STARTCANCELDEFAULT and never to
   * _STARTCANCELDEFAULTSAVE, because the extra suffix makes equals fail.
   */
  _STARTCANCELDEFAULT("startcanceldefault"),
  _STARTCANCELDEFAULTSAVE("startcanceldefaultsave"),
  _CLEAN("clean"),
  _VUSTATS("vustats");

    private final String name;

  MessageBoxType(String s) {
    name = s;
  }

  public String toString() {
    return this.name;
  }

  // Maps a serialized name back to its constant; unknown names give UNDEFINED
  public static MessageBoxType fromString(String text) {
    // Each check is exact and case-sensitive, and a null text throws NullPointerException at the
    // first equals call. No two names are equal, so the order of the checks does not change the
    // result.
    if (text.equals("ok")) return _OK;
    if (text.equals("okcancel")) return _OKCANCEL;
    if (text.equals("yesno")) return _YESNO;
    if (text.equals("none")) return _NONE;
    if (text.equals("logoff")) return _LOGOFF;
    if (text.equals("continueCancel")) return _CONTINUE_CANCEL;
    if (text.equals("retry")) return _RETRY;
    if (text.equals("inactivelogin")) return _INACTIVELOGIN;
    if (text.equals("emergcallinprog")) return _EMERGCALLINPROG;
    if (text.equals("continueLogoff")) return _CONTINUE_LOGOFF;
    if (text.equals("defaultCancel")) return _DEFAULT_CANCEL;
    if (text.equals("appointmentPopUp")) return _APPOINTMENT_POP_UP;
    if (text.equals("appointmentPopUpCall")) return _APPOINTMENT_POP_UP_CALL;
    if (text.equals("okConfig")) return _OK_CONFIG;
    if (text.equals("Config")) return _CONFIG;
    if (text.equals("cancel")) return _CANCEL;
    if (text.equals("talkCancel")) return _TALK_CANCEL;
    if (text.equals("yesCancel")) return _YES_CANCEL;
    if (text.equals("exit")) return _EXIT;
    if (text.equals("nextexit")) return _NEXTEXIT;
    if (text.equals("nextprevexit")) return _NEXTPREVEXIT;
    if (text.equals("back")) return _BACK;
    if (text.equals("timed")) return _TIMED;
    if (text.equals("help")) return _HELP;
    if (text.equals("startcanceldefault")) return _STARTCANCELDEFAULT;
    if (text.equals("startcanceldefaultsave")) return _STARTCANCELDEFAULTSAVE;
    if (text.equals("clean")) return _CLEAN;
    if (text.equals("vustats")) return _VUSTATS;
    return UNDEFINED;
  }
};
