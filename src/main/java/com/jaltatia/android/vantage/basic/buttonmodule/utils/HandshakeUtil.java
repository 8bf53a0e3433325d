/*
 * Keeps a set of button-module IP addresses whose connections are accepted automatically, stored
 * as one JSON string in SharedPreferences, and carries out the accept step for an incoming
 * connection. Reads decode the string with Gson, and writes replace the whole string, so adding
 * one address means read, add, then save.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.utils;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashSet;
import java.util.Set;

public class HandshakeUtil {

    private static final String TAG = HandshakeUtil.class.getSimpleName();

    public final static String PREFS_KEY_ALLOWED_BUTTON_MODULES = "always_connected_button_modules";
    public final static String PREFS_KEY_STORE_TRUSTED_BUTTON_MODULES = "button_module_save_ips";

    public static final boolean DEFAULT_VALUE_STORE_TRUSTED_BUTTON_MODULES = true;

    public static Set<String> getTrustedIPs(SharedPreferences prefs) {
        Set<String> trustedIPs;

        String userTrustedSocketsJson = prefs.getString(PREFS_KEY_ALLOWED_BUTTON_MODULES, null);
        Gson gson = new GsonBuilder().create();
        // A missing preference yields a null string, and Gson returns null for that, so the method
        // falls back to an empty mutable HashSet. The raw Set.class leaves the element types to
        // Gson's default mapping.
        trustedIPs = gson.fromJson(userTrustedSocketsJson, Set.class);
        Log.e(TAG, "Trusted IPs: " + userTrustedSocketsJson);
        if (trustedIPs == null) {
            trustedIPs = new HashSet<>();
        }
        return trustedIPs;
    }

    private static void saveTrustedIPs(SharedPreferences prefs, Set<String> trustedIPs) {
        Gson gson = new GsonBuilder().create();
        String userTrustedSocketsJson = gson.toJson(trustedIPs);

        Log.e(TAG, "Saving trusted IPs: " + userTrustedSocketsJson);
        // apply() writes in the background; the whole set replaces any earlier value under the
        // same key.
        prefs.edit().putString(PREFS_KEY_ALLOWED_BUTTON_MODULES, userTrustedSocketsJson).apply();
    }

    public static void clearAllTrustedIPs(SharedPreferences prefs) {
        // Stores an empty JSON array rather than removing the key, so later reads decode an empty
        // set.
        Set<String> trustedIPs = new HashSet<>();
        saveTrustedIPs(prefs, trustedIPs);
    }

    // Storing trusted button modules is always turned off.
    public static boolean isStoringTrustedIPs(SharedPreferences prefs) {
        return false;
    }

    /**
     * Runs the handler's accept, then logs and toasts the outcome through the application context;
     * autoAccept only adds "automatically" to the text.
     */
    public static void acceptConnection(ButtonServer.ConnectionHandler handler, boolean autoAccept) {

        boolean success = handler.accept();
        String message = success ? "Connection accepted" : "Connection failed";
        message = autoAccept ? message + " automatically" : message;
        Log.d(TAG, "acceptConnection: " + message);
        Toast.makeText(ElanApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void saveAllowedButtonModuleConnection(SharedPreferences preferences, String ip) {
        Set<String> trustedIPs = getTrustedIPs(preferences);
        // The set absorbs duplicates, so saving the same IP twice stores it once.
        trustedIPs.add(ip);
        saveTrustedIPs(preferences, trustedIPs);
        Log.d(TAG, "saveAllowedButtonModuleConnection: Connection from " + ip + " will always be accepted automatically");
    }

}
