/*
 * Merges call-feature buttons and bridge-line buttons into one list and relays their change events
 * to a single listener, which ButtonModuleController supplies. The constructor registers with the
 * shared BridgeLineManager and hands itself to a new CallFeaturesManager, so both sources report
 * through this object.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;

import java.util.ArrayList;
import java.util.List;

public class ButtonsManager implements ButtonsManagerInterface, FeatureButtonsChangeListener {
    private static final String TAG = ButtonsManager.class.getSimpleName();

    private final CallFeaturesManagerInterface callFeaturesManager;
    private final BridgeLineManagerInterface bridgeLineManager;
    private final FeatureButtonsChangeListener listener;

    ButtonsManager(final FeatureButtonsChangeListener listener) {
        this.listener = listener;
        this.bridgeLineManager = BridgeLineManager.getInstance();
        this.bridgeLineManager.addListener(this);
        this.callFeaturesManager = new CallFeaturesManager(this);
    }

    @Override
    public List<FeatureButton> getButtonList() {
        Log.d(TAG, "getButtonList: Getting full Feature Buttons Lists");
        List<FeatureButton> fullFeatureButtonList = new ArrayList<>();
        fullFeatureButtonList.addAll(callFeaturesManager.getAvailableCallFeatureButtons());
        fullFeatureButtonList.addAll(bridgeLineManager.getBridgeLineButtons());
        Log.d(TAG, "getButtonList: Full Feature Buttons List collected (size = " + fullFeatureButtonList.size()+ ")");
        return fullFeatureButtonList;
    }

    @Override
    public void onNewButtonList(List<FeatureButton> buttonList) {
        // The passed list is ignored and the full combined list is rebuilt, so a change from
        // either source resends every button.
        this.listener.onNewButtonList(getButtonList());
    }

    @Override
    public void onMultipleButtonsUpdated(List<FeatureButton> updatedButtons) {
        this.listener.onMultipleButtonsUpdated(updatedButtons);
    }

    @Override
    public void onButtonUpdated(FeatureButton updatedButton) {
        this.listener.onButtonUpdated(updatedButton);
    }

    @Override
    public void onRingbackCallListChanged(List<String> ringbackCallList) {
        this.listener.onRingbackCallListChanged(ringbackCallList);
    }

}
