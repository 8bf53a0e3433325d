/*
 * Maps shared-control status names to constants, with UNDEFINED as the fallback for any other
 * text.
 */
package com.jaltatia.endpoint.api;

public enum SharedControlStatus {
	UNDEFINED(""),
	_INACTIVE("Inactive"),
	_ACTIVE("Active"),
	_FAILED("Failed");

	private final String name;

	SharedControlStatus(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static SharedControlStatus fromString(String val) {
		// Matching is exact and case-sensitive, so "active" yields UNDEFINED. A null val throws
		// NullPointerException.
		if (val.equals("Inactive")) {
			return _INACTIVE;
		} else if (val.equals("Active")) {
			return _ACTIVE;
		} else if (val.equals("Failed")) {
			return _FAILED;
		} else {
			return UNDEFINED;
		}
	}

}
