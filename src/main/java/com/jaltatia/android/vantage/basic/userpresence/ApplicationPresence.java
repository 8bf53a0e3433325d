package com.jaltatia.android.vantage.basic.userpresence;

/*
 * This class wraps presence state and presence note which is published through application
 * It is a holder for those objects and does not have any publish or broadcast feature
 */
public class ApplicationPresence {
	/**
	 * Both fields are final, so an instance never changes after it is built.
	 */
	private final PresenceState state;
	private final String message;

	/**
	 * The default uses an empty message rather than null, so getPresenceMessage returns a non-null
	 * value here.
	 */
	public ApplicationPresence() {
		this(PresenceState.UNSPECIFIED, "");
	}

	public ApplicationPresence(PresenceState state, String message) {
		this.state = state;
		this.message = message;
	}

	/**
	 * The call handling type is converted to a PresenceState once, and only the converted state is
	 * stored.
	 */
	public ApplicationPresence(CallHandlingAvailabilityType callHandlingAvailability, String message) {
		this(PresenceState.fromCESPresenceState(callHandlingAvailability), message);
	}

	@Deprecated
	public CallHandlingAvailabilityType getCallHandlingAvailability() {
		return state.toCESPresenceState();
	}

	public PresenceState getPresenceState() {
		return state;
	}

	public String getPresenceMessage() {
		return message;
	}
}
