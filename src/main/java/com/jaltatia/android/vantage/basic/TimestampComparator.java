package com.jaltatia.android.vantage.basic;

import com.jaltatia.android.vantage.basic.model.CallData;

import java.util.Comparator;

/**
 * Comparator sorting calls by their timestamps.
 * @see TimestampComparator#compare(CallData, CallData)
 */
public class TimestampComparator implements Comparator<CallData> {

    /**
     * Comparison for calls sorting to obtain list being sorted descending by call timestamps.
     * @param call1 call data for call1 to compare
     * @param call2 call data for call2 to compare
     * @return result of comparison, depending on calls timestamps.
     */
    @Override
    public int compare(CallData call1, CallData call2) {
        // The arguments are swapped so that newer calls sort first. For example, timestamps 200
        // and 100 order the 200 call ahead. Long.compare avoids the overflow a subtraction could
        // cause.
        return Long.compare(call2.mCallDateTimestamp, call1.mCallDateTimestamp);
    }
}
