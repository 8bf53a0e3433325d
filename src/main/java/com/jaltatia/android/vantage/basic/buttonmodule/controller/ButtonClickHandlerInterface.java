/*
 * Defines feature-button click handling, plus setters for the Android context, a limit on active
 * calls and a per-owner-address auto-callback switch.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.content.Context;

import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;

public interface ButtonClickHandlerInterface {
    void handleButtonClick(FeatureButton button);
    void setContext(Context context);
    void setMaximalActiveCallsLimit(int limit);
    void setAutoCallbackEnabled(String lineAppearanceOwnerAddress, boolean enabled);
}
