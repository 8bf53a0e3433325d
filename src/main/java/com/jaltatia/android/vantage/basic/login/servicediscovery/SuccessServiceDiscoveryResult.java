package com.jaltatia.android.vantage.basic.login.servicediscovery;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * {@link ServiceDiscoveryResult} with result type {@link ServiceDiscoveryResult.ServiceDiscoveryResultType#SUCCESS}.
 */
public final class SuccessServiceDiscoveryResult extends ServiceDiscoveryResult {

    /** Unmodifiable view of the map that was passed in with constructor */
    private final Map<String, DiscoveredFileServer> resultMap;


    /**
     * Creates new result for successful auto config.
     *
     * Stores reference of the given result map object and provides access to it using
     * {@link #getResultMap()} method call. Note that the provided map should not be changed
     * afterwards to ensure the stability of this result object.
     *
     * @param discoveredAddressMap the discovered server map to wrap up
     */
    SuccessServiceDiscoveryResult(@NonNull Map<String, DiscoveredFileServer> discoveredAddressMap) {
        super(ServiceDiscoveryResultType.SUCCESS);
        // This is a read-only view, not a copy. Changes the caller makes to the original map still
        // show through it.
        resultMap = Collections.unmodifiableMap(discoveredAddressMap);
    }

    /**
     * Use this only when {@link #getResultType()} returns {@link com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscoveryResult.ServiceDiscoveryResultType#SUCCESS}.
     * @return The discovered server info for successful auto config
     */
    @NonNull
    @Override
    public Map<String, DiscoveredFileServer> getResultMap() {
        return resultMap;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the map, not the result type.
        return resultMap.toString();
    }
}
