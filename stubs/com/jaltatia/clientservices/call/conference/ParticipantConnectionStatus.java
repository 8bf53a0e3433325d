// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

/** Names a participant's connection status (reported to listeners only). */
public enum ParticipantConnectionStatus {
}
