// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration.drawing;

/** A position on the shared content. */
public class Point {
    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
