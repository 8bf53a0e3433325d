package com.jaltatia.android.vantage.basic.model;

/**
 * UI states of a call
 */
public enum UICallState {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() and
     * compareTo results.
     */
    NOT_RELEVANT, IDLE, REMOTE_ALERTING, ESTABLISHED, HELD, TRANSFERRING, ENDED, FAILED, ALERTING
}
