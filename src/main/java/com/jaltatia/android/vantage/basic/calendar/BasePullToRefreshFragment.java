package com.jaltatia.android.vantage.basic.calendar;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltatia.android.vantage.basic.R;

/**
 * This is the base class for the fragments that provide pull to refresh functionality.
 */
public abstract class BasePullToRefreshFragment extends CalendarBaseFragment {

    /**
     * Re-enables pull to refresh on every resume. The layout is null until bindView has found it.
     */
    private static final String TAG = BasePullToRefreshFragment.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar loadingPb;

    @Override
    public void onResume() {
        super.onResume();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * This method is called after the view is created and initializes swipeRefreshLayout to provide pull to refresh
     * functionality.
     *
     * @param view the root view
     */
    @CallSuper
    @Override
    protected void bindView(View view) {
        // Layouts without this id get no pull to refresh, and every use below checks for null.
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        if (swipeRefreshLayout != null) {
            Log.d(TAG, "initializing swipeRefreshLayout");
            // sets background color for the refresh progress bar
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.slate);

            // sets colors from the resources. This color is used for the refresh progress bar
            swipeRefreshLayout.setColorSchemeResources(R.color.white);
            // A pull of a quarter of the screen height starts a refresh, e.g. 1280 px gives 320
            // px. If no WindowManager is found, the height is 0.
            swipeRefreshLayout.setDistanceToTriggerSync(getWindowHeight() / 4);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Log.d(TAG, "swipeRefreshLayout onRefresh()");
                    // Hides the swipe spinner at once, because the loadingPb bar shown by
                    // refresh() tracks progress instead.
                    swipeRefreshLayout.setRefreshing(false);
                    refresh(true, false);
                }
            });
        }
        // Optional as well, so the progress methods work on layouts without a loading bar.
        loadingPb = view.findViewById(R.id.loadingPb);
    }

    /**
     * Triggers loading of the data.
     *
     * @param showProgressBar shows the loading progress bar
     * @param reload passed on to {@link #loadData(boolean, boolean)} as its first argument
     */
    protected void refresh(boolean showProgressBar, boolean reload) {
        Log.d(TAG, "BasePullToRefreshFragment - refresh(). showProgressBar = " + showProgressBar);
        // A refresh without the progress bar still loads the data.
        if (loadingPb != null && showProgressBar) {
            loadingPb.setVisibility(View.VISIBLE);
        }
        loadData(reload, false);
    }

    /**
     * Method that loads the data, also when pull to refresh is triggered.
     *
     * @param reload reload flag
     * @param append append flag
     */
    protected abstract void loadData(boolean reload, boolean append);

    /**
     * This method should be called from subclasses to signal a successful update.
     */
    protected void onRefreshSuccess() {
        // Subclasses must call this or onRefreshFailed, or the loading bar stays visible.
        if (loadingPb != null) {
            loadingPb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This method should be called from subclasses to signal a failure to update the data.
     */
    protected void onRefreshFailed() {
        if (loadingPb != null) {
            loadingPb.setVisibility(View.INVISIBLE);
        }
    }
}
