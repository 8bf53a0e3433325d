package com.jaltatia.endpoint.api;

/**
 * The running state of a timer object.
 */
public enum TimerState {
  UNDEFINED(""),
  _RUNNING("running"),
  _STOPPED("stopped");

  private final String name;

  private TimerState(String name) {
    this.name = name;
  }

  /**
   * UNDEFINED renders as empty text.
   */
  @Override
  public String toString() {
    return name;
  }

  /**
   * Get the enum from the provided string.
   */
  public static TimerState fromString(String name) {
    // Matching is case-sensitive, and any other text maps to UNDEFINED. A null name throws
    // NullPointerException.
    if (name.equals("running")) {
      return _RUNNING;
    } else if (name.equals("stopped")) {
      return _STOPPED;
    }
    return UNDEFINED;
  }
}
