/*
 * Turns the signed-in user's SDK call log into CallData entries, each matched to a contact, and
 * keeps them for the UI. setUser swaps the call log service and starts an update. updateCallLogs
 * and removeCallLog post their work to a main-thread handler, so the cached list and the item map
 * change there, in posting order. Each update replaces the list and the map together, which lets
 * removeCallLog find the SDK item behind a CallData the UI got from that update. The listener is
 * held through a weak reference.
 */
package com.jaltatia.android.vantage.basic.csdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.android.vantage.basic.callshistory.utils.RemoteCallLogUtils;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.LocalContactsRepository;
import com.jaltatia.android.vantage.basic.model.CallData;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.clientservices.calllog.CallLogActionType;
import com.jaltatia.clientservices.calllog.CallLogItem;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.user.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The call history of the signed-in user: the SDK call log turned into {@link CallData} entries,
 * each matched to a local or enterprise contact by its number.
 */
public class HistoryAdaptor {

    private static final String TAG = HistoryAdaptor.class.getSimpleName();

    /**
     * Both the rebuild and the removal run on this main-thread handler, one after another, so a
     * removal never sees a half-built map.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CallLogService mCallLogService;
    private WeakReference<HistoryAdaptorListener> mUiObj;
    /**
     * Replaced by each update, together with the identity map below; CallData objects are matched
     * by instance there, not by equals.
     */
    private List<CallData> mCallLogs = new ArrayList<>();
    /** The call log entry each shown entry was made from. */
    private Map<CallData, CallLogItem> mCallLogItems = new IdentityHashMap<>();

    void setUser(User user) {
        // A null user clears the service, so the update that follows publishes an empty list.
        mCallLogService = user != null ? user.getCallLogService() : null;
        updateCallLogs();
    }

    public void registerListener(HistoryAdaptorListener uiObj) {
        mUiObj = new WeakReference<>(uiObj);
    }

    /** The call history, newest first. */
    public List<CallData> getCallLogs() {
        // Callers get their own list, but the CallData objects in it are the cached instances,
        // which is what removeCallLog needs to find them.
        return new ArrayList<>(mCallLogs);
    }

    /**
     * Reads the call log again, matches each entry to a contact and tells the listener.
     */
    public void updateCallLogs() {
        mHandler.post(() -> {
            List<CallData> callLogs = new ArrayList<>();
            Map<CallData, CallLogItem> callLogItems = new IdentityHashMap<>();
            if (mCallLogService != null) {
                for (CallLogItem item : mCallLogService.getCallLogs()) {
                    CallData callData = makeCallData(item);
                    callLogs.add(callData);
                    callLogItems.put(callData, item);
                }
            }
            // New collections replace the old ones rather than being cleared, so copies handed out
            // earlier stay as they were.
            mCallLogs = callLogs;
            mCallLogItems = callLogItems;
            Log.d(TAG, "updateCallLogs: " + callLogs.size() + " entries");
            HistoryAdaptorListener listener = mUiObj != null ? mUiObj.get() : null;
            if (listener != null) {
                listener.notifyServerLogsChanged(new ArrayList<>(callLogs));
            }
        });
    }

    /**
     * Removes the entry from the call log: the listener is told that its removal has started,
     * then gets the call log without it.
     */
    public void removeCallLog(final CallData callData) {
        mHandler.post(() -> {
            // Each update builds new CallData instances, so only an entry from the latest update
            // is found; an older one only logs a warning.
            CallLogItem item = mCallLogItems.get(callData);
            if (item == null || mCallLogService == null) {
                Log.w(TAG, "removeCallLog: not in the call log");
                return;
            }
            HistoryAdaptorListener listener = mUiObj != null ? mUiObj.get() : null;
            if (listener != null) {
                listener.onRemoveStarted(callData);
            }
            mCallLogService.removeCallLogItem(item);
            // Posted behind this task, so the listener first hears that the removal started, then
            // gets the re-read log.
            updateCallLogs();
        });
    }

    private static CallData makeCallData(CallLogItem item) {
        // A missing start time becomes 0.
        CallData callData = new CallData(category(item), item.getStartTime() != null ? item.getStartTime().getTime() : 0,
                item.getRemoteAddress(), item.getRemoteDisplayName());
        ContactData contact = null;
        // Local contacts are tried first, and only while that repository exists; the enterprise
        // directory is searched only when no local contact has the number.
        LocalContactsRepository localContacts = LocalContactsRepository.getInstance();
        if (localContacts != null) {
            contact = localContacts.getByPhone(item.getRemoteAddress());
        }
        if (contact == null) {
            contact = EnterpriseContactsRepository.getInstance().getByPhoneForHistoryLogMatching(item.getRemoteAddress());
        }
        if (contact != null) {
            callData.setContact(contact);
        }
        return callData;
    }

    private static CallData.CallCategory category(CallLogItem item) {
        CallLogActionType action = item.getCallLogAction();
        // A redirected call counts as redirected whatever its action; any action other than
        // incoming or outgoing counts as missed.
        if (RemoteCallLogUtils.readRedirectedCalls(item)) {
            return CallData.CallCategory.REDIRECTED;
        } else if (action == CallLogActionType.INCOMING) {
            return CallData.CallCategory.INCOMING;
        } else if (action == CallLogActionType.OUTGOING) {
            return CallData.CallCategory.OUTGOING;
        }
        return CallData.CallCategory.MISSED;
    }
}
