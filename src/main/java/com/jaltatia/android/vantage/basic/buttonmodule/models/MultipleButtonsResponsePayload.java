/*
 * Gson model for a "MULTIPLE" reply. It has the same shape as the LIST payload; only the CMD value
 * differs.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleButtonsResponsePayload {

    public MultipleButtonsResponsePayload(List<FeatureButton> buttons) {
        this.buttons = buttons;
    }

    @SerializedName("CMD")
    @Expose
    private String cmd = "MULTIPLE";

    /**
     * A null list is omitted from Gson output unless nulls are serialized.
     */
    @SerializedName("BUTTONS")
    @Expose
    private List<FeatureButton> buttons = null;

}
