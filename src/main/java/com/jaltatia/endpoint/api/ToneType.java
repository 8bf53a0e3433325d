/*
 * Maps each tone kind to the exact string used for it in messages, and back again. toString
 * returns the string stored in each constant, and fromString compares incoming text against the
 * same literals. Any text it does not recognise becomes UNDEFINED. The two directions are kept in
 * step by hand, so a new constant needs both its string here and its own branch in fromString, or
 * it will always parse as UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum ToneType {

	/**
	 * UNDEFINED carries an empty string, so writing it gives an empty value, and reading that
	 * empty value back also yields UNDEFINED through the final else branch.
	 */
	UNDEFINED(""),
	_NO_ALERT("NoAlert"),
	_INCOMING_CALL_INTERNAL("IncomingCallInternal"),
	_INCOMING_CALL_EXTERNAL("IncomingCallExternal"),
	_INCOMING_CALL_INTERCOM("IncomingCallIntercom"),
	_INCOMING_CALL_PRIORITY("IncomingCallPriority"),
	_INCOMING_CALL_AUTO_ANSWER("IncomingCallAutoAnswer"),
	_INCOMING_AUTO_CALLBACK("IncomingAutoCallback"),
	_INCOMING_IM("IncomingIM"),
	_CONTACT_ONLINE("ContactOnline"),
	_CONTACT_OFFLINE("ContactOffline"),
	_REORDER("Reorder"),
	_INTERCEPT("Intercept"),
	_BUSY("Busy"),
	_DIAL("Dial"),
	_PUBLIC_DIAL("PublicDial"),
	_RINGBACK("Ringback"),
	_COVERAGE("Coverage"),
	_OUTGOING_IM("OutgoingIM"),
	_BUTTON_CLICK_EFFECT("ButtonClickEffect"),
	_ERROR_BEEP("ErrorBeep"),
	_PUSH_ALERT("PushAlert"),
	_CALL_PICKUP_ALERT("CallPickupAlert"),
	_CALL_PICKUP_END_ALERT("CallPickupEndAlert"),
	_DTMF_ZERO("DtmfZero"),
	_DTMF_ONE("DtmfOne"),
	_DTMF_TWO("DtmfTwo"),
	_DTMF_THREE("DtmfThree"),
	_DTMF_FOUR("DtmfFour"),
	_DTMF_FIVE("DtmfFive"),
	_DTMF_SIX("DtmfSix"),
	_DTMF_SEVEN("DtmfSeven"),
	_DTMF_EIGHT("DtmfEight"),
	_DTMF_NINE("DtmfNine"),
	_DTMF_STAR("DtmfStar"),
	_DTMF_POUND("DtmfPound"),
	_DTMF_A("DtmfA"),
	_DTMF_B("DtmfB"),
	_DTMF_C("DtmfC"),
	_DTMF_D("DtmfD");

    /**
     * Holds the message string for the constant; toString returns this, while Enum.name() still
     * returns the declared identifier.
     */
    private final String name;

    ToneType(String s) {
        name = s;
    }

    /**
     * Returns the message form, e.g. _DTMF_POUND gives "DtmfPound", not "_DTMF_POUND", so code
     * that needs the Java identifier must call name() instead.
     */
    public String toString() {
       return name;
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive: "dial" or " Dial" fall
     * through to UNDEFINED. A null argument throws NullPointerException at the first comparison.
     * Strings are tried one after another, so "DtmfD" is found only after 39 comparisons.
     */
    public static ToneType fromString(String s) {
		
    	if(s.equals("NoAlert"))
    		return _NO_ALERT;
    	else if(s.equals("IncomingCallInternal"))
    		return _INCOMING_CALL_INTERNAL;
    	else if(s.equals("IncomingCallExternal"))
    		return _INCOMING_CALL_EXTERNAL;
    	else if(s.equals("IncomingCallIntercom"))
    		return _INCOMING_CALL_INTERCOM;
    	else if(s.equals("IncomingCallPriority"))
    		return _INCOMING_CALL_PRIORITY;
    	else if(s.equals("IncomingCallAutoAnswer"))
    		return _INCOMING_CALL_AUTO_ANSWER;
    	else if(s.equals("IncomingAutoCallback"))
    		return _INCOMING_AUTO_CALLBACK;
    	else if(s.equals("IncomingIM"))
    		return _INCOMING_IM;
    	else if(s.equals("ContactOnline"))
    		return _CONTACT_ONLINE;
    	else if(s.equals("ContactOffline"))
    		return _CONTACT_OFFLINE;
    	else if(s.equals("Reorder"))
    		return _REORDER;
    	else if(s.equals("Intercept"))
    		return _INTERCEPT;
    	else if(s.equals("Busy"))
    		return _BUSY;
    	else if(s.equals("Dial"))
    		return _DIAL;
    	else if(s.equals("PublicDial"))
    		return _PUBLIC_DIAL;
    	else if(s.equals("Ringback"))
    		return _RINGBACK;
    	else if(s.equals("Coverage"))
    		return _COVERAGE;
    	else if(s.equals("OutgoingIM"))
    		return _OUTGOING_IM;
    	else if(s.equals("ButtonClickEffect"))
    		return _BUTTON_CLICK_EFFECT;
    	else if(s.equals("ErrorBeep"))
    		return _ERROR_BEEP;
    	else if(s.equals("PushAlert"))
    		return _PUSH_ALERT;
    	else if(s.equals("CallPickupAlert"))
    		return _CALL_PICKUP_ALERT;
    	else if(s.equals("CallPickupEndAlert"))
    		return _CALL_PICKUP_END_ALERT;
    	else if(s.equals("DtmfZero"))
    		return _DTMF_ZERO;
    	else if(s.equals("DtmfOne"))
    		return _DTMF_ONE;
    	else if(s.equals("DtmfTwo"))
    		return _DTMF_TWO;
    	else if(s.equals("DtmfThree"))
    		return _DTMF_THREE;
    	else if(s.equals("DtmfFour"))
    		return _DTMF_FOUR;
    	else if(s.equals("DtmfFive"))
    		return _DTMF_FIVE;
    	else if(s.equals("DtmfSix"))
    		return _DTMF_SIX;
    	else if(s.equals("DtmfSeven"))
    		return _DTMF_SEVEN;
    	else if(s.equals("DtmfEight"))
    		return _DTMF_EIGHT;
    	else if(s.equals("DtmfNine"))
    		return _DTMF_NINE;
    	else if(s.equals("DtmfStar"))
    		return _DTMF_STAR;
    	else if(s.equals("DtmfPound"))
    		return _DTMF_POUND;
    	else if(s.equals("DtmfA"))
    		return _DTMF_A;
    	else if(s.equals("DtmfB"))
    		return _DTMF_B;
    	else if(s.equals("DtmfC"))
    		return _DTMF_C;
    	else if(s.equals("DtmfD"))
    		return _DTMF_D;
    	else
    		return UNDEFINED;
    }
}
