// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.media.gui;

import android.content.Context;
import android.widget.FrameLayout;

/** The view group that video and shared content are drawn into. */
public class PlaneViewGroup extends FrameLayout {
    public PlaneViewGroup(Context context) {
        super(context);
    }
}
