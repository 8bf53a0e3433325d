// Stands in for the outside client SDK: one forwarding condition's settings (a plain data class, written to JSON by Gson).
package com.jaltatia.clientservices.call.feature;

/** Forwarding of internal and external calls under one condition. */
public class CallForwardingStatus {
    private boolean enabledForInternalCalls;
    private String destinationForInternalCalls = "";
    private boolean enabledForExternalCalls;
    private String destinationForExternalCalls = "";

    public CallForwardingStatus() {
    }

    public CallForwardingStatus(boolean enabledForInternalCalls, String destinationForInternalCalls,
                                boolean enabledForExternalCalls, String destinationForExternalCalls) {
        this.enabledForInternalCalls = enabledForInternalCalls;
        this.destinationForInternalCalls = destinationForInternalCalls == null ? "" : destinationForInternalCalls;
        this.enabledForExternalCalls = enabledForExternalCalls;
        this.destinationForExternalCalls = destinationForExternalCalls == null ? "" : destinationForExternalCalls;
    }

    public boolean isEnabledForInternalCalls() {
        return enabledForInternalCalls;
    }

    public String getDestinationForInternalCalls() {
        return destinationForInternalCalls;
    }

    public boolean isEnabledForExternalCalls() {
        return enabledForExternalCalls;
    }

    public String getDestinationForExternalCalls() {
        return destinationForExternalCalls;
    }
}
