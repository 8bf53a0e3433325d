/*
 * Gson model for a single-button reply. CMD is fixed to "BUTTON", and the constructor's button
 * goes under the "BUTTON" key.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ButtonResponsePayload {

    public ButtonResponsePayload(FeatureButton button) {
        this.button = button;
    }

    @SerializedName("CMD")
    @Expose
    private String cmd = "BUTTON";

    @SerializedName("BUTTON")
    @Expose
    private FeatureButton button;

}
