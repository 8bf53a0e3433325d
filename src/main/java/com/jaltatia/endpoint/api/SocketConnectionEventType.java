/*
 * Socket connection event kinds, each carrying the exact text used on the wire.
 */
package com.jaltatia.endpoint.api;

public enum SocketConnectionEventType {
	UNDEFINED(""),
	_CONNECTED("CONNECTED"),
	_CONNECTING("CONNECTING"),
	_CONNECTTIMEOUT("CONNECTTIMEOUT"),
	_DISCONNECTED("DISCONNECTED");

    private final String name;       

	SocketConnectionEventType(String s) {
        name = s;
    }
	
    /**
     * Returns the wire text, so toString followed by fromString gives back the same constant for
     * every value, UNDEFINED included.
     */
    @Override
    public String toString(){
       return name;
    }

	/**
	 * Unknown or empty text maps to UNDEFINED; a null argument throws NullPointerException from
	 * s.equals.
	 */
	public static SocketConnectionEventType fromString(String s) {
		if ( s.equals("CONNECTED") )
			return SocketConnectionEventType._CONNECTED;
		if ( s.equals("CONNECTING") )
			return SocketConnectionEventType._CONNECTING;
		if ( s.equals("CONNECTTIMEOUT") )
			return SocketConnectionEventType._CONNECTTIMEOUT;
		if ( s.equals("DISCONNECTED") )
			return SocketConnectionEventType._DISCONNECTED;
		return SocketConnectionEventType.UNDEFINED;
	}
}
