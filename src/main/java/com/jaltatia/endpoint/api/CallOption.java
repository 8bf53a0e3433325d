package com.jaltatia.endpoint.api;

/**
 * Set of possible values for call option.
 */
public enum CallOption {
    /**
     * Undefined option.
     */
    UNDEFINED(""),
    /**
     * Answer the call.
     */
    _ANSWER("answer"),
    /**
     * Ignore the call.
     */
    _IGNORE("ignore"),
    /**
     * Hold the call
     */
    _HOLD("hold"),
    /**
     * Resume held call
     */
    _RESUME("resume"),
    /**
     * Bridge join
     */
    _BRIDGE_JOIN("bridgeJoin"),
    /**
     * Transfer the call to another target.
     */
    _TRANSFER("transfer"),
    /**
     * Conference the call.
     */
    _CONFERENCE("conference"),
    /**
     * Add participant to the conference.
     */
    _ADD("add"),
    /**
     * Drop participant from established conference.
     */
    _DROP("drop"),
    /**
     * Ends the call.
     */
    _END("end");

    /**
     * String name of the call option.
     */
    private final String name;

    /**
     * Constructor.
     * @param name String name of the option.
     */
    private CallOption(String name) {
        this.name = name;
    }

    /**
     * Returns the wire name rather than the constant name, so fromString(x.toString()) gives back
     * x for every constant.
     */
    public String toString() {
        return name;
    }

    /**
     * Returns call option from string.
     * @param s String parameter.
     * @return Call option.
     */
    public static CallOption fromString(String s) {
        // Matching is exact and case-sensitive. Any unlisted string yields UNDEFINED, and a null
        // argument throws NullPointerException. A new constant needs its own branch here, or it
        // will read back as UNDEFINED.
        return s.equals("answer") ? _ANSWER :
                s.equals("ignore") ? _IGNORE :
                s.equals("hold") ? _HOLD :
                s.equals("resume") ? _RESUME :
                s.equals("bridgeJoin") ? _BRIDGE_JOIN :
                s.equals("transfer") ? _TRANSFER :
                s.equals("conference") ? _CONFERENCE :
                s.equals("add") ? _ADD :
                s.equals("drop") ? _DROP :
                s.equals("end") ? _END :
                UNDEFINED;
    }
}
