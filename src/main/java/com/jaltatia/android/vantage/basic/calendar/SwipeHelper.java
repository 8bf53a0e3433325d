/*
 * Keeps at most one list row swiped open while its views are recycled. onBeginSwipe records the
 * swiped view and its data object and snaps any other open view back. onOffsetChanged saves the
 * offset reported for that object. bind restores that offset when a view is rebound to the same
 * object and sets zero otherwise, and reset forgets the object.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.util.Log;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class SwipeHelper {

    private SwipeLayout swipedLayout;
    private final String TAG = SwipeHelper.class.getSimpleName();
    private int offset = 0;
    private Object swipedObject;

    public void reset(boolean hide){
        if (swipedLayout != null) {
            if (hide) {
                swipedLayout.animateReset();
            } else {
                Log.d(TAG, "no need interact with layout");
            }
        }
        swipedObject = null;
    }

    public void onBeginSwipe(SwipeLayout swipedLayout, Object object){
        if (this.swipedLayout != null && this.swipedLayout != swipedLayout) {
            this.swipedLayout.animateReset();
            this.swipedLayout = null;
        }
        swipedObject = object;
        this.swipedLayout = swipedLayout;
    }

    public void onOffsetChanged(int top, Object targetObject){
        // targetObject must be non-null, because equals is called on it.
        if(targetObject.equals(swipedObject)) {
            offset = top;
        }
    }

    public void bind(SwipeLayout itemView, Object targetObject){
        if(targetObject.equals(swipedObject)) {
            swipedLayout = itemView;
            swipedLayout.setOffset(offset);
        } else {
            itemView.setOffset(0);
        }
    }

}
