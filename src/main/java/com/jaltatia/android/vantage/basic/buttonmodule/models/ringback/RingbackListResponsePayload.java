/*
 * Gson payload that pairs the fixed command RINGBACK_CALL_LIST with a list of strings from the
 * caller; the list is stored as given, so passing null leaves that field null, and Gson omits null
 * fields by default.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models.ringback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RingbackListResponsePayload {

    @Expose
    @SerializedName("CMD")
    private String cmd;

    @Expose
    @SerializedName("RINGBACK_CALL_LIST")
    private List<String> ringbackList;

    public RingbackListResponsePayload(List<String> list){
        this.ringbackList = list;
        this.cmd = "RINGBACK_CALL_LIST";
    }

}
