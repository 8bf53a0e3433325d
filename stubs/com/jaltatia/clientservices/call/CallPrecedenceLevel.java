// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** A call's precedence level (reported to call listeners only). */
public enum CallPrecedenceLevel {
}
