/*
 * Gson model for a "LIST" reply. CMD is fixed by its initializer, and BUTTONS holds the list given
 * to the constructor.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ButtonListResponsePayload {

    @SerializedName("CMD")
    @Expose
    private String cmd = "LIST";

    @SerializedName("BUTTONS")
    @Expose
    private List<FeatureButton> buttons = null;

    public ButtonListResponsePayload(List<FeatureButton> buttons) {
        this.buttons = buttons;
    }



}
