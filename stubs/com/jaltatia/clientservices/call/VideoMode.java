// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** The video mode a call request asks for (reported to call service listeners only). */
public enum VideoMode {
}
