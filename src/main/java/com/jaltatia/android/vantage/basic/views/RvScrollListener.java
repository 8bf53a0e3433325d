/*
 * Shows or hides a toolbar as a RecyclerView scrolls, by comparing the first visible item position
 * with the one seen on the previous scroll event. It calls BaseActivity.handleToolbarVisibility
 * and passes itself. The animation that follows sets isAnimationInProgress through
 * setAnimationInProgress, and while that flag is set no new toggle starts.
 */
package com.jaltatia.android.vantage.basic.views;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;

public class RvScrollListener extends RecyclerView.OnScrollListener {
    private final BaseActivity baseActivity;
    /**
     * Position seen last; -1 means the layout manager had no visible item when it was sampled.
     */
    private int firstVisibleInListview;
    private LinearLayoutManager linearLayoutManager;
    boolean isAnimationInProgress = false;
    /**
     * Once true, the top-of-list branch in onScrolled is skipped for good, as nothing here resets
     * it.
     */
    boolean firstAnimation = false;

    public RvScrollListener(LinearLayoutManager lm, BaseActivity act) {
        linearLayoutManager = lm;
        baseActivity = act;
    }

    public void setAnimationInProgress(boolean value) {
        isAnimationInProgress = value;
    }

    public void setLinearLayoutManager(LinearLayoutManager lm) {
        if (linearLayoutManager == null) {
            linearLayoutManager = lm;
        }
        // Only the first manager is kept, but the baseline position is always resampled from the
        // one passed in, which must be non-null.
        firstVisibleInListview = lm.findFirstVisibleItemPosition();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy == 0) {
            return;
        }

        if (linearLayoutManager == null) {
            return;
        }

        int currentFirstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        Log.i("RecyclerView scrolled: ", "currentFirstVisible  = " + currentFirstVisible + " firstVisibleInListview = " + firstVisibleInListview);
        // Before the first animation, resting at the top or having no baseline records the current
        // position. It then shows the toolbar once and returns without comparing positions.
        if ((currentFirstVisible == 0 && firstVisibleInListview == 0) || firstVisibleInListview == -1) {
            if (!firstAnimation) {
                firstVisibleInListview = currentFirstVisible;
                if (!isAnimationInProgress) {
                    baseActivity.handleToolbarVisibility(true, this);
                    firstAnimation = true;
                }
                return;
            }
        }

        if (currentFirstVisible == firstVisibleInListview) {
            return;
        }

        if (!isAnimationInProgress) {
            // A larger first position means the list moved toward later items. From 3 to 5 the
            // toolbar hides, unless a call is active, held or initiating, in which case it shows.
            // From 5 to 3 it shows.
            if (currentFirstVisible > firstVisibleInListview && !SDKManager.getInstance().getCallAdaptor().hasActiveHeldOrInitiatingCall()) { //scrolled up
                Log.i("RecyclerView scrolled: ", "scroll up!");
                baseActivity.handleToolbarVisibility(false, this);
            } else { //scrolled down
                Log.i("RecyclerView scrolled: ", "scroll down!");
                baseActivity.handleToolbarVisibility(true, this);
            }
        }
        // The baseline advances even while an animation runs, so the next comparison starts from
        // the latest position.
        firstVisibleInListview = currentFirstVisible;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Log.i("RecyclerView scrolled: ", "state = " + newState);

    }

}
