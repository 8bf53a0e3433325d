// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** The video direction a call allows (reported to call listeners only). */
public enum AllowedVideoDirection {
}
