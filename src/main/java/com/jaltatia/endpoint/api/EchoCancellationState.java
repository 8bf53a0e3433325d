package com.jaltatia.endpoint.api;

/**
 * Enumeration of echo cancellation states.
 */

public enum EchoCancellationState {
	UNDEFINED(""), /** unspecified state */
	_ADAPTING("adapting"), /** echo cancellation is adapting */
	_DOUBLE_TALK("double talk"), /** echo cancellation indicates double talk */
	_NEAR_END("near end"), /** echo cancellation indicates that there is nearend voice activity */
	_UNTRAINED("untrained"); /** echo cancellation is untrained */

	private final String name;

	private EchoCancellationState(String strname) {
		name = strname;
	}

	/**
	 * Returns the wire name, so fromString(toString()) round-trips for the four named states.
	 */
	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Exact, case-sensitive match; any other text gives UNDEFINED, and null text throws
	 * NullPointerException.
	 */
	public static EchoCancellationState fromString(String text) {
		if (text.equals("adapting"))
			return EchoCancellationState._ADAPTING;
		else if (text.equals("double talk"))
			return EchoCancellationState._DOUBLE_TALK;
		else if (text.equals("near end"))
			return EchoCancellationState._NEAR_END;
		else if (text.equals("untrained"))
			return EchoCancellationState._UNTRAINED;
		else
			return EchoCancellationState.UNDEFINED;
	}
}
