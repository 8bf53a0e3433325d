package com.jaltatia.endpoint.api;

/**
 * Maps the video source names remote and local to constants, with UNDEFINED for anything else.
 */
public enum VideoSource {
    UNDEFINED( "" ),
    _REMOTE("remote"),
    _LOCAL("local");
	
    private final String name;
    private VideoSource(String s) {
        name = s;
    }

    public String toString() {
        return this.name;
    }
    
    /**
     * Matching is exact and case-sensitive; s must be non-null because equals is called on it.
     */
    public static VideoSource fromString(String s) {
    	return s.equals("remote")? _REMOTE : s.equals("local")? _LOCAL : UNDEFINED;
    }
}
