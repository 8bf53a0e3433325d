/*
 * Extends SwipeLayout so that it reports offset changes. Each call to the four-argument invalidate
 * reads getOffset, and when the value differs from the last one reported, it passes the new value
 * to the registered OnOffsetChangedListener.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.content.Context;
import android.util.AttributeSet;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class SwipeLayoutWithNotify extends SwipeLayout {

    private int prevOffset = 0;
    private OnOffsetChangedListener onOffsetChangedListener;

    public SwipeLayoutWithNotify(Context context) {
        super(context);
    }

    public SwipeLayoutWithNotify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayoutWithNotify(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        super.invalidate(l, t, r, b);
        final int offset = getOffset();
        if(prevOffset != offset && onOffsetChangedListener != null) {
            onOffsetChangedListener.onOffsetChanged(offset);
            // prevOffset moves on only when a listener is set, so a listener attached later still
            // receives the first differing offset on the next invalidate.
            prevOffset = offset;
        }
    }

    public void setOnOffsetChangedListener(OnOffsetChangedListener onOffsetChangedListener) {
        this.onOffsetChangedListener = onOffsetChangedListener;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(int offset);
    }
}
