package ru.rambler.libs.swipe_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/*
 * Stand-in for the swipe layout library (ru.rambler.libs.swipe_layout), which is not served here:
 * a row whose content slides sideways. Written from the app's callers.
 */

/**
 * A FrameLayout whose children are shifted horizontally by an offset. Dragging moves them, and
 * every change of the offset invalidates the layout's bounds.
 */
public class SwipeLayout extends FrameLayout {

    private static final long RESET_DURATION_MS = 200;

    private int mOffset;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private ValueAnimator mResetAnimator;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Returns how far, in pixels, the content is shifted (negative: to the left). */
    public int getOffset() {
        return mOffset;
    }

    /** Shifts the content to the given offset at once. */
    public void setOffset(int offset) {
        if (mResetAnimator != null) {
            mResetAnimator.cancel();
            mResetAnimator = null;
        }
        applyOffset(offset);
    }

    /** Slides the content back to offset 0. */
    public void animateReset() {
        if (mResetAnimator != null) {
            mResetAnimator.cancel();
        }
        mResetAnimator = ValueAnimator.ofInt(mOffset, 0);
        mResetAnimator.setDuration(RESET_DURATION_MS);
        mResetAnimator.addUpdateListener(animation -> applyOffset((int) animation.getAnimatedValue()));
        mResetAnimator.start();
    }

    private void applyOffset(int offset) {
        int delta = offset - mOffset;
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(delta);
        }
        invalidate(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(mOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            mDownOffset = mOffset;
            return false;
        }
        // A move that is mostly sideways and past the touch slop becomes a swipe.
        float dx = Math.abs(event.getX() - mDownX);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && dx > Math.abs(event.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownOffset = mOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset(mDownOffset + (int) (event.getX() - mDownX));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
