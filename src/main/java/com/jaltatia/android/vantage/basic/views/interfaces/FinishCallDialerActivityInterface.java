package com.jaltatia.android.vantage.basic.views.interfaces;

/**
 * Used to remove the call dialer activity once it is no longer needed.
 */
public interface FinishCallDialerActivityInterface {
    void killCallDialerActivity();
}
