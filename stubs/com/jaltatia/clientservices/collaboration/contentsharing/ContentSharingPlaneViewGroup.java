// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration.contentsharing;

import android.content.Context;

import com.jaltatia.clientservices.media.gui.PlaneViewGroup;

/** The view that shows shared content while it is started. */
public class ContentSharingPlaneViewGroup extends PlaneViewGroup {
    private boolean mStarted;

    public ContentSharingPlaneViewGroup(Context context) {
        super(context);
    }

    /** Starts showing the shared content. */
    public void onStart() {
        mStarted = true;
    }

    /** Stops showing the shared content. */
    public void onStop() {
        mStarted = false;
    }

    /** Releases the view's content; it is not used again. */
    public void destroy() {
        mStarted = false;
        removeAllViews();
    }
}
