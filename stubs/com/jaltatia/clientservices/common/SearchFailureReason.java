// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.common;

/** Why a search failed. */
public enum SearchFailureReason {
    SERVICE_UNAVAILABLE, INVALID_SEARCH_TERM
}
