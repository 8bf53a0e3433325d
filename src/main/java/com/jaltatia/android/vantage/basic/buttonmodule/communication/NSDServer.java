/*
 * Advertises the button server on the local network through Android's NsdManager and tells
 * registered listeners when it becomes discoverable or stops. startBroadcastingService sets the
 * broadcasting flag and hands registration to a background AsyncTask. stopBroadcastingService
 * unregisters and clears the flag. Both touch the flag and the registration listener under the
 * object's lock, so a stop that runs before the background task makes it skip registering. Calling
 * start while already broadcasting stops instead of restarting.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Class that allow the button modules to broadcast as a server on the network
 */
public class NSDServer {
    private static final String TAG = NSDServer.class.getSimpleName();
    private static final String SERVICE_TYPE = "_buttonmodule._tcp.";
    private boolean mIsBroadcasting = false;
    private String mFullServiceName = "";

    private NsdManager.RegistrationListener mRegistrationListener;
    private NsdManager mNsdManager;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this NSDServer, and registration notices run there.
     */
    private final Handler handler = new Handler();
    /**
     * Copy-on-write set: adding the same listener twice keeps one copy, and listeners may add or
     * remove themselves during notification without disturbing the loop.
     */
    private final Set<NSDServiceListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(NSDServiceListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(NSDServiceListener listener) {
        this.listeners.remove(listener);
    }


    /**
     * get the broadcasting state
     */
    public boolean isBroadcastingService() {
        return mIsBroadcasting;
    }

    /**
     * Returns the registered servicename
     */
    public String getRegisteredServiceName() {
        // Gives the bare name passed to start, not the advertised name with its IP suffix, and an
        // empty string when not broadcasting.
        return mIsBroadcasting && mFullServiceName != null ? mFullServiceName : "";
    }


    /**
     * Start broadcasting this button module as a server
     */
    public void startBroadcastingService(Context context, String serviceName) {
        if (mIsBroadcasting) {
            stopBroadcastingService();
            return;
        }

        mNsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        mIsBroadcasting = true;

        if (mNsdManager != null) {
            AsyncTask.execute(() -> registerService(serviceName, ButtonServer.getInstance().getPort()));
        }
    }


    /**
     * Stopping broadcasting this button module and inform listeners about it
     */
    public void stopBroadcastingService() {

        // Captured before the flag is cleared, because getRegisteredServiceName returns an empty
        // string once broadcasting is off.
        String stoppedServiceName = getRegisteredServiceName();

        synchronized (this) {
            if (mNsdManager != null && mIsBroadcasting && mRegistrationListener != null) {
                mNsdManager.unregisterService(mRegistrationListener);
            }

            mRegistrationListener = null;
            mIsBroadcasting = false;
        }

        notifyNsdChanged(stoppedServiceName, false);
        // Cleared only after listeners were told which name stopped.
        mFullServiceName = "";
    }

    private void registerService(String serviceName, int port) {

        // Refreshes the stored local address first, because getServiceName reads it to build the
        // advertised name.
        CommUtil.findMyIp();

        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        mFullServiceName = serviceName;
        serviceInfo.setServiceName(getServiceName(serviceName));
        serviceInfo.setServiceType(SERVICE_TYPE);
        serviceInfo.setPort(port);

        synchronized (this) {
            // Skips registration when a stop ran after start queued this task.
            if (!mIsBroadcasting) return;
            mRegistrationListener = makeNewRegistrationListener();
            mNsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, mRegistrationListener);
        }

        // Notify listeners through the handler instead of from this background thread
        handler.post(() -> notifyNsdChanged(getRegisteredServiceName(), true));
    }

    private String getServiceName(String serviceName) {

        String ip = ButtonModule.getInstance().getLocalAddress().getHostAddress();
        if (ip == null || ip.isEmpty()) return serviceName;

        ip = String.format("%s@%s", serviceName, ip);

        return ip;
    }

    /**
     * A fresh listener for each registration. Its callbacks only log, so listeners learn of
     * discoverability when registration is requested, not when onServiceRegistered arrives.
     */
    private NsdManager.RegistrationListener makeNewRegistrationListener() {
        return new NsdManager.RegistrationListener() {
            @Override
            public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                String mServiceName = serviceInfo.getServiceName();
                Log.d(TAG, "Registered name : " + mServiceName);
            }


            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.d(TAG, "onRegistrationFailed: " + errorCode);
            }


            @Override
            public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "onServiceUnregistered: " + serviceInfo.getServiceName());
            }


            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.d(TAG, "onUnregistrationFailed: " + errorCode);
            }
        };
    }


    private void notifyNsdChanged(String serviceName, boolean isDiscoverable) {
        Log.d(TAG, "notifyNsdChanged: " + serviceName + (isDiscoverable ? " Discaverable" : " Not Discaverable"));

        // Runs on the caller's thread: the handler's thread after registration, or whichever
        // thread calls stopBroadcastingService.
        for (NSDServiceListener listener : listeners) {
            listener.onNetworkDiscoveryChanged(serviceName, isDiscoverable);
        }
    }

    /**
     * Listener interface that inform listeners of network discovery changes
     * IsDiscoverable is the flag that indicates that Network Discovery (Visibility and recognizable, can be contacted)
     */
    public interface NSDServiceListener {
        void onNetworkDiscoveryChanged(String serviceName, boolean isDiscoverable);
    }

}
