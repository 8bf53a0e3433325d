package com.jaltatia.android.vantage.basic.login;

/**
 * Callback with no-op defaults for login state and emergency number availability changes.
 */

public class JaltatiaLoginCallback {

    /**
     * Subclasses override only the events they need; the rest do nothing.
     */
    public void onJaltatiaLoginStateChanged(int loginState) {
        // no-op
    }

    public void onEmergencyNumbersAvailabilityChanged(boolean isEmergencyNumbersAvailable) {
        // no-op
    }

    public void onResetLoginScreenRequested() {
        // no-op
    }
}
