package com.jaltatia.android.vantage.basic;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical {@link LinearLayoutManager} without predictive item animations. Lists whose sections
 * change size between notifications (the contact search) use it, so RecyclerView never runs a
 * pre-layout pass over item positions that no longer exist.
 */
public class NoPredictiveAnimations extends LinearLayoutManager {

    public NoPredictiveAnimations(Context context) {
        super(context);
    }

    /**
     * Always false: items appear and disappear without predictive animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
