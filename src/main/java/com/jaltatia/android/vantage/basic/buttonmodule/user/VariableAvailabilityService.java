package com.jaltatia.android.vantage.basic.buttonmodule.user;

/**
 * Implemented by proxies whose underlying service changes with the active user.
 */
public interface VariableAvailabilityService {

    /**
     * Provides information if service is available.
     *
     * @return Returns {@code true} if service is available, {@code false} otherwise
     */
    boolean isServiceAvailable();
}
