// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.calllog;

/** What happened to a logged call. */
public enum CallLogActionType {
    OUTGOING, INCOMING, MISSED, REDIRECTED
}
