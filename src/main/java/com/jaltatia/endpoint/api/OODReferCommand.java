package com.jaltatia.endpoint.api;

/** Defines valid OOD refer commands */
public enum OODReferCommand
{	
	/**
	 * UNDEFINED is the fallback for any unrecognised text.
	 */
	UNDEFINED(""),
	_INITXFER("INITXFER"),
	_INITCONF("INITCONF"),
	_COMPLETECONF("COMPLETECONF"),
	_CONSULTSUPERVISOR("CONSULTSUPERVISOR"),
	_CALLSUPERVISOR("CALLSUPERVISOR");

	// declaring private variable for getting values  
	private final String name;

	/** Private constructor for initializing the value. */
    private OODReferCommand(String s) {
        name = s;
    }

	/** {@inheritDoc} */
	public String toString() {
		// Returns the wire text, without the leading underscore of the constant name.
		return this.name;
	}   

	/** Return the enum value from the string representation.
	 * @param sCommand The value as a string.
	 * @return The enum value
	 */
	public static OODReferCommand fromString(String sCommand)
	{
		// Matching is exact and case-sensitive; a null sCommand throws NullPointerException.
		if (sCommand.equals("INITXFER"))
			return _INITXFER;

		if (sCommand.equals("INITCONF"))
			return _INITCONF;

		if (sCommand.equals("COMPLETECONF"))
			return _COMPLETECONF;

		if (sCommand.equals("CONSULTSUPERVISOR"))
			return _CONSULTSUPERVISOR;

		if (sCommand.equals("CALLSUPERVISOR"))
			return _CALLSUPERVISOR;

		else
			return UNDEFINED;		
	}
}
