/*
 * Maps transport kinds to the lowercase strings udp, tcp, tls and auto. fromString matches them
 * exactly and case-sensitively, gives UNDEFINED for anything else such as "UDP", and throws on
 * null.
 */
package com.jaltatia.endpoint.api;

public enum TransportType {
	UNDEFINED(""),
	_UDP("udp"),
	_TCP("tcp"),
	_TLS("tls"),
	_AUTO("auto");	
	
	private final String name;

    TransportType(String s) {
        name = s;
    }
	
	public String toString() {
        return name;
     }
	
	public static TransportType fromString(String s) {
		
	    if(s.equals("udp"))
	    	return _UDP;
	    else if(s.equals("tcp"))
	    	return _TCP;
	    else if(s.equals("tls"))
	    	return _TLS;
	    else if(s.equals("auto"))
	    	return _AUTO;
	    else
	    	return UNDEFINED;
	    	
	}
}
