/*
 * Runs DNS based discovery inside the background task flow: the base task reduces the input to its
 * domain, and this task looks up the configuration service there and turns the outcome into a
 * ServiceDiscoveryResult. A non-empty map is a success. An empty map becomes no data when the
 * device is connected and no network otherwise. A domain that cannot form a valid DNS name becomes
 * INVALID_DOMAIN.
 */
package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.net.ConnectivityManager;
import android.util.Log;

import com.jaltatia.android.vantage.basic.utilities.NetworkUtils;

import java.util.Map;

final class DnsServiceDiscoveryTask extends AbstractServiceDiscoveryTask {

    private static final String TAG = DnsServiceDiscoveryTask.class.getSimpleName();

    private final ConnectivityManager connectivityManager;

    private final DNSServiceDiscovery dnsServiceDiscovery;

    public DnsServiceDiscoveryTask(ServiceDiscoveryCompletionHandler completionHandler, ConnectivityManager connectivityManager, DNSServiceDiscovery dnsServiceDiscovery) {
        super(completionHandler);
        this.connectivityManager = connectivityManager;
        this.dnsServiceDiscovery = dnsServiceDiscovery;
    }

    @Override
    protected ServiceDiscoveryResult performServiceDiscovery(String serviceDiscoveryQuery) {
        try {
            // Searches for CONFIGURATION_SERVICE under the domain, and throws
            // InvalidDomainException when the built name is rejected.
            Map<String, DiscoveredFileServer> discoveredServers = dnsServiceDiscovery.doServiceURLsLookup(DNSServiceDiscovery.CONFIGURATION_SERVICE, serviceDiscoveryQuery);
            if (discoveredServers.isEmpty()) {
                // If we get here, we did a DNS query, but no records were found
                // If this happened because there was no connection, report that to the user, otherwise report that no data was found
                return NetworkUtils.isConnectedToNetwork(connectivityManager) ? ServiceDiscoveryResult.NO_DATA_RESULT : ServiceDiscoveryResult.createFailureServiceDiscoveryResult(ServiceDiscoveryResult.ServiceDiscoveryResultType.NO_NETWORK);
            }

            return ServiceDiscoveryResult.createSuccessServiceDiscoveryResult(discoveredServers);
        } catch (InvalidDomainException e) {
            Log.d(TAG, "Invalid domain " + serviceDiscoveryQuery + " :" + e.getMessage());

            return ServiceDiscoveryResult.createFailureServiceDiscoveryResult(ServiceDiscoveryResult.ServiceDiscoveryResultType.INVALID_DOMAIN);
        }
    }

    /**
     * True makes the base task pass the email address's domain rather than the raw input.
     */
    @Override
    protected boolean isDomainBasedQuery() {
        return true;
    }
}
