/*
 * Redirect prompt states, each paired with the string used for it in XML.
 */
package com.jaltatia.endpoint.api;

public enum redirectPromptState {
	UNDEFINED(""),
	_IDLE("idle"),
	_PROMPT("prompt"),
	_REDIRECT_YES("redirectYes"),
	_REDIRECT_NO("redirectNo"),
	_REDIRECT_ABORT("redirectAbort"),
	_PRESS_ANY_KEY("pressAnyKey");

	private final String name;       

	private redirectPromptState(String s) {
		name = s;
	}

	public String toString(){
		return this.name;
	}

	/**
	 * Tests each named constant's string in turn; an unknown or empty string gives UNDEFINED, and
	 * a null s throws NullPointerException from s.equals.
	 */
	public static redirectPromptState fromString(String s)
	{
		return s.equals(_IDLE.toString()) ? _IDLE :
		s.equals(_PROMPT.toString()) ? _PROMPT :
		s.equals(_REDIRECT_YES.toString()) ? _REDIRECT_YES :
		s.equals(_REDIRECT_NO.toString()) ? _REDIRECT_NO :
		s.equals(_REDIRECT_ABORT.toString()) ? _REDIRECT_ABORT :
		s.equals(_PRESS_ANY_KEY.toString()) ? _PRESS_ANY_KEY : UNDEFINED;
	}
}
