package com.jaltatia.android.vantage.basic;

import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.callshistory.CallHistoryFragment;

public class ScreenUtils {

    /**
     * This will refresh tab, if it is currently visible.
     * Invoke this if we need to refresh data in background, it will refresh data only if there is tab attached.
     *
     * @param activity where to get tab adapter with which to refresh call history tab
     */
    public static void refreshCallHistory(BaseActivity activity) {
        // Refreshes nothing unless the Recent tab exists. The call history fragment may also not
        // have been created yet, in which case it is null and is skipped.
        if (activity.mSectionsPagerAdapter.isRecentTabPresent()) {
            CallHistoryFragment fragment = activity.mSectionsPagerAdapter.getFragmentCallHistory();
            if (fragment != null) {
                fragment.refreshMatcherData();
            }
        }
    }
}
