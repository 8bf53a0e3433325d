package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.os.AsyncTask;
import android.util.Log;

import com.jaltatia.android.vantage.basic.utilities.EmailAddressUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Main abstract class for service discovery
 */
abstract class AbstractServiceDiscoveryTask extends AsyncTask<String, Void, ServiceDiscoveryResult> {

    /**
     * Shared by every subclass and only ever incremented, so each background run gets a distinct
     * thread-name suffix, e.g. "DnsServiceDiscoveryTask #3".
     */
    private static final String TAG = AbstractServiceDiscoveryTask.class.getSimpleName();
    private final ServiceDiscoveryCompletionHandler completionHandler;
    private static final AtomicInteger THREAD_COUNT;
    static {
        THREAD_COUNT = new AtomicInteger(1);
    }

    AbstractServiceDiscoveryTask(ServiceDiscoveryCompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    protected ServiceDiscoveryResult doInBackground(String... query) {
        // Named first so every log line from this run carries the task name and number.
        nameCurrentThread();

        // A task cancelled before its work starts returns CANCELLED without running any query.
        if (isCancelled()) {
            Log.i(TAG, "Service discovery has been cancelled");
            return ServiceDiscoveryResult.createFailureServiceDiscoveryResult(ServiceDiscoveryResult.ServiceDiscoveryResultType.CANCELLED);
        }

        final String discoveryQueryValue;
        if (isDomainBasedQuery()) {
            discoveryQueryValue = EmailAddressUtils.getDomainFromEmailAddress(query[0]);
        } else {
            discoveryQueryValue = query[0];
        }

        return performServiceDiscovery(discoveryQueryValue);
    }

    @Override
    protected void onPostExecute(ServiceDiscoveryResult result) {
        // If the task is cancelled after it starts, AsyncTask calls onCancelled instead, so the
        // handler is not notified from here.
        if (result.isSuccess())  {
            Map<String, DiscoveredFileServer> discoveredServers = result.getResultMap();
            Log.d(TAG, "Discovered services " + discoveredServers.toString());
        }

        completionHandler.onServiceDiscoveryCompleted(result);
    }

    /**
     * Override to perform the required service discover, providing the other methods enough information to construct appropriate results
     * @param serviceDiscoveryQuery query for service discovery (can be email or domain)
     * @return result
     */
    protected abstract ServiceDiscoveryResult performServiceDiscovery(String serviceDiscoveryQuery);

    /**
     * @return true if the domain is to be taken from the query before the discovery is performed
     */
    protected abstract boolean isDomainBasedQuery();

    private void nameCurrentThread() {
        // getClass() gives the concrete subclass name, not the abstract one.
        final String threadName = getClass().getSimpleName() + " #" + THREAD_COUNT.getAndIncrement();
        Thread.currentThread().setName(threadName);
    }
}
