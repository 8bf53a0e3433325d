package com.jaltatia.endpoint.api;

/**
 * Reason for the video being idle.
 *
 */
public enum VideoIdleReason {
	/**
	 * Undefined.
	 */
	UNDEFINED(""),

	/**
	 * The local device stopped the video.
	 */
	_LOCAL_STOP("LocalStop"),

	/**
	 * The remote device stopped the video.
	 */
	_REMOTE_STOP("RemoteStop"),

	/**
	 * There is no bandwidth for streaming video.
	 */
	_NO_BANDWIDTH("NoBandwidth");
	private final String name;

  VideoIdleReason(String s) {
      name = s;
  }
  public String toString(){
     return name;
  }
  /**
   * Matches the wire strings exactly and case-sensitively. Any other text, including "", yields
   * UNDEFINED, and null throws NullPointerException.
   */
  public static VideoIdleReason fromString(String s) {
      return s.equals("LocalStop") ? _LOCAL_STOP :
			  s.equals("RemoteStop") ? _REMOTE_STOP :
				  s.equals("NoBandwidth") ? _NO_BANDWIDTH :
      	  UNDEFINED;
  }
}
