/*
 * Gson model for a "LOCKED" reply carrying one lock flag set by the constructor.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceLockedResponsePayload {

    @SerializedName("CMD")
    @Expose
    private String cmd = "LOCKED";

    /**
     * This key keeps the field's camel-case name, unlike the upper-case keys elsewhere.
     */
    @SerializedName("isLocked")
    @Expose
    private boolean isLocked;

    public DeviceLockedResponsePayload(boolean isLocked) {
        this.isLocked = isLocked;
    }

}
