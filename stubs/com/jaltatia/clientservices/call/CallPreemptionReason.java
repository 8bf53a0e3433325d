// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** Why a call was preempted (reported to call listeners only). */
public enum CallPreemptionReason {
}
