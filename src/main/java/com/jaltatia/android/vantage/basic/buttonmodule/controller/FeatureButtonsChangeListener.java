/*
 * Callback contract for button changes: a whole new button list, one updated button, several
 * updated buttons, or a new list of ringback call strings.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;

import java.util.List;

/**
 * interface provide notifications about feature buttons change.
 */
public interface FeatureButtonsChangeListener {

    void onNewButtonList(List<FeatureButton> newList);

    void onButtonUpdated(FeatureButton feature);

    void onMultipleButtonsUpdated(List<FeatureButton> featureList);

    void onRingbackCallListChanged(List<String> ringbackCallList);

}
