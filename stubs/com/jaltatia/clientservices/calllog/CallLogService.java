// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.calllog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The user's call log, kept in memory; the call service adds each call that ends. */
public class CallLogService {
    private final List<CallLogItem> mCallLogs = Collections.synchronizedList(new ArrayList<>());

    /** Returns the logged calls, newest first. */
    public List<CallLogItem> getCallLogs() {
        synchronized (mCallLogs) {
            List<CallLogItem> items = new ArrayList<>(mCallLogs);
            Collections.reverse(items);
            return items;
        }
    }

    /** Removes an entry from the log. */
    public void removeCallLogItem(CallLogItem item) {
        mCallLogs.remove(item);
    }

    /** Adds an ended call to the log. */
    public void addCallLogItem(CallLogItem item) {
        mCallLogs.add(item);
    }
}
