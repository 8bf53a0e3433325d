/*
 * Fixed set of alert tone kinds, each tied to the string it is written and read as. toString
 * returns that string rather than the constant's name, and fromString maps a string back by
 * testing it against each known value in turn, falling back to UNDEFINED. For every constant,
 * fromString(c.toString()) returns c. UNDEFINED is included, because its string matches no branch
 * and lands on the fallback.
 */
package com.jaltatia.endpoint.api;

/** 
 Alert scripted tone type.
 
*/
public enum Ast {
    /** 
     Undefined action.
    */
    UNDEFINED(""),  
    
    
    /** 
     Call backs when busy.
    */
    _AUTOCALLBACK("auto-callback"),
    
    _PRIORITYCALL("priority-call"),
    
    _WHISPERPAGE("whisper-page"),
    
    
    /** 
     Park call.
    */
    _CALLPARK("call-park"),
    
    
    /** 
     UnPark call.
    */
    _CALLUNPARK("call-unpark"),
    
    _CALLPICKUP("call-pickup"),
    
    _GROUPCALLPICKUP("group-call-pickup"),
    
    _CALLPICKUPEXTENDED("call-pickup-extended"),
    
    _CALLPICKUPDIRECTED("call-pickup-directed"),
    
    
    /** 
     Block caller ID.
    */
    _CALLINGPARTYBLOCK("calling-party-block"),
    
    
    /** 
     Unblock caller ID.
    */
    _CALLINGPARTYUNBLOCK("calling-party-unblock"),
    
    _MCT("mct"),
    
    
    /** 
     Cancel pending mct request.
    */
    _MCTCANCEL("mct-cancel"),
    
    
    /** 
     Call recording started.
    */
    _ONETOUCHRECORDING("one-touch-recording"),
    
    
    /** 
     Used to transfer to voice mail.
    */
    _TRANSFERTOVOICEMAIL("transfer-to-voicemail"),
    
    
    /** 
     Used to forward all calls.
    */
    _CALLFORWARDINGALL("call-forwarding-all"),
    
    
    /** 
     Used to forward busy and no answer calls.
    */
    _CALLFORWARDINGBUSYNOANSWER("call-forwarding-busy-no-answer"),
    
    _SAC("sac"),
    
    _OFFPBX("off-pbx"),
    
    _EXTENDCALL("extend-call"),
    
    _BUSYINDICATOR("busy-indicator"),
    
    _TRANSFERRECALL("transfer-recall"),
    
    _HOLDRECALL("hold-recall"),
    
    _AUTODIAL("autodial"),
    
    _AUTOINTERCOM("auto-intercom"),
    
    _DIALINTERCOM("dial-intercom"),
    
    _EXCLUSION("exclusion"),
    
    _EXTERNAL("external"),
    
    _AUTMSGWT("aut-msg-wt"),
    
    _UUIINFO("uui-info"),
    
    _TEAM("team"),
    
    _ENHANCEDCALLFORWARDING("enhanced-call-forwarding"),
    
    _AGENTLOGIN("agent-login"),
    
    _AGENTLOGOUT("agent-logout"),
    
    _ASSOCIATEDEASAGENT("associated-eas-agent"),
    
    _PUB("pub"),
    
    _LIMITCALL("limit-call"),
    
    _PHONELOCK("phone-lock"),
    
    _OFFHOOK("off-hook"),
    
    /**
     * Unlike most of the others, this string is capitalized, and fromString compares
     * case-sensitively, so "call-forward-busy" maps to UNDEFINED; the same holds for the next
     * constant.
     */
    _CALL_FORWARD_BUSY("Call-Forward-Busy"),
    
    _CALL_FORWARD_NO_ANSWER("Call-Forward-No-Answer"),
    
    
    /** 
     Call appearance.
    */
    _CALLAPPR("call-appr"),
    
    
    /** 
     Bridged call appearance.
    */
    _BRDGAPPR("brdg-appr");
    
    /**
     * Holds the string given in each constant's declaration. toString returns it, while the
     * built-in name() still returns the Java identifier: _CALLPARK gives "call-park" and
     * "_CALLPARK" respectively.
     */
    private final String name;
    
    
    /**
     * Private, as enum constructors must be; it runs once per constant to store that constant's
     * string.
     */
    private Ast(String s) {
        this.name = s;
    }
    
    
    /** 
     Creates string representation of the enum value
     
     @return String representation of the enum value.
    */
    @Override
    public String toString() {
        // Returns the declared string, so writing a constant through toString yields "hold-recall"
        // for _HOLDRECALL.
        return this.name;
    }
    
    
    /** 
     Maps enum value from string value.
     
     @param strVal String representation of an enum value.
     @return The enum value the string represents.
    */
    public static Ast fromString(String strVal) {
        // Linear chain of exact equals tests, at most one per constant before the fallback. strVal
        // must not be null, since equals is called on it. Any unmatched text, including a
        // different letter case or surrounding spaces, returns UNDEFINED rather than throwing, so
        // callers cannot tell an unknown string from UNDEFINED's own. A new constant needs a
        // branch here too, or its string will read back as UNDEFINED.
        return (strVal.equals("auto-callback")?_AUTOCALLBACK:
            strVal.equals("priority-call")?_PRIORITYCALL:
            strVal.equals("whisper-page")?_WHISPERPAGE:
            strVal.equals("call-park")?_CALLPARK:
            strVal.equals("call-unpark")?_CALLUNPARK:
            strVal.equals("call-pickup")?_CALLPICKUP:
            strVal.equals("group-call-pickup")?_GROUPCALLPICKUP:
            strVal.equals("call-pickup-extended")?_CALLPICKUPEXTENDED:
            strVal.equals("call-pickup-directed")?_CALLPICKUPDIRECTED:
            strVal.equals("calling-party-block")?_CALLINGPARTYBLOCK:
            strVal.equals("calling-party-unblock")?_CALLINGPARTYUNBLOCK:
            strVal.equals("mct")?_MCT:
            strVal.equals("mct-cancel")?_MCTCANCEL:
            strVal.equals("one-touch-recording")?_ONETOUCHRECORDING:
            strVal.equals("transfer-to-voicemail")?_TRANSFERTOVOICEMAIL:
            strVal.equals("call-forwarding-all")?_CALLFORWARDINGALL:
            strVal.equals("call-forwarding-busy-no-answer")?_CALLFORWARDINGBUSYNOANSWER:
            strVal.equals("sac")?_SAC:
            strVal.equals("off-pbx")?_OFFPBX:
            strVal.equals("extend-call")?_EXTENDCALL:
            strVal.equals("busy-indicator")?_BUSYINDICATOR:
            strVal.equals("transfer-recall")?_TRANSFERRECALL:
            strVal.equals("hold-recall")?_HOLDRECALL:
            strVal.equals("autodial")?_AUTODIAL:
            strVal.equals("auto-intercom")?_AUTOINTERCOM:
            strVal.equals("dial-intercom")?_DIALINTERCOM:
            strVal.equals("exclusion")?_EXCLUSION:
            strVal.equals("external")?_EXTERNAL:
            strVal.equals("aut-msg-wt")?_AUTMSGWT:
            strVal.equals("uui-info")?_UUIINFO:
            strVal.equals("team")?_TEAM:
            strVal.equals("enhanced-call-forwarding")?_ENHANCEDCALLFORWARDING:
            strVal.equals("agent-login")?_AGENTLOGIN:
            strVal.equals("agent-logout")?_AGENTLOGOUT:
            strVal.equals("associated-eas-agent")?_ASSOCIATEDEASAGENT:
            strVal.equals("pub")?_PUB:
            strVal.equals("limit-call")?_LIMITCALL:
            strVal.equals("phone-lock")?_PHONELOCK:
            strVal.equals("off-hook")?_OFFHOOK:
            strVal.equals("Call-Forward-Busy")?_CALL_FORWARD_BUSY:
            strVal.equals("Call-Forward-No-Answer")?_CALL_FORWARD_NO_ANSWER:
            strVal.equals("call-appr")?_CALLAPPR:
            strVal.equals("brdg-appr")?_BRDGAPPR:
            UNDEFINED);
    }
}
