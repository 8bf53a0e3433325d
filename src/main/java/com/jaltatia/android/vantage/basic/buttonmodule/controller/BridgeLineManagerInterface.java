/*
 * Defines the bridge-line controller: registering listeners for button changes, classifying calls
 * as bridge-line calls, finding a call by line owner and line number, listing bridge-line buttons,
 * and reporting feature service availability.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;
import com.jaltatia.clientservices.call.Call;

import java.util.List;

public interface BridgeLineManagerInterface {
    void addListener(FeatureButtonsChangeListener buttonsChangeListener);
    void removeListener(FeatureButtonsChangeListener buttonsChangeListener);

    boolean isBridgeLineCall(Call call);

    Call getCallFromLine(String lineOwner, int lineID);

    List<FeatureButton> getBridgeLineButtons();

    boolean isCallFeatureServiceAvailable();
}
