/*
 * Runs the Jaltatia Cloud lookup inside the background task flow: the base task reduces the input
 * to its domain, and this task asks the cloud service for profile-to-server mappings and turns the
 * outcome into a result. A non-empty map is a success, while an empty map or an HTTP error both
 * give NO_DATA_RESULT. A proxy authentication demand yields its own result that wraps the
 * exception.
 */
package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.util.Log;

import java.util.Map;

/**
 * Finds configuration file servers for the email's domain through the Jaltatia Cloud accounts public
 * API.
 */
final class JaltatiaCloudDomainServiceDiscoveryTask extends AbstractServiceDiscoveryTask {

    private static final String TAG = JaltatiaCloudDomainServiceDiscoveryTask.class.getSimpleName();

    JaltatiaCloudServiceDiscovery jaltatiaCloudServiceDiscovery;

    JaltatiaCloudDomainServiceDiscoveryTask(ServiceDiscoveryCompletionHandler completionHandler, JaltatiaCloudServiceDiscovery jaltatiaCloudServiceDiscovery) {
        super(completionHandler);
        this.jaltatiaCloudServiceDiscovery = jaltatiaCloudServiceDiscovery;
    }

    @Override
    protected ServiceDiscoveryResult performServiceDiscovery(String serviceDiscoveryQuery) {
        Log.d(TAG, "Querying Jaltatia Cloud accounts to get config URLs for domain " + serviceDiscoveryQuery);
        try {
            // Returns an empty map when the URL cannot be built, the request fails or the JSON
            // lacks the expected keys.
            Map<String, DiscoveredFileServer> discoveredFileServers = jaltatiaCloudServiceDiscovery.getConfigUrlsForDomain(serviceDiscoveryQuery);
            if (!discoveredFileServers.isEmpty()) {
                return ServiceDiscoveryResult.createSuccessServiceDiscoveryResult(discoveredFileServers);
            } else {
                return ServiceDiscoveryResult.NO_DATA_RESULT;
            }

        } catch (HttpProxyAuthenticationRequiredException e) {
            return ServiceDiscoveryResult.createProxyAuthenticationRequiredServiceDiscoveryResult(e);
        } catch (HttpErrorException e) {
            Log.w(TAG, "Get config URLs for domain failed: " + e.getMessage());

            return ServiceDiscoveryResult.NO_DATA_RESULT;
        }
    }

    /**
     * True, so the domain rather than the full email address goes into the API path.
     */
    @Override
    protected boolean isDomainBasedQuery() {
        return true;
    }
}
