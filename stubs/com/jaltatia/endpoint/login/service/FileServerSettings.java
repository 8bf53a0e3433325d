package com.jaltatia.endpoint.login.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/*
 * Stand-in for the platform's part after the login service is given a file server URL: on a
 * device the platform fetches the settings that file server serves, writes them into the
 * configuration provider, installs the trusted certificates and broadcasts TRUSTED_CERTS_INSTALLED.
 * The file servers' settings come from stubs/data/file_servers.txt.
 */

/** Applies the settings that a file server serves, then tells that the setup is done. */
final class FileServerSettings {
    private static final String TAG = FileServerSettings.class.getSimpleName();

    static final String ACTION_TRUSTED_CERTS_INSTALLED = "com.jaltatia.endpoint.action.TRUSTED_CERTS_INSTALLED";
    private static final String FILE_SERVERS_FILE = "stubs/data/file_servers.txt";

    private FileServerSettings() {
    }

    /**
     * On the main looper, as the platform does after its download: writes the settings of the file
     * server at this URL into the configuration provider and broadcasts TRUSTED_CERTS_INSTALLED.
     * A URL that the data file does not name is a file server that cannot be reached: nothing is
     * written and nothing is sent.
     */
    static void applyFrom(final Context context, final String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String[] settings = find(url);
            if (settings == null) {
                Log.w(TAG, "No file server answers at " + url);
                return;
            }
            for (int i = 1; i < settings.length; i++) {
                int eq = settings[i].indexOf('=');
                if (eq > 0) {
                    JaltatiaConfigurations.setParameter(context.getContentResolver(),
                            settings[i].substring(0, eq), settings[i].substring(eq + 1));
                }
            }
            Log.d(TAG, "Settings of " + url + " applied");
            context.sendBroadcast(new Intent(ACTION_TRUSTED_CERTS_INSTALLED));
        });
    }

    /** Returns the data file's line for this URL, split on blanks (the URL first), or null. */
    private static String[] find(String url) {
        File file = new File(FILE_SERVERS_FILE);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (!line.trim().startsWith("#") && fields[0].equals(url)) {
                    return fields;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + file.getAbsolutePath(), e);
        }
        return null;
    }
}
