package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;

import java.util.List;

/**
 * Public interface to {@link CallFeaturesManager}.
 */
public interface CallFeaturesManagerInterface {

    /**
     * @return List of available {@link FeatureButton}.
     */
    List<FeatureButton> getAvailableCallFeatureButtons();
}
