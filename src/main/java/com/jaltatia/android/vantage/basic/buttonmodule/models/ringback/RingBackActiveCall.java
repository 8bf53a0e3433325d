/*
 * Gson data object whose constructor fixes the command text, so built with true it serializes as
 * {"CMD":"RINGBACK_ACTIVE_CALL","RINGBACK_ACTIVE_CALL":true}.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models.ringback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RingBackActiveCall {

    @Expose
    @SerializedName("CMD")
    private String cmd;

    @Expose
    @SerializedName("RINGBACK_ACTIVE_CALL")
    private boolean isActiveCall;

    public RingBackActiveCall(boolean isActive){
        this.cmd = "RINGBACK_ACTIVE_CALL";
        this.isActiveCall = isActive;
    }

}
