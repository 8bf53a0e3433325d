// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** The kind of call a capability is asked for. */
public enum CallType {
}
