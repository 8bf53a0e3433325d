/*
 * Supplies the full feature button list that the controller sends to modules.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;

import java.util.List;

public interface ButtonsManagerInterface {

    List<FeatureButton> getButtonList();
}
