// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration.contentsharing;

import android.content.Context;

/** Draws shared content into the layout it creates. */
public class ContentSharingOpenGLRenderer {
    public ContentSharingOpenGLRenderer() {
    }

    /** Creates the view this renderer draws into. */
    public ContentSharingPlaneViewGroup createContentSharingLayout(Context context) {
        return new ContentSharingPlaneViewGroup(context);
    }
}
