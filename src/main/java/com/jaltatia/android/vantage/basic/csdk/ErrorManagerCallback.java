package com.jaltatia.android.vantage.basic.csdk;

/**
 * Base class with empty callbacks, so a subclass overrides only the events it needs.
 */
public class ErrorManagerCallback {

    /**
     * Callback in case an error has been removed.
     */
    public void onErrorRemoved(){

    }

    /**
     * Callback in case all errors have been removed.
     */
    public void onAllErrorsRemoved(){

    }
}
