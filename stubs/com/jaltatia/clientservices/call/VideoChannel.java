// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** A video channel of a call (made by the call, reported to call listeners only). */
public final class VideoChannel {
    VideoChannel() {
    }
}
