package com.jaltatia.android.vantage.basic.buttonmodule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A button as the button module sends it back in a POSITIONS request, keyed by the slot the user
 * moved it to. Only its id is read: it is matched with {@link FeatureButton#getButtonId()}.
 */
public class EditButton {

    @SerializedName("id")
    @Expose
    private int id;

    /** Returns the id of the feature button that belongs in this slot. */
    public int getId() {
        return id;
    }
}
