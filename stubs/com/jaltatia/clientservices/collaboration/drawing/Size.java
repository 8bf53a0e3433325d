// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration.drawing;

/** The size of a shared frame. */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
