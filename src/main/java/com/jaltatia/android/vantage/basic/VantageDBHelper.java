package com.jaltatia.android.vantage.basic;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

/**
 * Reads the platform's configuration parameters for the app and watches them for changes. It is
 * a thin front over {@link JaltatiaConfigurations}, which owns the provider's address and the
 * decryption of protected values.
 */
public final class VantageDBHelper {

    private VantageDBHelper() {
    }

    /**
     * Returns the current value of a platform configuration parameter, for example "Sipusername",
     * or null when the parameter is not in the configuration database or cannot be read.
     */
    public static String getParameter(ContentResolver contentResolver, String name) {
        return JaltatiaConfigurations.getParameter(contentResolver, name);
    }

    /**
     * Observes one configuration parameter and runs the given task each time it changes. Register
     * it with {@link ContentResolver#registerContentObserver} on {@link #getUri()}.
     */
    public static class VantageDBObserver extends ContentObserver {

        private final Runnable mOnChange;
        private final Uri mUri;

        /**
         * @param handler the handler on whose thread the task runs
         * @param onChange the task to run when the parameter changes
         * @param paramName the name of the parameter to observe
         */
        public VantageDBObserver(Handler handler, Runnable onChange, String paramName) {
            super(handler);
            mOnChange = onChange;
            mUri = JaltatiaConfigurations.getUriFor(paramName);
        }

        /** Returns the content URI of the observed parameter. */
        public Uri getUri() {
            return mUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            if (mOnChange != null) {
                mOnChange.run();
            }
        }
    }
}
