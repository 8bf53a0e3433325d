/*
 * Callback contract for reporting a changed call-log list and the start of removing one call
 * entry.
 */
package com.jaltatia.android.vantage.basic.csdk;

import com.jaltatia.android.vantage.basic.model.CallData;

import java.util.List;

public interface HistoryAdaptorListener {
    void notifyServerLogsChanged(List<CallData> callsDataList);
    void onRemoveStarted(com.jaltatia.android.vantage.basic.model.CallData callData);
}
