/*
 * Maps the media state strings idle, active, muted and unknown to constants; toString returns that
 * text and fromString turns it back.
 */
package com.jaltatia.endpoint.api;

/// <summary>
///     Enum for mediaStates.
/// </summary>
public enum MediaStates {
	UNDEFINED(""),
	_IDLE("idle"),
	_ACTIVE("active"),
	_MUTED("muted"),
	_UNKNOWN("unknown");


	private final String name;

	MediaStates(String s) {
		name = s;
	}

	public String toString() {
		return name;
	}

	public static MediaStates fromString(String enumString) {
		// Matching is exact and case-sensitive; any other text gives UNDEFINED, and a null
		// argument throws NullPointerException.
		return enumString.equals("idle") ? _IDLE : enumString.equals("active") ? _ACTIVE : enumString.equals("muted") ? _MUTED : enumString.equals("unknown") ? _UNKNOWN : UNDEFINED;
	}
}
