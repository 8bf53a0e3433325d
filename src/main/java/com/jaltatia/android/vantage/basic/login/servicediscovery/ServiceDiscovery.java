package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.utilities.EmailAddressUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Executor;

/**
 * Runs service discovery for the domain of an email address, one request at a time, and remembers
 * the last email address used.
 */
public class ServiceDiscovery {

    private static final String TAG = ServiceDiscovery.class.getSimpleName();

    // User preferences
    public static final boolean DEFAULT_AEMO_ACCOUNT_DISCOVERY_ENABLED = true;
    /**
     * Preference key for the user setting on account discovery; its default is
     * DEFAULT_AEMO_ACCOUNT_DISCOVERY_ENABLED.
     */
    public static final String KEY_AEMO_ACCOUNT_DISCOVERY_ENABLED = "equinox_meeting_account_discovery_enabled";

    @VisibleForTesting
    static final String PREF_KEY_LAST_EMAIL = "prefs_service_discovery_email";

    protected Context context;

    /** Asynchronous task factory for tasks that perform service discovery */
    private ServiceDiscoveryTaskFactory serviceDiscoveryTaskFactory = new ServiceDiscoveryTaskFactoryImpl();

    @Nullable
    private ServiceDiscoveryRequest currentRequest;

    /**
     * Preferences in which the last email address used for service discovery is stored.
     */
    protected SharedPreferences preferences;

    public static final String KEY_TEMPORARY_PREFERENCES_SET_UP = "KEY_TEMPORARY_PREFERENCES_SET_UP";

    ConnectivityManager connectivityManager;

    DNSServiceDiscovery dnsServiceDiscovery;

    JaltatiaCloudServiceDiscovery jaltatiaCloudServiceDiscovery;

    /** {@link Executor} for performing service discovery tasks */
    @NonNull
    protected Executor executor;

    /**
     * Builds the DNS and cloud discovery helpers once, so every request reuses them. Tasks run on
     * the shared AsyncTask thread pool unless a subclass or test replaces executor.
     */
    public ServiceDiscovery(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.dnsServiceDiscovery = new DNSServiceDiscovery(context);
        this.jaltatiaCloudServiceDiscovery = new JaltatiaCloudServiceDiscovery();
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
    }


    /**
     * @return returns last used auto config email address.
     */
    @NonNull
    public String getLastServiceDiscoveryEmailAddress() {
        // Returns an empty string, never null, when no discovery has been started yet.
        return getSharedPreferences().getString(PREF_KEY_LAST_EMAIL, "");
    }

    /**
     * apply() writes to disk asynchronously, so a crash right after this call may lose the value.
     */
    private void setLastAutoConfigEmailAddress(@NonNull String emailAddress) {
        getSharedPreferences().edit()
                .putString(PREF_KEY_LAST_EMAIL, emailAddress)
                .apply();
    }

    /**
     * Start auto config process using the provided email as key to access configuration details.
     * The completion handler will be notified of result asynchronously.
     * Auto config just gives the result as a map of discovered servers, it does
     * *not* change the app preferences.
     * @param emailAddress the email address to try to perform automatic configuration with.
     * @param completionHandler completion handler that will be notified when service discovery is completed
     * @throws IllegalStateException if there is already another service discovery request in progress
     * @throws IllegalArgumentException if no domain can be found in the given email address
     */
    public void startServiceDiscovery(@NonNull String emailAddress, @NonNull ServiceDiscoveryCompletionHandler completionHandler) {
        // Only one request may run at a time. A finished or cancelled request clears
        // currentRequest, and only then may a new one start.
        if (currentRequest != null)
            throw new IllegalStateException("Can't start new service discovery because a request is already in progress: " + currentRequest);

        // The domain is only checked for presence here; a domain that is not a valid DNS label is
        // reported later through the result, not thrown.
        String domain = EmailAddressUtils.getDomainFromEmailAddress(emailAddress);
        if (TextUtils.isEmpty(domain))
            throw new IllegalArgumentException("No domain found for email address \"" + emailAddress + "\" to use for service discovery.");

        // The address is stored before discovery runs, so it is kept even if discovery fails or is
        // cancelled.
        setLastAutoConfigEmailAddress(emailAddress);
        currentRequest = new ServiceDiscoveryRequest(emailAddress, completionHandler);
        currentRequest.startServiceDiscovery();
    }

    /**
     * Cancels the ongoing service discovery request, if any.
     */
    public void cancelServiceDiscovery() {
        // Cancelling does not notify the completion handler; the caller that cancels has to handle
        // that itself.
        if (currentRequest != null) {
            Log.d(TAG, "Cancelling " + currentRequest);
            currentRequest.cancel();
            currentRequest = null;
        }
    }

    /**
     * @return the shared preferences given with constructor
     */
    private SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * DNS is always enabled, and the cloud source depends on a global setting. The sources by
     * user have no task, so they are never enabled. Any other source throws, so adding a source
     * to the enum means adding a case here.
     */
    private boolean isServiceDiscoverySourceTypeEnabled(@NonNull ServiceDiscoverySource serviceDiscoverySourceType) {
        switch (serviceDiscoverySourceType) {
            case DNS:
                return true;
            case ZANG_BY_DOMAIN:
                return Utils.isJaltatiaCloudAccountEnabled();
            case AEMO_BY_USER:
            case ZANG_BY_USER:
                return false;
            default:
                throw new AssertionError("Unexpected ServiceDiscoverySource " + serviceDiscoverySourceType);
        }
    }


    /**
     * Factory for creating new asynchronous tasks for performing auto config with
     */
    interface ServiceDiscoveryTaskFactory {
        /**
         * Create a new instance of suitable subclass of {@link AbstractServiceDiscoveryTask} that performs
         * service discovery for the specified source
         * @param serviceDiscoverySourceType the source type to get content from
         * @param callback that the task can use to get returned auto config result
         * @return new instance of {@link AbstractServiceDiscoveryTask}
         */
        AbstractServiceDiscoveryTask createServiceDiscoveryTaskForSource(@NonNull ServiceDiscoverySource serviceDiscoverySourceType, @NonNull ServiceDiscoveryCompletionHandler callback);
    }

    /**
     * Concrete implementation for {@link ServiceDiscoveryTaskFactory} for creating
     * new instances of tasks that actually perform AutoConfig requests.
     */
    private final class ServiceDiscoveryTaskFactoryImpl implements ServiceDiscoveryTaskFactory {

        @Override
        public AbstractServiceDiscoveryTask createServiceDiscoveryTaskForSource(@NonNull ServiceDiscoverySource serviceDiscoverySourceType, @NonNull ServiceDiscoveryCompletionHandler callback) {
            // Every source that isSuccessServiceDiscoverySourceTypeEnabled can return must have a
            // case here, or creating its task throws AssertionError.
            switch (serviceDiscoverySourceType) {
                case DNS:
                    return new DnsServiceDiscoveryTask(callback, connectivityManager, dnsServiceDiscovery);
                case ZANG_BY_DOMAIN:
                    return new JaltatiaCloudDomainServiceDiscoveryTask(callback, jaltatiaCloudServiceDiscovery);
                default:
                    // given source value should be always handled explicitly
                    throw new AssertionError("Unexpected ServiceDiscoverySource " + serviceDiscoverySourceType);
            }
        }
    }

    /**
     * Internal class that represents one request to perform  ContentSource fetching with.
     */
    @VisibleForTesting
    final class ServiceDiscoveryRequest {

        private final String emailAddress;
        private final ServiceDiscoveryCompletionHandler completionHandler;

        /**
         * One-shot iterator over the sources in enum order. Each request consumes it once and
         * never rewinds it.
         */
        private final Iterator<ServiceDiscoverySource> serviceDiscoverySourceTypes;

        /** Callback for {@link #asyncTask} */
        private final ServiceDiscoveryCompletionHandler taskCompletionHandler = new ServiceDiscoveryCompletionHandler() {
            @Override
            public void onServiceDiscoveryCompleted(@NonNull ServiceDiscoveryResult serviceDiscoveryResult) {
                handleServiceDiscoveryResult(serviceDiscoveryResult);
            }
        };

        /** Async task for polling for new service discovery data */
        private AbstractServiceDiscoveryTask asyncTask;

        private ServiceDiscoveryRequest(@NonNull String emailAddress, @NonNull ServiceDiscoveryCompletionHandler completionHandler) {
            this.emailAddress = emailAddress;
            this.serviceDiscoverySourceTypes = Arrays.asList(ServiceDiscoverySource.values()).iterator();
            this.completionHandler = completionHandler;
        }

        @NonNull
        @Override
        public String toString() {
            return "ServiceDiscoveryRequest for " + emailAddress;
        }

        /**
         * NO_DATA_RESULT is what the caller gets when no source is enabled at all.
         */
        public void startServiceDiscovery() {
            tryNextSource(ServiceDiscoveryResult.NO_DATA_RESULT);
        }

        /**
         * Cancels any under-way async task.
         */
        public void cancel() {
            // cancel(true) allows the running task's thread to be interrupted. Dropping the
            // reference makes a second cancel() do nothing.
            if (asyncTask != null) {
                asyncTask.cancel(true);
                asyncTask = null;
            }
        }

        /**
         * Search for new auto config data from the next content source that supports auto config
         * @param result the result returned by previous content source, or
         *               {@link ServiceDiscoveryResult#NO_DATA_RESULT} if this is first content source being called
         */
        private void tryNextSource(@NonNull ServiceDiscoveryResult result) {
            // With no enabled source left, the request completes with the result passed in, not
            // with a new one.
            final ServiceDiscoverySource nextServiceDiscoverySourceType = getNextServiceDiscoverySourceType();
            if (nextServiceDiscoverySourceType == null)
                completeRequest(result);
            else {
                // The task receives the email address as its only execution parameter.
                asyncTask = serviceDiscoveryTaskFactory.createServiceDiscoveryTaskForSource(nextServiceDiscoverySourceType, taskCompletionHandler);
                asyncTask.executeOnExecutor(executor, emailAddress);
            }
        }

        /**
         * Iterates over content source list to find the next enabled content source.
         * @return enabled {@link ServiceDiscoverySource},
         * or null if there are no more content sources to check
         */
        @Nullable
        private ServiceDiscoverySource getNextServiceDiscoverySourceType() {
            // Disabled sources are skipped. DNS is declared first and is always enabled, so the
            // first call returns DNS without checking any other source.
            while (serviceDiscoverySourceTypes.hasNext()) {
                ServiceDiscoverySource serviceDiscoverySourceType = serviceDiscoverySourceTypes.next();
                if (isServiceDiscoverySourceTypeEnabled(serviceDiscoverySourceType))
                    return serviceDiscoverySourceType;
            }
            return null;
        }

        /**
         * @param serviceDiscoveryResult the result obtained with this auto config request, from the last content source that was checked
         */
        private void handleServiceDiscoveryResult(@NonNull ServiceDiscoveryResult serviceDiscoveryResult) {
            // A source that found nothing hands on to the next enabled one; any other result,
            // success or failure, ends the request.
            if (serviceDiscoveryResult.getResultType() == ServiceDiscoveryResult.ServiceDiscoveryResultType.NO_DATA) {
                tryNextSource(serviceDiscoveryResult);
            } else {
                completeRequest(serviceDiscoveryResult);
            }
        }

        /**
         * Function that is called when the auto config request is complete: the current request is
         * cleared and {@link #completionHandler} is notified.
         * @param serviceDiscoveryResult AutoConfig result to include with callback
         */
        private void completeRequest(@NonNull ServiceDiscoveryResult serviceDiscoveryResult) {
            // currentRequest is cleared before the handler runs, so the handler may start a new
            // discovery without hitting IllegalStateException.
            currentRequest = null;
            completionHandler.onServiceDiscoveryCompleted(serviceDiscoveryResult);
        }
    }

    /**
     * The list and order of content sources used for requesting auto config.
     */
    enum ServiceDiscoverySource {
        /**
         * Declaration order is the order in which sources are tried.
         */
        DNS,
        ZANG_BY_DOMAIN,
        AEMO_BY_USER,
        ZANG_BY_USER
    }
}
