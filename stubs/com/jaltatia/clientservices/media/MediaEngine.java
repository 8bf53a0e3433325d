// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.media;

/** The client's media engine. */
public class MediaEngine {
    private final AudioInterface mAudioInterface = new AudioInterface();

    public AudioInterface getAudioInterface() {
        return mAudioInterface;
    }
}
