// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.media;

/** The media engine's audio control, handed to the telecom bridge (which only keeps it). */
public class AudioInterface {
    AudioInterface() {
    }
}
