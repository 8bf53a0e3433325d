/*
 * Five states: connecting is possible, not possible, requested, pending or unknown.
 */
package com.jaltatia.android.vantage.basic.calendar.parsing;

public enum UnifiedPortalConnectionState {
    CAN_CONNECT,
    CANNOT_CONNECT,
    CONNECTION_STATE_REQUESTED,
    CONNECTION_STATE_PENDING,
    CONNECTION_STATE_UNKNOWN
}
