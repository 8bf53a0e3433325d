// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** Why a call operation failed. */
public enum CallError {
    PENDING_APPROVAL, REJECTED, INVALID_STATE
}
