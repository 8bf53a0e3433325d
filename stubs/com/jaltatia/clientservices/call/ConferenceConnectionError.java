// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** Why a conference service became unavailable (reported to conference listeners only). */
public enum ConferenceConnectionError {
}
